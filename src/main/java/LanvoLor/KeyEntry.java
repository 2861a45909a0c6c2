package LanvoLor;

/**
 * A key held in a certificate store under an alias.
 */
interface KeyEntry
{
}
