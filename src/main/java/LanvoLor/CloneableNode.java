package LanvoLor;

/**
 * A node of a parsed statement that can be copied.
 */
public interface CloneableNode
{
    /**
     * Returns a deep copy of the node.
     */
    Object clone();
}
