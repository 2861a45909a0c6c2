package LanvoLor;

import java.util.Vector;

/**
 * A SQL statement: its text, the parsed statement, its type and, for a SELECT, the conditions
 * the server takes (the criteria, set by the FilterTranslator).
 */
public class SqlQuery
{
    private final String sql;
    private final StatementNode statement;
    private final SqlType type;
    private String errorMessage;
    private Vector<Comparison> criteria = new Vector<Comparison>();
    private Vector<Parameter> parameters = new Vector<Parameter>();

    /**
     * @param sql The statement text.
     * @param statement The parsed statement; null for text passed on as it is.
     * @param type The statement's type.
     */
    public SqlQuery(String sql, StatementNode statement, SqlType type)
    {
        this.sql = sql;
        this.statement = statement;
        this.type = type;
    }

    /**
     * Parses one statement (an optional ";" may end it). A syntax error is not thrown: the
     * result then has no statement and getErrorMessage() tells the error.
     */
    public static SqlQuery parse(String sql)
    {
        try
        {
            TokenReader in = new TokenReader(sql);
            Token first = in.peek();
            StatementNode statement;
            SqlType type;
            if (first.is("SELECT"))
            {
                statement = new SelectQuery(in, null);
                type = SqlType.SELECT;
            }
            else if (first.is("EXEC") || first.is("EXECUTE"))
            {
                statement = new ExecuteStatement(in, null);
                type = SqlType.EXECUTE;
            }
            else if (first.is("TRUNCATE"))
            {
                statement = new TruncateStatement(in, null);
                type = SqlType.TRUNCATE;
            }
            else if (first.is("NATIVEEXECUTE"))
            {
                statement = new NativeExecuteStatement(in, null);
                type = SqlType.NATIVEEXECUTE;
            }
            else if (first.isEnd())
                throw ErrorFactory.create("The statement is empty.");
            else
                throw ErrorFactory.create("The SQL statement '{0}' is not supported.", sql.trim());

            while (in.peek().kind == Token.Kind.END_OF_STATEMENT)
                in.nextToken();
            Token rest = in.peek();
            if (rest.kind != Token.Kind.END)
                throw ErrorFactory.create("Unexpected token encountered: [{0}].", rest.text);

            SqlQuery parsed = new SqlQuery(sql, statement, type);
            parsed.parameters = in.getParameters();
            return parsed;
        }
        catch (Exception ex)
        {
            SqlQuery failed = new SqlQuery(sql, null, SqlType.UNKNOWN);
            failed.errorMessage = "Syntax error: " + StringUtils.getMessage(ex);
            return failed;
        }
    }

    /**
     * The parsed statement; null when the text did not parse or was passed on as it is.
     */
    public StatementNode getStatement()
    {
        return statement;
    }

    public SqlType getType()
    {
        return type;
    }

    public String getSql()
    {
        return sql;
    }

    /**
     * The syntax error of the text; null when it parsed.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * The parameter markers (@name, ?) of the statement, in order; bind values with setValue.
     */
    public Vector<Parameter> getParameters()
    {
        return parameters;
    }

    /**
     * The parsed statement when it is a template, i.e. holds parameter markers whose values are
     * bound when it runs; null otherwise.
     */
    public StatementNode getTemplate()
    {
        return parameters.isEmpty() ? null : statement;
    }

    /**
     * The WHERE conditions the server takes, as the FilterTranslator found them (empty before).
     */
    public Vector<Comparison> getCriteria()
    {
        return criteria;
    }

    public void setCriteria(Vector<Comparison> criteria)
    {
        this.criteria = criteria;
    }

    @Override
    public String toString()
    {
        return sql;
    }
}
