package LanvoLor;

import java.util.Hashtable;

/**
 * A statement to run: the parsed query, its flags (1 = parsed, 4 = passed as text), an id and
 * properties (the inputs of the run, e.g. rows@next).
 */
public class QueryRequest {
    private final SqlQuery query;
    private final int flags;
    private final String queryId;
    private Hashtable properties;

    public QueryRequest(SqlQuery query, int flags) {
        this(query, flags, null, null);
    }

    public QueryRequest(SqlQuery query, int flags, String queryId) {
        this(query, flags, queryId, null);
    }

    public QueryRequest(SqlQuery query, int flags, String queryId, Hashtable properties) {
        this.query = query;
        this.flags = flags;
        this.queryId = queryId;
        this.properties = properties != null ? properties : new Hashtable();
    }

    public SqlQuery getQuery() {
        return query;
    }

    public int getFlags() {
        return flags;
    }

    public String getQueryId() {
        return queryId;
    }

    public Hashtable getProperties() {
        return properties;
    }

    public void setProperties(Hashtable properties) {
        this.properties = properties;
    }
}
