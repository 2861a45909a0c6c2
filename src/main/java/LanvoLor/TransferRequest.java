package LanvoLor;

/**
 * A transfer's request.
 */
public class TransferRequest {
}
