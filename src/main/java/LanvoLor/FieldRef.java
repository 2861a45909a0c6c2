package LanvoLor;

/**
 * A column a condition refers to: its name and the table name or alias it was qualified with.
 */
public class FieldRef
{
    public String name;

    public String table;
}
