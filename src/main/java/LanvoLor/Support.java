package LanvoLor;

/**
 * How far the server honours the conditions sent to it.
 */
public enum Support
{
    /** the server's rows meet the conditions sent */
    Full,
    /** the server's rows may not all meet them: the whole WHERE is evaluated on the rows */
    Partial
}
