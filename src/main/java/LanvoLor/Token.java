package LanvoLor;

/**
 * A token of a SQL statement.
 */
public final class Token
{
    public enum Kind
    {
        /** a name or keyword */
        WORD,
        /** a [bracketed] or "double-quoted" name */
        QUOTED_NAME,
        /** a 'single-quoted' string */
        STRING,
        NUMBER,
        /** an operator or punctuation: = <> != < > <= >= ( ) , . * and the like */
        SYMBOL,
        /** the rest of a statement read raw */
        RAW,
        /** ; */
        END_OF_STATEMENT,
        /** nothing left */
        END
    }

    public static final Token END_OF_STATEMENT = new Token(Kind.END_OF_STATEMENT, ";");

    public static final Token END = new Token(Kind.END, "");

    public final Kind kind;

    /**
     * The token's text (strings and quoted names without their quotes).
     */
    public final String text;

    public Token(Kind kind, String text)
    {
        this.kind = kind;
        this.text = text;
    }

    /**
     * Whether the statement ends here (";" or nothing left).
     */
    public boolean isEnd()
    {
        return kind == Kind.END || kind == Kind.END_OF_STATEMENT;
    }

    /**
     * Whether this is the given keyword or symbol (ignoring case); quoted names and strings never are.
     */
    public boolean is(String keyword)
    {
        return (kind == Kind.WORD || kind == Kind.SYMBOL) && text.equalsIgnoreCase(keyword);
    }

    /**
     * Whether the token can be a name.
     */
    public boolean isName()
    {
        return kind == Kind.WORD || kind == Kind.QUOTED_NAME;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Token && ((Token)o).kind == kind && ((Token)o).text.equalsIgnoreCase(text);
    }

    @Override
    public int hashCode()
    {
        return kind.hashCode() * 31 + text.toLowerCase().hashCode();
    }

    @Override
    public String toString()
    {
        return text;
    }
}
