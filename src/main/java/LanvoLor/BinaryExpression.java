/*
 * Joins two sub-conditions with three-valued logic, where null means unknown: evaluate computes
 * both sides and combines them, and clone deep-copies both operands so rewrites never share nodes.
 */
package LanvoLor;

import java.util.Map;

/**
 * Two conditions joined by AND or OR.
 */
public class BinaryExpression extends Expression
{
    private final Expression left;
    private final Operator operator;
    private final Expression right;

    public BinaryExpression(Expression left, Operator operator, Expression right)
    {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft()
    {
        return left;
    }

    public Operator getOperator()
    {
        return operator;
    }

    public Expression getRight()
    {
        return right;
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        // Both sides are always evaluated with no short circuit; each must yield a Boolean or
        // null, or the cast fails.
        Boolean l = (Boolean)left.evaluate(row);
        Boolean r = (Boolean)right.evaluate(row);
        if (operator == Operator.AND)
        {
            // FALSE on either side decides AND even if the other is unknown: false AND null is
            // false, true AND null is null.
            if (Boolean.FALSE.equals(l) || Boolean.FALSE.equals(r))
                return false;
            return l == null || r == null ? null : Boolean.TRUE;
        }
        // Every operator other than AND is handled as OR: true OR null is true, false OR null is
        // null.
        if (Boolean.TRUE.equals(l) || Boolean.TRUE.equals(r))
            return true;
        return l == null || r == null ? null : Boolean.FALSE;
    }

    @Override
    public Object clone()
    {
        return new BinaryExpression((Expression)left.clone(), operator, (Expression)right.clone());
    }

    @Override
    public String toString()
    {
        return "(" + left + " " + operator.getSymbol() + " " + right + ")";
    }
}
