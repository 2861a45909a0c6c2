package LanvoLor;

/**
 * Reads one column's value from the current row of a cursor.
 */
public interface ValueReader {
    boolean isTyped();

    /**
     * Both readers may pass on any exception the cursor raises, so callers must handle Exception.
     */
    Object read(DataCursor cursor, int type) throws Exception;

    String readText(DataCursor cursor) throws Exception;

    ColumnInfo getColumnInfo();
}
