package LanvoLor;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The WHERE split of a SELECT: the conditions sent to the server (criteria), the conditions
 * evaluated on the rows, how far the server honours the criteria, and the key filters.
 */
public class TranslationResult
{
    private Vector<Comparison> criteria = new Vector<Comparison>();
    private final Vector<Expression> local = new Vector<Expression>();
    private final Vector<Comparison> recheck = new Vector<Comparison>();
    private Support support = Support.Full;
    private final Hashtable<String, Object> keyFilters = new Hashtable<String, Object>();

    /**
     * The conditions sent to the server.
     */
    public Vector<Comparison> getCriteria()
    {
        return criteria;
    }

    void setCriteria(Vector<Comparison> criteria)
    {
        this.criteria = criteria;
    }

    /**
     * The "column = value" criteria as inputs for the script, by column name.
     */
    public ParameterMap getInputs()
    {
        ParameterMap inputs = new ParameterMap();
        for (Comparison c : criteria)
        {
            if (c.getOperator() == Operator.EQ)
                inputs.set(((IdentifierExpression)c.getLeft()).getName(), ((LiteralValue)c.getRight()).getValue());
        }
        return inputs;
    }

    /**
     * The conditions evaluated on the rows.
     */
    public Vector<Expression> getLocalConditions()
    {
        return local;
    }

    void addLocal(Expression condition)
    {
        local.add(condition);
    }

    /**
     * The sent conditions on the table's columns that are evaluated on the rows again because
     * the server's support is Partial.
     */
    public Vector<Comparison> getPartialConditions()
    {
        return recheck;
    }

    void addPartial(Comparison condition)
    {
        recheck.add(condition);
    }

    public Support getSupport()
    {
        return support;
    }

    void setSupport(Support support)
    {
        this.support = support;
    }

    /**
     * The key filter found for a column of a sent condition; null when none.
     */
    public Object getKeyFilter(String column)
    {
        return keyFilters.get(column.toLowerCase());
    }

    void putKeyFilter(String column, Object filter)
    {
        keyFilters.put(column.toLowerCase(), filter);
    }

    /**
     * Whether a row passes what is evaluated locally: the local conditions and, when the
     * server's support is Partial, the sent conditions on the table's columns.
     * @param row The row's values by column name (any case).
     */
    public boolean matches(Map<String, ?> row)
    {
        Hashtable<String, String> values = new Hashtable<String, String>();
        for (Map.Entry<String, ?> e : row.entrySet())
        {
            if (e.getKey() != null && e.getValue() != null)
                values.put(e.getKey().toLowerCase(), e.getValue().toString());
        }

        for (Expression condition : local)
        {
            if (!Boolean.TRUE.equals(condition.evaluate(values)))
                return false;
        }
        if (support == Support.Partial)
        {
            for (Comparison condition : recheck)
            {
                if (!Boolean.TRUE.equals(condition.evaluate(values)))
                    return false;
            }
        }
        return true;
    }
}
