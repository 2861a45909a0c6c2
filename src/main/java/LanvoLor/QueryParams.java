package LanvoLor;

/**
 * What a translation works on: the SELECT and its table.
 */
public class QueryParams
{
    private final SelectQuery query;

    public QueryParams(SelectQuery query)
    {
        this.query = query;
    }

    public SelectQuery getQuery()
    {
        return query;
    }

    public String getTableName()
    {
        return query.getTableName();
    }
}
