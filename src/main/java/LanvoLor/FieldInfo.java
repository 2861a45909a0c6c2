package LanvoLor;

/**
 * What is known of a field (a column) of a result.
 */
public abstract class FieldInfo
{
    public abstract String getName();

    public abstract boolean isKey();

    public abstract boolean isNullable();

    public abstract boolean isReadOnly();

    public abstract boolean isAutoIncrement();

    public abstract boolean isHidden();

    public abstract FieldFlags getFlags();

    public abstract FieldInfo copy();
}
