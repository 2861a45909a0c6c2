package LanvoLor;

import java.util.Map;
import java.util.Vector;

/**
 * One data row of a result: its values by column position, and the positions by lower-case column name.
 */
public class RowData {
    private final boolean schema;
    private final Map columnIndexes;
    private final Vector values;
    private final ParameterMap attributes;

    public RowData(boolean schema, Map columnIndexes, Vector values, ParameterMap attributes) {
        this.schema = schema;
        this.columnIndexes = columnIndexes;
        this.values = values;
        this.attributes = attributes;
    }

    public boolean isSchema() {
        return schema;
    }

    public Vector getValues() {
        return values;
    }

    /** the value of the named column (case-insensitive); null if the row has no such column */
    public Object getValue(String name) {
        Object index = columnIndexes.get(name.toLowerCase());
        return index == null ? null : values.get((Integer) index);
    }

    public ParameterMap getAttributes() {
        return attributes;
    }
}
