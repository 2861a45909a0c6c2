package LanvoLor;

/**
 * A formatter that maps its values to one value.
 */
public interface ScalarFunction extends ScriptFunction {
}
