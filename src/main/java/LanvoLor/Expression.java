package LanvoLor;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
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

        Instant da = parseDate(a), db = parseDate(b);
        if (da != null && db != null)
            return da.compareTo(db);

        return a.compareToIgnoreCase(b);
    }

    private static Instant parseDate(String s)
    {
        String t = s.trim().replace(' ', 'T');
        try
        {
            return OffsetDateTime.parse(t).toInstant();
        }
        catch (Exception ex) { }
        try
        {
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC);
        }
        catch (Exception ex) { }
        try
        {
            return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC);
        }
        catch (Exception ex) { }
        return null;
    }
}
