package LanvoLor;

/**
 * Where an error comes from.
 */
public enum ErrorType {
    CORE, HTTP, STMT, PARSE, FUNCTION
}
