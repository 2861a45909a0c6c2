/*
 * Decides, for each comparison in a query, whether the data source can apply it or whether the
 * query engine must evaluate it locally. begin loads column metadata for the queried table.
 * translateNode then uses that metadata to check each column's filterable flag and supported
 * operators, and to mark the result as partial for operators listed as partial. getKeyFilter
 * declares certain id fields of specific tables as ultimate key filters.
 */
package LanvoLor;

/**
 * Filter translator for Authorize.net.
 */
public class FilterTranslator extends QueryTranslator
{
    /**
     * Metadata provider.
     */
    private DataTable metadata;
    
    @Override
    protected TranslationResult begin(QueryParams params)
    {
        try
        {
            // If loading throws DataException, the error is ignored and metadata keeps its
            // previous value, which is null on the first call; with null metadata, every
            // comparison is evaluated locally.
            metadata = DataSourceUtils.loadMetadata(dataSource, params.getTableName());
        }
        catch (DataException ex) { }
        
        return super.begin(params);
    }
    
    @Override
    protected boolean translateNode(Expression root, QueryWriter writer)
    {
        // Only comparisons are handled here; any other node type goes to the parent translator.
        if (root instanceof Comparison)
        {
            Comparison leaf = (Comparison)root;
            
            Operator cmp = leaf.getOperator();
            FieldRef field = new FieldRef();
            FieldRef origin = new FieldRef();

            try
            {
                if (root instanceof NestedComparison)
                {
                    // For a nested comparison, only its operand is evaluated locally, and the node
                    // itself is not sent to the source.
                    evaluateLocally(((NestedComparison)root).getOperand(), Clause.Where);
                    return false;
                }
                
                // resolveColumn fills field and origin; if it fails, or metadata is null, the
                // whole comparison is evaluated locally.
                if (metadata != null 
                    && DataSourceUtils.resolveColumn(leaf, field, origin, metadata, cmp, ""))
                {
                    Column mdCol = metadata.getColumn(field.name);
                    
                    // A missing filterable property defaults to false, so columns without it are
                    // never filtered at the source.
                    if (StringUtils.toBoolean(mdCol.getProperty("other:filterable"), false))
                    {
                        if (DataSourceUtils.supportsOperator(mdCol.getProperty("other:supportedoperators"), cmp))
                        {
                            // handle result info partial operators
                            String partialOperators = mdCol.getProperty("other:resultInfoPartialOperators");
                            if (!StringUtils.isNullOrEmpty(partialOperators))
                                checkPartialSupport(partialOperators, cmp);
                            
                            // Returning true means the source handles this comparison;
                            // checkPartialSupport may already have downgraded the overall support
                            // to partial.
                            return true;
                        }
                        else if (cmp == Operator.IN)
                        {
                            // An IN on a column whose operator list lacks IN has its operand
                            // evaluated locally, whereas other unsupported comparisons send the
                            // whole node to local evaluation below.
                            evaluateLocally(leaf.getOperand(), Clause.Where);
                            return false;
                        }
                    }

                    evaluateLocally(root, Clause.Where);
                    return false;
                }
                else
                {
                    evaluateLocally(leaf, Clause.Where);
                    return false;
                }
            }
            catch (Exception ex)
            {
                // Any exception during resolution falls back to local evaluation instead of
                // failing the translation.
                evaluateLocally(root, Clause.Where);
                return false;
            }
        }
        
        return super.translateNode(root, writer);
    }
    
    /**
     * Marks the result as partial when the operator is in the given list.
     * @param partialOperators Comma-separated operator list.
     * @param op Operator to look for.
     */
    private void checkPartialSupport(final String partialOperators, Operator op)
    {
        // The list is split on commas, and each entry is parsed and compared with op; the first
        // match marks support as partial and ends the loop, and no match leaves support unchanged.
        String[] partial = StringUtils.split(partialOperators, true, ",", true);
        for (String s: partial)
        {
            if (DataSourceUtils.parseOperator(s) == op)
            {
                setSupport(Support.Partial);
                break;
            }
        }
    }
    
    @Override
    protected Object getKeyFilter(Comparison condition, TableId table, String field) throws DataException
    {
        // The table name is upper-cased and field is compared ignoring case; for example, table
        // "transactionList" with field "batchid" yields an ultimate key filter, and any other pair
        // falls through to the parent.
        switch (StringUtils.toUpperCase(table.getTable()))
        {
            case "BATCHSTATISTICS":
            case "TRANSACTIONLIST":
                if (StringUtils.equalsIgnoreCase("BatchId", field))
                    return new KeyFilter(KeyFilter.Level.Ultimate);
                break;
                
            case "TRANSACTIONDETAILS":
            case "TRANSACTIONDETAILITEMS":
                if (StringUtils.equalsIgnoreCase("TransId", field))
                    return new KeyFilter(KeyFilter.Level.Ultimate);
                break;
                
            case "CUSTOMERPROFILEDETAILS":
            case "CUSTOMERPROFILETRANSACTIONLIST":
                if (StringUtils.equalsIgnoreCase("CustomerProfileId", field))
                    return new KeyFilter(KeyFilter.Level.Ultimate);
                break;
        }
        
        return super.getKeyFilter(condition, table, field);
    }
}
