package LanvoLor;

/**
 * A transfer's response.
 */
public class TransferResponse {
}
