/*
 * Splits SQL text into tokens on demand with one token of lookahead. peek caches the next token
 * from read, nextToken hands it over and records it as last, and expect and accept build on both.
 * read skips white space and -- comments, then picks strings, quoted names, numbers, words or
 * symbols by the first character. nextRawToken instead takes the rest of a statement as one token;
 * it works only while nothing but a string or an end is peeked, because a peeked token has already
 * moved pos past its text. Parameters are kept in the order addParameter is called.
 */
package LanvoLor;

import java.util.Vector;

/**
 * Reads the tokens of a SQL statement.
 */
public class TokenReader
{
    private final String sql;
    /**
     * Index of the next unread character; only read, rawToken and the helpers they call move it.
     */
    private int pos;
    /**
     * The token read ahead by peek but not yet consumed; null when there is none.
     */
    private Token peeked;
    /**
     * The most recently consumed token; isAtEnd looks at this one, not at the peeked one.
     */
    private Token last;
    private final Vector<Parameter> parameters = new Vector<Parameter>();

    public TokenReader(String sql)
    {
        // A null text is read as an empty one, so the first token is END.
        this.sql = sql == null ? "" : sql;
    }

    /**
     * The parameter markers read so far, in order.
     */
    public Vector<Parameter> getParameters()
    {
        return parameters;
    }

    Parameter addParameter(Parameter p)
    {
        // Returns the same parameter so a caller can record it and keep using it in one
        // expression.
        parameters.add(p);
        return p;
    }

    /**
     * Whether the last token read was the end of the text.
     */
    public boolean isAtEnd()
    {
        // Only END counts: right after a ';' this is still false, so more statements may follow.
        return last != null && last.kind == Token.Kind.END;
    }

    /**
     * Returns the next token without consuming it.
     */
    public Token peek() throws DataException
    {
        // read runs once per token; later peeks return the cached one until nextToken clears it.
        if (peeked == null)
            peeked = read();
        return peeked;
    }

    public Token nextToken() throws DataException
    {
        Token t = peek();
        peeked = null;
        last = t;
        return t;
    }

    /**
     * Consumes the given keyword or symbol (ignoring case), or fails.
     */
    public void expect(String keyword) throws DataException
    {
        Token t = nextToken();
        // END and ';' both show as "end of statement" in the message.
        if (!t.is(keyword))
            throw ErrorFactory.create("Expected [{0}], but found [{1}].", keyword, t.isEnd() ? "end of statement" : t.text);
    }

    /**
     * Consumes the given keyword or symbol when it comes next.
     */
    public boolean accept(String keyword) throws DataException
    {
        if (peek().is(keyword))
        {
            nextToken();
            return true;
        }
        return false;
    }

    /**
     * Returns the rest of the statement as one raw token: the text of a quoted string when one
     * comes next, else everything up to ";" or the end. ";" or nothing left give an end token.
     */
    public Token nextRawToken() throws DataException
    {
        if (peeked != null)
        {
            // A peeked token has already been scanned and pos is past it, so its raw text is gone;
            // only a string's unquoted text or an end can still be handed out.
            if (peeked.kind != Token.Kind.STRING && !peeked.isEnd())
                throw ErrorFactory.create("Cannot read a raw statement after [{0}].", peeked.text);
            last = peeked.isEnd() ? peeked : new Token(Token.Kind.RAW, peeked.text);
            peeked = null;
            return last;
        }
        last = rawToken();
        return last;
    }

    private Token rawToken() throws DataException
    {
        Token end = endToken();
        if (end != null)
            return end;
        char c = sql.charAt(pos);
        // A leading quote gives the string's unquoted text: for 'a''b' the raw token is a'b.
        if (c == '\'')
            return new Token(Token.Kind.RAW, read().text);
        int start = pos;
        boolean quoted = false;
        // Scans to the first ';' outside single quotes; a doubled quote flips quoted twice and so
        // stays inside. For select 'a;b'; x the token is select 'a;b', and the ';' is left for the
        // next read, which returns it as END_OF_STATEMENT.
        while (pos < sql.length() && (quoted || sql.charAt(pos) != ';'))
        {
            if (sql.charAt(pos) == '\'')
                quoted = !quoted;
            pos++;
        }
        return new Token(Token.Kind.RAW, sql.substring(start, pos).trim());
    }

