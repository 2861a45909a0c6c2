package LanvoLor;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Turns the typed values of a result into the text the rows carry.
 */
public class ValueConverter {

    /** the converter used when no connection gives one */
    public static final ThreadLocal<ValueConverter> DEFAULT_FORMATTER = ThreadLocal.withInitial(ValueConverter::new);

    private final TimeZone timeZone;

    public ValueConverter() {
        this(TimeZone.getTimeZone("UTC"));
    }

    public ValueConverter(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /** the value as text: dates as ISO 8601, decimals without exponent; null stays null */
    public String format(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof java.sql.Date) {
            return value.toString();
        }
        if (value instanceof java.sql.Time) {
            return value.toString();
        }
        if (value instanceof Date) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            f.setTimeZone(timeZone);
            return f.format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof byte[]) {
            return java.util.Base64.getEncoder().encodeToString((byte[]) value);
        }
        return value.toString();
    }
}
