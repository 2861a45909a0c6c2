package LanvoLor;

/**
 * Base of the visitors.
 */
public interface VisitorBase
{
}
