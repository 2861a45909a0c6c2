package LanvoLor;

/**
 * The engine's one checked exception: an error code and a message.
 */
public class DataException extends Exception {

    private final String code;

    public DataException(String code, String message) {
        super(message);
        this.code = code;
    }

    public DataException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public DataException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
