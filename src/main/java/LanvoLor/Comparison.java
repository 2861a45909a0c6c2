package LanvoLor;

import java.util.Map;

/**
 * A condition: left operand, operator and right operand (a value, a ListExpression for IN,
 * none for IS [NOT] NULL). NOT cond is a Comparison with operator NOT, the condition as its left
 * operand and no right one.
 */
public class Comparison extends Expression
{
    private final Expression left;
    private final Operator operator;
    private final Expression right;

    public Comparison(Expression left, Operator operator, Expression right)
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

    /**
     * The condition this node tests: the comparison itself (a NestedComparison gives the
     * condition it wraps).
     */
    public Expression getOperand()
    {
        return this;
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        Object l = left.evaluate(row);
        switch (operator)
        {
            case NOT:
                return l == null ? null : !((Boolean)l);
            case IS_NULL:
                return l == null;
            case IS_NOT_NULL:
                return l != null;
            case IN:
                if (l == null)
                    return null;
                boolean unknown = false;
                for (Expression item : ((ListExpression)right).getItems())
                {
                    Object v = item.evaluate(row);
                    if (v == null)
                        unknown = true;
                    else if (compareValues(l.toString(), v.toString()) == 0)
                        return true;
                }
                return unknown ? null : Boolean.FALSE;
            default:
                Object r = right.evaluate(row);
                if (l == null || r == null)
                    return null;
                int c = compareValues(l.toString(), r.toString());
                switch (operator)
                {
                    case EQ: return c == 0;
                    case NE: return c != 0;
                    case LT: return c < 0;
                    case GT: return c > 0;
                    case LE: return c <= 0;
                    case GE: return c >= 0;
                    default: return null;
                }
        }
    }

    @Override
    public Object clone()
    {
        return new Comparison((Expression)left.clone(), operator, right == null ? null : (Expression)right.clone());
    }

    @Override
    public String toString()
    {
        if (operator == Operator.NOT)
            return "NOT " + left;
        return left + " " + operator.getSymbol() + (right == null ? "" : " " + right);
    }
}
