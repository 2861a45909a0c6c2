/*
 * Holds a field's flags as one int bitmask in which each constant is a separate bit, and each
 * getter tests its own bit.
 */
package LanvoLor;

/**
 * The flags of a field: key, nullable, read-only, auto-increment, hidden.
 */
public class FieldFlags
{
    public static final int KEY = 1;
    public static final int NULLABLE = 2;
    public static final int READ_ONLY = 4;
    public static final int AUTO_INCREMENT = 8;
    public static final int HIDDEN = 16;

    /**
     * For example, bits 5 is KEY plus READ_ONLY, so isKey and isReadOnly give true and the other
     * getters give false.
     */
    private final int bits;

    public FieldFlags(int bits)
    {
        this.bits = bits;
    }

    public boolean isKey()
    {
        return (bits & KEY) != 0;
    }

    public boolean isNullable()
    {
        return (bits & NULLABLE) != 0;
    }

    public boolean isReadOnly()
    {
        return (bits & READ_ONLY) != 0;
    }

    public boolean isAutoIncrement()
    {
        return (bits & AUTO_INCREMENT) != 0;
    }

    public boolean isHidden()
    {
        return (bits & HIDDEN) != 0;
    }
}
