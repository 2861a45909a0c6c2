package LanvoLor;

/**
 * The context a statement runs in: each completed row (a schema row) and each data row go to its sink.
 */
public class ResponseContext extends ExecutionContext {
    private final ResultSink sink;

    public ResponseContext(ResultSink sink) {
        this.sink = sink;
    }

    public ResultSink getSink() {
        return sink;
    }

    @Override
    protected void addRow(ParameterMap row) throws DataException {
        sink.addRow(new RowEntry(row, null));
    }
}
