package LanvoLor;

/**
 * What a result sink receives: a schema row (the column's description) or a data row.
 */
public class RowEntry {
    private final ParameterMap schema;
    private final RowData data;

    public RowEntry(ParameterMap schema, RowData data) {
        this.schema = schema;
        this.data = data;
    }

    public boolean isSchema() {
        return data == null || data.isSchema();
    }

    /** the schema row: Ordinal, ColumnName, DataTypeName, … */
    public ParameterMap getSchema() {
        return schema;
    }

    public RowData getData() {
        return data;
    }
}
