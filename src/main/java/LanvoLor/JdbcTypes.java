/*
 * Converts between script types, java.sql.Types codes and Java values, without any state.
 * fromXsType turns a script's xs:type into a code, and convert parses text into the Java value for
 * that code: Integer, Long, BigDecimal, Double, Boolean, a java.sql date or time, or the text
 * itself. convert uses nameOf only to name the target type in its error message. Timestamps go
 * through parseInstant, which reads a time without an offset as UTC.
 */
package LanvoLor;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * The java.sql.Types codes of the script types, their names, and values converted to them.
 */
public final class JdbcTypes {

    private JdbcTypes() {
    }

    public static String nameOf(int type) {
        switch (type) {
            case Types.VARCHAR: return "VARCHAR";
            case Types.CHAR: return "CHAR";
            case Types.INTEGER: return "INTEGER";
            case Types.BIGINT: return "BIGINT";
            case Types.SMALLINT: return "SMALLINT";
            case Types.DECIMAL: return "DECIMAL";
            case Types.DOUBLE: return "DOUBLE";
            case Types.FLOAT: return "FLOAT";
            case Types.BOOLEAN: return "BOOLEAN";
            case Types.BIT: return "BIT";
            case Types.DATE: return "DATE";
            case Types.TIME: return "TIME";
            case Types.TIMESTAMP: return "TIMESTAMP";
            case Types.VARBINARY: return "VARBINARY";
            // Codes with no case here, such as Types.NUMERIC, are named OTHER.
            default: return "OTHER";
        }
    }

    /** the type code of a script's xs:type (string when absent) */
    public static int fromXsType(String xsType) {
        // Lower-casing means "DateTime" and "datetime" both give TIMESTAMP; any name not listed,
        // including "string", gives VARCHAR.
        String t = xsType == null ? "string" : xsType.toLowerCase();
        switch (t) {
            case "boolean": return Types.BOOLEAN;
            case "date": return Types.DATE;
            case "datetime": return Types.TIMESTAMP;
            case "time": return Types.TIME;
            case "decimal": return Types.DECIMAL;
            case "double": return Types.DOUBLE;
            case "float": return Types.FLOAT;
            case "int":
            case "integer": return Types.INTEGER;
            case "long": return Types.BIGINT;
            default: return Types.VARCHAR;
        }
    }

    /** the text converted to the type; empty text of a non-text type is null */
    public static Object convert(String text, int type) throws DataException {
        if (text == null) {
            return null;
        }
        // Empty text of a non-text type never reaches a parser, so an empty numeric cell is null
        // instead of an error.
        if (text.length() == 0 && type != Types.VARCHAR && type != Types.CHAR) {
            return null;
        }
        try {
            switch (type) {
                case Types.INTEGER:
                case Types.SMALLINT:
                    // SMALLINT is read as an Integer, so "70000" converts without a range error.
                    return Integer.valueOf(text.trim());
                case Types.BIGINT:
                    return Long.valueOf(text.trim());
                case Types.DECIMAL:
                    return new BigDecimal(text.trim());
                case Types.DOUBLE:
                case Types.FLOAT:
                    return Double.valueOf(text.trim());
                case Types.BOOLEAN:
                case Types.BIT:
                    return Boolean.valueOf(StringUtils.toBoolean(text.trim(), false));
                case Types.DATE:
                    // Only the first ten characters are read, so a yyyy-MM-ddThh:mm:ss value keeps
                    // its yyyy-MM-dd part; shorter text throws and is reported below.
                    return java.sql.Date.valueOf(text.trim().substring(0, 10));
                case Types.TIME:
                    return java.sql.Time.valueOf(java.time.LocalTime.parse(text.trim()));
                case Types.TIMESTAMP:
                    return java.sql.Timestamp.from(parseInstant(text.trim()));
                default:
                    return text;
            }
        } catch (RuntimeException e) {
            throw ErrorFactory.create(ErrorType.CORE, "Cannot convert [" + text + "] to " + nameOf(type) + ".");
        }
    }

    /** 2026-01-31, 2026-01-31T10:00:00, with fraction and Z or offset */
    private static java.time.Instant parseInstant(String text) {
        // Text of exactly ten characters is taken as a bare date at midnight UTC.
        if (text.length() == 10) {
            return java.time.LocalDate.parse(text).atStartOfDay(java.time.ZoneOffset.UTC).toInstant();
        }
        // Turning a blank into 'T' also accepts "yyyy-MM-dd hh:mm:ss".
        java.time.temporal.TemporalAccessor t = java.time.format.DateTimeFormatter.ISO_DATE_TIME.parse(text.replace(' ', 'T'));
        if (t.isSupported(java.time.temporal.ChronoField.OFFSET_SECONDS)) {
            return java.time.OffsetDateTime.from(t).toInstant();
        }
        // With no offset given, the time is read as UTC.
        return java.time.LocalDateTime.from(t).toInstant(java.time.ZoneOffset.UTC);
    }
}
