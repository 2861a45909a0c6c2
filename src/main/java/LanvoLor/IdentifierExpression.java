package LanvoLor;

import java.util.Map;

/**
 * A column name, optionally qualified by a table name or alias ("*" for all columns).
 */
public class IdentifierExpression extends Expression
{
    private final String table;
    private final String name;

    public IdentifierExpression(String name)
    {
        this(null, name);
    }

    public IdentifierExpression(String table, String name)
    {
        this.table = table;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The table name or alias that qualifies the column; null when unqualified.
     */
    public String getTable()
    {
        return table;
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        return row.get(name.toLowerCase());
    }

    @Override
    public Object clone()
    {
        return new IdentifierExpression(table, name);
    }

    @Override
    public String toString()
    {
        String n = "*".equals(name) ? name : "[" + name + "]";
        return table == null ? n : "[" + table + "]." + n;
    }
}
