/*
 * An unchecked error that carries a numeric code; the code is 0 whenever no code is passed in.
 */
package LanvoLor;

/**
 * Unchecked error of a protocol or format handler.
 */
public class ProtocolException extends RuntimeException {

    private final int code;

    public ProtocolException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ProtocolException(String message) {
        this(0, message);
    }

    /**
     * The cause's message becomes this error's message.
     */
    public ProtocolException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = 0;
    }

    public int getCode() {
        return code;
    }
}
