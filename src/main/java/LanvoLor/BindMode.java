package LanvoLor;

/**
 * How statement parameters are bound into a query.
 */
public enum BindMode {
    /** each @name in the statement is replaced by the parameter's value */
    DEFAULT
}
