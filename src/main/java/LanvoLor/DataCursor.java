package LanvoLor;

import java.util.Vector;

/**
 * The rows of a statement's result, read forward: hasNext() moves to the next row.
 */
public class DataCursor {
    private final ColumnInfo[] columns;
    private final Vector<String[]> rows;
    private int position = -1;
    private ResultListener listener;
    private boolean closed = false;

    public DataCursor(ColumnInfo[] columns, Vector<String[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public ColumnInfo[] getColumns() {
        return columns;
    }

    /** moves to the next row; false when there is none */
    public boolean hasNext() throws Exception {
        if (closed) {
            throw ErrorFactory.create(ErrorType.CORE, "The cursor is closed.");
        }
        if (position < rows.size()) {
            position++;
        }
        return position < rows.size();
    }

    /** the value of the column at the index in the current row, converted to the java.sql.Types type */
    public Object getValue(int index, int type) throws Exception {
        if (position < 0 || position >= rows.size()) {
            throw ErrorFactory.create(ErrorType.CORE, "The cursor is not on a row.");
        }
        return JdbcTypes.convert(rows.get(position)[index], type);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** closes the cursor; the listener hears "close" */
    public void close() throws Exception {
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onEvent("close");
            }
        }
    }
}