    private void skipSpace()
    {
        while (pos < sql.length())
        {
            char c = sql.charAt(pos);
            if (Character.isWhitespace(c))
                pos++;
            else if (sql.startsWith("--", pos))
            {
                // A -- comment runs to the newline, which the next pass skips as white space; at
                // the end of the text the loop just stops.
                while (pos < sql.length() && sql.charAt(pos) != '\n')
                    pos++;
            }
            else
                break;
        }
    }

    private static boolean isWordChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '@' || c == '$';
    }

    /**
     * Skips the white space; the end of the text or of the statement (';') when there, else null.
     */
    private Token endToken()
    {
        skipSpace();
        if (pos >= sql.length())
            return Token.END;
        if (sql.charAt(pos) == ';')
        {
            // The ';' is consumed here, so the following read starts on the next statement.
            pos++;
            return Token.END_OF_STATEMENT;
        }
        return null;
    }

    private Token read() throws DataException
    {
        Token end = endToken();
        if (end != null)
            return end;
        char c = sql.charAt(pos);
        if (c == '\'')
            return new Token(Token.Kind.STRING, quoted('\'', '\''));
        if (c == '[')
            return new Token(Token.Kind.QUOTED_NAME, quoted('[', ']'));
        if (c == '"' || c == '`')
            return new Token(Token.Kind.QUOTED_NAME, quoted(c, c));
        // A number starts with a digit, or with a dot followed by a digit, so .5 is a number but a
        // lone . is a symbol. Dots are taken greedily, so 1.2.3 comes out as one NUMBER token.
        if (Character.isDigit(c) || (c == '.' && pos + 1 < sql.length() && Character.isDigit(sql.charAt(pos + 1))))
        {
            int start = pos;
            while (pos < sql.length() && (Character.isDigit(sql.charAt(pos)) || sql.charAt(pos) == '.'))
                pos++;
            if (pos < sql.length() && (sql.charAt(pos) == 'e' || sql.charAt(pos) == 'E'))
            {
                // The exponent is kept only when at least one digit follows the optional sign.
                // 2.5e-3 is one token, while for 3ex pos goes back to the e, giving NUMBER 3 and
                // then WORD ex.
                int mark = pos++;
                if (pos < sql.length() && (sql.charAt(pos) == '+' || sql.charAt(pos) == '-'))
                    pos++;
                if (pos < sql.length() && Character.isDigit(sql.charAt(pos)))
                {
                    while (pos < sql.length() && Character.isDigit(sql.charAt(pos)))
                        pos++;
                }
                else
                    pos = mark;
            }
            return new Token(Token.Kind.NUMBER, sql.substring(start, pos));
        }
        // Words are tried after numbers, so a leading digit never starts a word, though digits and
        // _ # @ $ may follow.
        if (isWordChar(c))
        {
            int start = pos;
            while (pos < sql.length() && isWordChar(sql.charAt(pos)))
                pos++;
            return new Token(Token.Kind.WORD, sql.substring(start, pos));
        }
        // Two-character operators are tried before single characters, so <= is not split into <
        // and =.
        for (String op : new String[] { "<=", ">=", "<>", "!=" })
        {
            if (sql.startsWith(op, pos))
            {
                pos += 2;
                return new Token(Token.Kind.SYMBOL, op);
            }
        }
        if ("=<>(),.*+-/?".indexOf(c) >= 0)
        {
            pos++;
            return new Token(Token.Kind.SYMBOL, String.valueOf(c));
        }
        throw ErrorFactory.create("Unexpected character encountered: [{0}].", String.valueOf(c));
    }

    /**
     * Reads text between the quotes; a doubled closing quote stands for itself.
     */
    private String quoted(char open, char close) throws DataException
    {
        StringBuilder sb = new StringBuilder();
        // Steps over the opening quote; pos ends just past the closing one.
        pos++;
        while (pos < sql.length())
        {
            char c = sql.charAt(pos++);
            if (c == close)
            {
                // A doubled closing quote stands for one: 'it''s' gives it's, and [a]]b] gives
                // a]b.
                if (pos < sql.length() && sql.charAt(pos) == close)
                {
                    sb.append(close);
                    pos++;
                    continue;
                }
                return sb.toString();
            }
            sb.append(c);
        }
        throw ErrorFactory.create("Unterminated [{0}] starting a quoted value.", String.valueOf(open));
    }
}
