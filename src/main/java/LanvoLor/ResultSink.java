package LanvoLor;

/**
 * Receives the schema rows and data rows of a statement's result.
 */
public interface ResultSink {
    void addRow(RowEntry entry) throws DataException;
}
