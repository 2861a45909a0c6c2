package LanvoLor;

/**
 * A parameter marker (@name, or ? by position) in a statement; its value is bound before the
 * statement runs and reads as a literal.
 */
public class Parameter extends LiteralValue
{
    private final String name;
    private String value;

    /**
     * @param name The name without "@"; for "?" its position from 1.
     */
    public Parameter(String name)
    {
        super(null, true);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The bound value; null while unbound.
     */
    @Override
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public Object clone()
    {
        Parameter copy = new Parameter(name);
        copy.value = value;
        return copy;
    }

    @Override
    public String toString()
    {
        return "@" + name;
    }
}
