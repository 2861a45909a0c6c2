package LanvoLor;

/**
 * A node that holds statements (a statement holds its sub-statements).
 */
public interface ParentNode
{
}
