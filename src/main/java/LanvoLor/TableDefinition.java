/*
 * Pairs a table query with its declared columns; resolvedColumns starts null and is publicly
 * writable.
 */
package LanvoLor;

public final class TableDefinition
{
    public final SqlQuery table;
    
    public final Column[] columns;
    
    public Column[] resolvedColumns;
    
    public TableDefinition(SqlQuery table, Column[] columns)
    {
        this.table = table;
        this.columns = columns;
    }
}
