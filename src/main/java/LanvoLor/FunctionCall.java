package LanvoLor;

import java.util.Map;

/**
 * A function call in a select item, such as the aggregates COUNT(*), SUM(x), MIN(x), MAX(x).
 */
public class FunctionCall extends Expression
{
    private final String name;
    private final Expression[] arguments;

    public FunctionCall(String name, Expression[] arguments)
    {
        this.name = name;
        this.arguments = arguments;
    }

    /**
     * The function name in upper case.
     */
    public String getName()
    {
        return name;
    }

    public Expression[] getArguments()
    {
        return arguments;
    }

    /**
     * An aggregate has no value on a single row.
     */
    @Override
    public Object evaluate(Map<String, String> row)
    {
        return null;
    }

    @Override
    public Object clone()
    {
        Expression[] copy = new Expression[arguments.length];
        for (int i = 0; i < arguments.length; i++)
            copy[i] = (Expression)arguments[i].clone();
        return new FunctionCall(name, copy);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(name).append("(");
        for (int i = 0; i < arguments.length; i++)
            sb.append(i > 0 ? ", " : "").append(arguments[i]);
        return sb.append(")").toString();
    }
}
