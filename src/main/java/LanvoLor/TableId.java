/*
 * An immutable name of up to three parts, built only through the of factories. normalized()
 * returns a cleaned copy and leaves this one unchanged, and toString renders the parts that are
 * set in brackets.
 */
package LanvoLor;

/**
 * A table name with its optional catalog and schema.
 */
public final class TableId
{
    private final String catalog;
    private final String schema;
    private final String table;

    private TableId(String catalog, String schema, String table)
    {
        this.catalog = catalog;
        this.schema = schema;
        this.table = table;
    }

    public static TableId of(String table)
    {
        return new TableId(null, null, table);
    }

    public static TableId of(String catalog, String schema, String table)
    {
        return new TableId(catalog, schema, table);
    }

    public String getCatalog()
    {
        return catalog;
    }

    public String getSchema()
    {
        return schema;
    }

    public String getTable()
    {
        return table;
    }

    /**
     * The same name with each part trimmed and unquoted ([x], "x" or `x`), empty parts as null.
     */
    public TableId normalized()
    {
        return new TableId(clean(catalog), clean(schema), clean(table));
    }

    private static String clean(String part)
    {
        if (part == null)
            return null;
        String s = part.trim();
        // Unlike StringUtils.normalize, backquotes are also removed, and a part that becomes
        // empty, such as "[]" or "  ", turns into null.
        if (s.length() >= 2 && ((s.startsWith("[") && s.endsWith("]"))
            || (s.startsWith("\"") && s.endsWith("\"")) || (s.startsWith("`") && s.endsWith("`"))))
            s = s.substring(1, s.length() - 1);
        return s.length() == 0 ? null : s;
    }

    @Override
    public String toString()
    {
        // Null parts are skipped: of("t") gives "[t]", and of("c", null, "t") gives "[c].[t]".
        // Brackets inside a part are not escaped.
        StringBuilder sb = new StringBuilder();
        if (catalog != null)
            sb.append("[").append(catalog).append("].");
        if (schema != null)
            sb.append("[").append(schema).append("].");
        return sb.append("[").append(table).append("]").toString();
    }
}
