package LanvoLor;

/**
 * Settings of a transfer.
 */
public class TransferSettings {
}
