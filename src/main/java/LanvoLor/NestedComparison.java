package LanvoLor;

import java.util.Map;

/**
 * NOT over a condition.
 */
public class NestedComparison extends Comparison
{
    public NestedComparison(Expression operand)
    {
        super(operand, Operator.NOT, null);
    }

    /**
     * The condition under NOT.
     */
    @Override
    public Expression getOperand()
    {
        return getLeft();
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        Object v = getLeft().evaluate(row);
        return v == null ? null : !((Boolean)v);
    }

    @Override
    public Object clone()
    {
        return new NestedComparison((Expression)getLeft().clone());
    }

    @Override
    public String toString()
    {
        return "NOT (" + getLeft() + ")";
    }
}
