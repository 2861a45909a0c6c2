/*
 * TRUNCATE command: buildNodes may rename the operation and rejects capabilities lacking truncate,
 * while execute prepares a request and runs it through the provider.
 */
package LanvoLor;

public class TruncateQuery
    extends QueryCommand
{
    /**
     * Execute the query.
     * @return Cursor with the result set.
     * @throws Exception
     */
    @Override
    public DataCursor execute() throws Exception
    {
        QueryRequest request = new QueryRequest(query, flags, null, null);
        DataAccess provider = getProvider();

        // The prepared request is kept in the preparedRequest field, not just locally.
        preparedRequest = prepare(provider, request);

        return provider.executeQuery(preparedRequest, parameters, options);
    }

    /**
     * Creates nodes structure.
     * @throws Exception
     */
    @Override
    public void buildNodes() throws Exception
    {
        super.buildNodes();

        // Operation slot 1 is set only for runtime templates that actually have a template.
        if (runtimeTemplate && query.getTemplate() != null)
            setOperation(1, "TRUNCATE");

        // Checked after the base build, so unsupported capabilities fail while building nodes.
        if (!capabilities.supports("truncate"))
            throw ErrorFactory.create(ErrorType.STMT, 
                    "The query cannot be executed: [TRUNCATE] is not supported.");
    }
}
