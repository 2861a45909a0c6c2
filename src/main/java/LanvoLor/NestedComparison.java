package LanvoLor;

import java.util.Map;

/**
 * A parenthesized group of conditions joined by OR, nested in the conditions around it.
 */
public class NestedComparison extends Comparison
{
    public NestedComparison(BinaryExpression operand)
    {
        super(operand, operand.getOperator(), null);
    }

    /**
     * The conditions in the parentheses.
     */
    @Override
    public Expression getOperand()
    {
        return getLeft();
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        return getLeft().evaluate(row);
    }

    @Override
    public Object clone()
    {
        return new NestedComparison((BinaryExpression)getLeft().clone());
    }

    @Override
    public String toString()
    {
        return getLeft().toString();
    }
}
