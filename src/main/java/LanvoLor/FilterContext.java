package LanvoLor;

/**
 * What a filter rule is initialised with.
 */
public interface FilterContext
{
}
