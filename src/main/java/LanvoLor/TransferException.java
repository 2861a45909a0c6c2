package LanvoLor;

/**
 * Error of a transfer: a code and a message.
 */
public class TransferException extends DataException {

    public TransferException(int code, String message) {
        super(code, message);
    }
}
