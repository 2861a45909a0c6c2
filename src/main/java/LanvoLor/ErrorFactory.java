/*
 * Builds DataExceptions whose code is either an ErrorType name or a numeric code; most overloads
 * format a pattern through StringUtils.format first. create(ErrorBuilder), which toDataException
 * calls, takes its code from the builder. wrap(Exception, ErrorType) passes a DataException
 * through unchanged and wraps any other exception with its description as the message and the
 * exception as the cause.
 */
package LanvoLor;

/**
 * Creates the DataExceptions that the provider throws.
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    public static DataException create(String message) {
        return new DataException(ErrorType.CORE.name(), message);
    }

    public static DataException create(String pattern, Object... args) {
        return create(StringUtils.format(pattern, args));
    }

    public static DataException create(int code, String pattern, Object... args) {
        return new DataException(code, StringUtils.format(pattern, args));
    }

    public static DataException createError(int code, String message) {
        return new DataException(code, message);
    }

    /** an error of the named script function */
    public static DataException create(String function, String pattern, Object[] args) {
        return new DataException(ErrorType.FUNCTION.name(), function + ": " + StringUtils.format(pattern, args));
    }

    public static DataException create(ErrorType type, String message) {
        return new DataException(type.name(), message);
    }

    public static DataException create(ErrorBuilder error) {
        // When the builder carries an HTTP status such as "401", that status becomes the code in
        // place of the type name.
        String status = error.getProperty("http.status_code");
        return new DataException(status != null ? status : error.getType().name(), error.getMessage());
    }

    public static DataException toDataException(ErrorBuilder error) {
        return create(error);
    }

    public static DataException wrap(ErrorType type, String message) {
        return create(type, message);
    }

    public static DataException wrap(Exception e, ErrorType type) {
        // A DataException is returned as it is, so its own code is kept rather than replaced by
        // the given type.
        if (e instanceof DataException) {
            return (DataException) e;
        }
        return new DataException(type.name(), StringUtils.describeError(e), e);
    }
}
