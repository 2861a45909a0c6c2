package LanvoLor;

import java.util.Map;

/**
 * The parenthesized value list of an IN condition.
 */
public class ListExpression extends Expression
{
    private final Expression[] items;

    public ListExpression(Expression[] items)
    {
        this.items = items;
    }

    public Expression[] getItems()
    {
        return items;
    }

    /**
     * A list is no value of its own: it is read by the IN condition that holds it.
     */
    @Override
    public Object evaluate(Map<String, String> row)
    {
        return null;
    }

    @Override
    public Object clone()
    {
        Expression[] copy = new Expression[items.length];
        for (int i = 0; i < items.length; i++)
            copy[i] = (Expression)items[i].clone();
        return new ListExpression(copy);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < items.length; i++)
            sb.append(i > 0 ? ", " : "").append(items[i]);
        return sb.append(")").toString();
    }
}
