package LanvoLor;

import java.util.Map;

/**
 * A literal: a quoted string, a number, or NULL.
 */
public class LiteralValue extends Expression
{
    private final String value;
    private final boolean text;

    /**
     * @param value The value; null for NULL.
     * @param text Whether it was written as a quoted string.
     */
    public LiteralValue(String value, boolean text)
    {
        this.value = value;
        this.text = text;
    }

    public String getValue()
    {
        return value;
    }

    public boolean isNull()
    {
        return getValue() == null;
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        return getValue();
    }

    @Override
    public Object clone()
    {
        return new LiteralValue(value, text);
    }

    @Override
    public String toString()
    {
        if (value == null)
            return "NULL";
        return text ? "'" + value.replace("'", "''") + "'" : value;
    }
}
