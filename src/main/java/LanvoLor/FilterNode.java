package LanvoLor;

/**
 * A node that filter rules apply to.
 */
public interface FilterNode
{
}
