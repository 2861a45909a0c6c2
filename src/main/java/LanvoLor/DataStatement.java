package LanvoLor;

/**
 * A statement prepared by a DataAccess: the request it runs; closed after its cursor is read.
 */
public class DataStatement {
    private final QueryRequest request;
    private boolean closed = false;

    public DataStatement(QueryRequest request) {
        this.request = request;
    }

    public QueryRequest getRequest() throws DataException {
        if (closed) {
            throw ErrorFactory.create(ErrorType.CORE, "The statement is closed.");
        }
        return request;
    }

    public void close() {
        closed = true;
    }
}
