package LanvoLor;

/**
 * A data type of a target database: its name, JDBC type and how a column of it is created.
 */
public class DataTypeInfo
{
    public String name;
    public int sqlType;
    /** another JDBC type that maps to this one (0 when none) */
    public int alternateSqlType;
    public int precision;
    /** the type in CREATE TABLE, {0}, {1} standing for the createParams */
    public String createFormat;
    public String createParams;
    public String internalName;
    public boolean fixedSize;
    public boolean creatable;
    public String maxPrecision;
    public String minScale;
    public String maxScale;
    public String defaultScale;
}
