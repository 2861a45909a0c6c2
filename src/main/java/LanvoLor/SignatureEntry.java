package LanvoLor;

/**
 * A signature held in a certificate store.
 */
interface SignatureEntry
{
}
