package LanvoLor;

/**
 * Operators of WHERE conditions.
 */
public enum Operator
{
    EQ("="), NE("<>"), LT("<"), GT(">"), LE("<="), GE(">="),
    IN("IN"), IS_NULL("IS NULL"), IS_NOT_NULL("IS NOT NULL"),
    NOT("NOT"), AND("AND"), OR("OR");

    private final String symbol;

    Operator(String symbol)
    {
        this.symbol = symbol;
    }

    /**
     * The operator as written in SQL.
     */
    public String getSymbol()
    {
        return symbol;
    }

    /**
     * Finds the operator written as the given text ("!=" is "<>"); null when there is none.
     */
    public static Operator fromSymbol(String text)
    {
        if (text == null)
            return null;
        String s = text.trim().replaceAll("\\s+", " ");
        if ("!=".equals(s))
            return NE;
        for (Operator op : values())
        {
            if (op.symbol.equalsIgnoreCase(s))
                return op;
        }
        return null;
    }
}
