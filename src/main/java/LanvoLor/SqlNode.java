package LanvoLor;

/**
 * A node of the parsed SQL tree.
 */
public abstract class SqlNode implements CloneableNode
{
    @Override
    public abstract Object clone();
}
