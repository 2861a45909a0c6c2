package LanvoLor;

/**
 * Base of the search commands.
 */
public abstract class BaseSearchCommand
{
}
