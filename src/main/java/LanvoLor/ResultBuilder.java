package LanvoLor;

/**
 * Builds results; Output is what it produces.
 */
public interface ResultBuilder
{
    /**
     * A built result.
     */
    interface Output
    {
    }
}
