package LanvoLor;

/**
 * Marks a condition on a key column that picks out the rows the server returns.
 */
public class KeyFilter
{
    public enum Level
    {
        /** the key narrows the rows, others may still be fetched */
        Partial,
        /** the key alone selects the rows: one request answers the query */
        Ultimate
    }

    private final Level level;

    public KeyFilter(Level level)
    {
        this.level = level;
    }

    public Level getLevel()
    {
        return level;
    }
}
