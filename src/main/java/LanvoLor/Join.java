/*
 * Holds one JOIN of a SELECT as immutable fields; clone and toString are its only behaviour beyond
 * the getters.
 */
package LanvoLor;

/**
 * A JOIN of a SELECT: its kind, table, alias and ON condition.
 */
public class Join implements CloneableNode
{
    private final String kind;
    private final TableId table;
    private final String alias;
    private final Expression condition;

    /**
     * @param kind INNER, LEFT, RIGHT, FULL or CROSS.
     */
    public Join(String kind, TableId table, String alias, Expression condition)
    {
        this.kind = kind;
        this.table = table;
        this.alias = alias;
        this.condition = condition;
    }

    public String getKind()
    {
        return kind;
    }

    public TableId getTable()
    {
        return table;
    }

    public String getAlias()
    {
        return alias;
    }

    public Expression getCondition()
    {
        return condition;
    }

    @Override
    public Object clone()
    {
        // Only the condition is cloned, and the table and alias are shared; a null condition stays
        // null.
        return new Join(kind, table, alias, condition == null ? null : (Expression)condition.clone());
    }

    @Override
    public String toString()
    {
        // With kind LEFT, alias o and a condition, this gives "LEFT JOIN <table> AS [o] ON
        // <condition>"; without an alias or condition, those parts are left out.
        return kind + " JOIN " + table + (alias == null ? "" : " AS [" + alias + "]")
            + (condition == null ? "" : " ON " + condition);
    }
}
