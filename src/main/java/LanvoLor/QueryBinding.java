package LanvoLor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What an op reads of the SELECT it answers: the statement, the table's metadata, and the
 * conditions the WHERE sends to the server (the criteria).
 */
public class QueryBinding
{
    /**
     * A condition on the table's time-check column (other:IsTimeCheckColumn): value and operator.
     */
    public static class Condition
    {
        public String value;

        public String operator;
    }

    public final SelectQuery statement;

    public final DataTable table;

    private Vector<Column> columns;

    private Vector<Comparison> criteria = new Vector<Comparison>();

    /**
     * @param statement The SELECT.
     * @param table The table's metadata.
     */
    public QueryBinding(StatementNode statement, DataTable table)
    {
        this.statement = (SelectQuery)statement;
        this.table = table;
    }

    /**
     * The columns the query reads.
     */
    public void setColumns(Vector<Column> columns)
    {
        this.columns = columns;
    }

    public void setCriteria(Vector<Comparison> criteria)
    {
        this.criteria = criteria == null ? new Vector<Comparison>() : criteria;
    }

    /**
     * The values of the "column = value" criteria by lower-case column name.
     */
    public Hashtable<String, String> getCriteriaValues()
    {
        Hashtable<String, String> values = new Hashtable<String, String>();
        for (Comparison c : criteria)
        {
            if (c.getOperator() == Operator.EQ)
                values.put(((IdentifierExpression)c.getLeft()).getName().toLowerCase(), ((LiteralValue)c.getRight()).getValue());
        }
        return values;
    }

    /**
     * The lower bound on the time-check column (from =, > or >=); empty when none.
     */
    public Condition getFirstDateCondition()
    {
        return dateCondition(true);
    }

    /**
     * The upper bound on the time-check column (from =, < or <=); empty when none.
     */
    public Condition getLastDateCondition()
    {
        return dateCondition(false);
    }

    private Condition dateCondition(boolean first)
    {
        Condition found = new Condition();
        for (Comparison c : criteria)
        {
            Operator op = c.getOperator();
            boolean bound = op == Operator.EQ || (first ? op == Operator.GT || op == Operator.GE : op == Operator.LT || op == Operator.LE);
            if (!bound || table == null)
                continue;
            Column column = table.getColumn(((IdentifierExpression)c.getLeft()).getName());
            if (column != null && StringUtils.toBoolean(column.getProperty("other:IsTimeCheckColumn"), false))
            {
                found.value = ((LiteralValue)c.getRight()).getValue();
                found.operator = op.getSymbol();
            }
        }
        return found;
    }

    public String getIncludeStatistics()
    {
        return getCriteriaValues().get("includestatistics");
    }

    public String getIncludeTransactions()
    {
        return getCriteriaValues().get("includetransactions");
    }
}
