package LanvoLor;

/**
 * Unchecked: the user asked to stop the running operation.
 */
public class UserAbortException extends RuntimeException {

    public UserAbortException(String message) {
        super(message);
    }
}
