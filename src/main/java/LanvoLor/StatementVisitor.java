package LanvoLor;

/**
 * Visits the statements of a parsed query.
 */
public interface StatementVisitor
{
    void visit(StatementNode statement) throws Exception;
}
