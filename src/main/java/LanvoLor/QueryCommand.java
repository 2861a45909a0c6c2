package LanvoLor;

/**
 * A statement that a provider runs through its own steps: buildNodes() checks it, execute() runs it.
 */
public abstract class QueryCommand {
    protected SqlQuery query;
    protected int flags;
    protected QueryParameters parameters;
    protected int options;
    protected QueryRequest preparedRequest;
    protected Capabilities capabilities;
    /** the statement was given as a template whose operation is set when it runs */
    protected boolean runtimeTemplate;
    private DataAccess provider;
    private final String[] operations = new String[2];

    public void init(DataAccess provider, QueryRequest request, QueryParameters parameters, int options) {
        this.provider = provider;
        this.query = request.getQuery();
        this.flags = request.getFlags();
        this.parameters = parameters;
        this.options = options;
        this.capabilities = provider.getCapabilities();
        this.runtimeTemplate = query.getTemplate() != null;
    }

    public abstract DataCursor execute() throws Exception;

    /** checks that the statement was parsed */
    public void buildNodes() throws Exception {
        if (query.getStatement() == null) {
            throw ErrorFactory.create(ErrorType.PARSE, StringUtils.valueOrDefault(StringUtils.toText(query.getErrorMessage()),
                    "The statement could not be parsed."));
        }
    }

    protected DataAccess getProvider() {
        return provider;
    }

    /** the request with the statement's parameters bound */
    protected QueryRequest prepare(DataAccess provider, QueryRequest request) throws Exception {
        DataSourceUtils.bind(request.getQuery(), parameters, BindMode.DEFAULT);
        return request;
    }

    /** names the operation (0 = the statement's, 1 = the template's) */
    protected void setOperation(int index, String name) {
        operations[index] = name;
    }
}
