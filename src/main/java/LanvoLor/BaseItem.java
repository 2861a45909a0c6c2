package LanvoLor;

/**
 * Base of the items kept by the network classes; items can be cloned.
 */
public abstract class BaseItem implements Cloneable
{
}
