package LanvoLor;

import java.math.BigDecimal;
import java.util.Map;

/**
 * A node of a WHERE condition or a select item.
 */
public abstract class Expression extends SqlNode
{
    /**
     * Evaluates the node over a row whose values are keyed by lower-case column name.
     * Conditions give a Boolean (null when unknown, as with NULL values); values give their text.
     */
    public abstract Object evaluate(Map<String, String> row);

    /**
     * Compares two values: as numbers when both are numbers, as instants when both are
     * dates, otherwise as text ignoring case.
     */
    static int compareValues(String a, String b)
    {
        try
        {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        }
        catch (NumberFormatException ex) { }

        try
        {
            return DateTime.parse(a, false, true).compareTo(DateTime.parse(b, false, true));
        }
        catch (DateTimeException ex) { }

        return a.compareToIgnoreCase(b);
    }
}
