/*
 * Field metadata answering every property query from a stored name and FieldFlags object,
 * forwarding the key, nullable, read-only, auto-increment and hidden checks to those flags.
 */
package LanvoLor;

/**
 * Field info backed by a name and a set of flags.
 */
class DelegatingFieldInfo
    extends FieldInfo
{
    private String name;
    
    private FieldFlags flags; 
    
    /** Constructor. */
    public DelegatingFieldInfo(String pName, FieldFlags pFlags)
    {
        name = pName;
        // flags must be non-null, since each is* getter and getFlags consumer dereferences it.
        flags = pFlags;
    }
    
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isKey()
    {
        return flags.isKey();
    }

    @Override
    public boolean isNullable()
    {
        return flags.isNullable();
    }

    @Override
    public boolean isReadOnly()
    {
        return flags.isReadOnly();
    }

    @Override
    public boolean isAutoIncrement()
    {
        return flags.isAutoIncrement();
    }
    
    @Override
    public boolean isHidden()
    {
        return flags.isHidden();
    }
    
    @Override
    public FieldFlags getFlags()
    {
        return flags;
    }
    
    @Override
    public FieldInfo copy()
    {
        return new DelegatingFieldInfo(name, flags);
    }
}
