package LanvoLor;

/**
 * The handler of an element that runs its children once per value of a list (rsb:enum).
 * rsb:first may be inside one; no script of the provider uses rsb:enum, so no handler
 * implements it yet.
 */
public interface EnumElement extends ScriptHandler {
}
