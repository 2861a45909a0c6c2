package LanvoLor;

/**
 * A field with an optional alias, filter and ordering.
 */
public class FilterField implements CloneableNode
{
    private final NodeList<Expression> orderBy;
    private final NodeList<Expression> filter;

    private final String fieldName;
    private final String alias;

    /**
     * Creates an object without an alias or ordering.
     * @param filter, optional
     */
    public FilterField(String fieldName, NodeList<Expression> filter)
    {
        this(fieldName, null, filter, null);
    }

    /**
     * Creates an object with filter field and an alias.
     */
    public FilterField(String fieldName, String alias, NodeList<Expression> filter, NodeList<Expression> orderBy)
    {
        this.fieldName = fieldName;
        this.alias = alias;

        this.filter = filter;
        this.orderBy = orderBy;
    }

    public NodeList<Expression> getOrderBy()
    {
        return orderBy;
    }

    public NodeList<Expression> getFilter()
    {
        return filter;
    }

    public String getAlias()
    {
        return alias;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    @Override
    public Object clone()
    {
        return new FilterField(fieldName, alias, 
            filter == null ? null : (NodeList<Expression>)filter.clone(), 
            orderBy == null ? null : (NodeList<Expression>)orderBy.clone());
    }
}
