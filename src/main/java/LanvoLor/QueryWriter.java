package LanvoLor;

import java.util.Vector;

/**
 * Collects the conditions a translation sends to the server.
 */
public class QueryWriter
{
    private final Vector<Comparison> criteria = new Vector<Comparison>();

    public void write(Comparison condition)
    {
        criteria.add(condition);
    }

    public Vector<Comparison> getCriteria()
    {
        return criteria;
    }
}
