package LanvoLor;

/**
 * Walks the WHERE of a SELECT and splits it into the conditions the server takes and the
 * conditions evaluated on the rows. Subclasses decide per node in translateNode.
 */
public class QueryTranslator
{
    /**
     * The connection the query runs on.
     */
    protected Database dataSource;

    private TranslationResult result;

    private QueryParams params;

    /**
     * Splits the WHERE of the query's SELECT; the conditions sent become the query's criteria.
     */
    public TranslationResult translate(Database dataSource, SqlQuery query) throws DataException
    {
        // Only a SELECT can be split; any other statement is refused before anything is set.
        if (!(query.getStatement() instanceof SelectQuery))
            throw ErrorFactory.create("The SQL statement '{0}' is not a SELECT.", query.getSql());

        this.dataSource = dataSource;
        params = new QueryParams((SelectQuery)query.getStatement());
        // begin runs before the walk because evaluateLocally and setSupport write into the result
        // it returns.
        result = begin(params);

        QueryWriter writer = new QueryWriter();
        Expression where = params.getQuery().getWhere();
        if (where != null)
            walk(where, writer);

        for (Comparison sent : writer.getCriteria())
        {
            if (sent.getOperator() == Operator.EQ)
            {
                // A sent comparison is expected to have the column on the left, as the WHERE is
                // written; any other left side throws ClassCastException here.
                String field = ((IdentifierExpression)sent.getLeft()).getName();
                Object key = getKeyFilter(sent, params.getQuery().getTable(), field);
                if (key != null)
                    result.putKeyFilter(field, key);
            }
        }

        // With partial support only the sent conditions on columns the table has are recorded as
        // partial.
        if (result.getSupport() == Support.Partial)
        {
            DataTable table = DataSourceUtils.getTable(dataSource, params.getTableName());
            for (Comparison sent : writer.getCriteria())
            {
                if (table.getColumn(((IdentifierExpression)sent.getLeft()).getName()) != null)
                    result.addPartial(sent);
            }
        }

        result.setCriteria(writer.getCriteria());
        // The same criteria go both to the result and to the query.
        query.setCriteria(writer.getCriteria());
        return result;
    }

    /**
     * Starts a translation.
     */
    protected TranslationResult begin(QueryParams params)
    {
        return new TranslationResult();
    }

    private void walk(Expression node, QueryWriter writer)
    {
        // Only a Comparison the server takes is written; an AND returns true but is not itself
        // written, so only its parts are.
        if (translateNode(node, writer) && node instanceof Comparison)
            writer.write((Comparison)node);
    }

    /**
     * Translates a node: true when the server takes it. The conditions of an AND are
     * translated one by one; anything else is evaluated locally.
     */
    protected boolean translateNode(Expression root, QueryWriter writer)
    {
        // An OR, a NOT or any other node goes local as a whole, even when parts of it could be
        // sent.
        if (root instanceof BinaryExpression && ((BinaryExpression)root).getOperator() == Operator.AND)
        {
            walk(((BinaryExpression)root).getLeft(), writer);
            walk(((BinaryExpression)root).getRight(), writer);
            return true;
        }

        evaluateLocally(root, Clause.Where);
        return false;
    }

    /**
     * Leaves the condition to be evaluated on the rows.
     */
    protected void evaluateLocally(Expression condition, Clause clause)
    {
        result.addLocal(condition);
    }

    protected void setSupport(Support support)
    {
        result.setSupport(support);
    }

    /**
     * The key filter of a sent "field = value" condition on the table; none by default.
     */
    protected Object getKeyFilter(Comparison condition, TableId table, String field) throws DataException
    {
        return null;
    }
}
