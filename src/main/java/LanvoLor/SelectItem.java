package LanvoLor;

import java.util.Map;

/**
 * An item of a select list: an expression with an optional alias.
 */
public class SelectItem extends Expression
{
    private final Expression expression;
    private final String alias;

    public SelectItem(Expression expression, String alias)
    {
        this.expression = expression;
        this.alias = alias;
    }

    public Expression getExpression()
    {
        return expression;
    }

    /**
     * The alias given with AS; null when none.
     */
    public String getAlias()
    {
        return alias;
    }

    /**
     * The name of the item's result column: the alias, else the column name, else the SQL text.
     */
    public String getName()
    {
        if (alias != null)
            return alias;
        if (expression instanceof IdentifierExpression)
            return ((IdentifierExpression)expression).getName();
        return expression.toString();
    }

    @Override
    public Object evaluate(Map<String, String> row)
    {
        return expression.evaluate(row);
    }

    @Override
    public Object clone()
    {
        return new SelectItem((Expression)expression.clone(), alias);
    }

    @Override
    public String toString()
    {
        return alias == null ? expression.toString() : expression + " AS [" + alias + "]";
    }
}
