package LanvoLor;

/**
 * Key material that a certificate store imports.
 */
interface KeyMaterial
{
}
