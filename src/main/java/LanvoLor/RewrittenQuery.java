package LanvoLor;

/**
 * The result of a QueryRewriter.
 */
public interface RewrittenQuery {
   /**
    * The SQL text of the rewritten query.
    */
   String getSql();
}
