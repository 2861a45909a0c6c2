package LanvoLor;

/**
 * Decides which columns of a table are shown.
 */
public interface ColumnFilter
{
    /** true when the column is shown */
    boolean accept(String columnName);
}
