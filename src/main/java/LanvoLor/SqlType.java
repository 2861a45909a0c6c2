package LanvoLor;

/**
 * The kind of a SQL statement.
 */
public enum SqlType
{
    SELECT, EXECUTE, TRUNCATE, NATIVEEXECUTE, CREATE, UNKNOWN
}
