/*
 * Parses an EXEC or EXECUTE statement into the procedure's table id and a list of named values,
 * and later turns them into a ParameterMap for running the procedure. The constructor reads the
 * tokens; getParameters then pairs names and values by position, so both lists must stay the same
 * length and in the same order.
 */
package LanvoLor;

import java.util.Vector;

/**
 * EXEC|EXECUTE proc name = value, ... (a name may carry #n for its n-th value).
 */
public class ExecuteStatement extends StatementNode
{
    private TableId procedure;
    private NodeList<Expression> values = new NodeList<Expression>();
    private Vector<String> names = new Vector<String>();

    public ExecuteStatement(ParentNode parent)
    {
        super(parent);
    }

    public ExecuteStatement(TokenReader in, ParentNode parent) throws DataException
    {
        super(parent);
        // Either keyword is accepted; expect throws when the statement starts with neither.
        if (!in.accept("EXEC"))
            in.expect("EXECUTE");
        procedure = SelectQuery.readTableId(in);

        // A statement that ends right after the procedure name has no parameters, and both lists
        // stay empty.
        if (in.peek().isEnd())
            return;
        do
        {
            Token name = in.nextToken();
            if (!name.isName())
                throw ErrorFactory.create("Expected a parameter name, but found [{0}].", name.isEnd() ? "end of statement" : name.text);
            // A leading @ is dropped, so @id and id give the same parameter name.
            String n = name.text.startsWith("@") ? name.text.substring(1) : name.text;
            in.expect("=");
            Expression value = SelectQuery.readOperand(in);
            // Only a literal or a bare identifier is allowed as a value; any other operand is
            // refused here, so getParameters can rely on one of the two casts.
            if (!(value instanceof LiteralValue) && !(value instanceof IdentifierExpression))
                throw ErrorFactory.create("Expected a value for the parameter [{0}].", n);
            names.add(n);
            values.add(value);
        }
        while (in.accept(","));
    }

    public String getProcedureName()
    {
        return procedure.getTable();
    }

    /**
     * The procedure name.
     */
    @Override
    public String getTableName()
    {
        return procedure.getTable();
    }

    /**
     * The inputs by name (case-insensitive; "name#n" set the n-th value of name).
     */
    public ParameterMap getParameters()
    {
        ParameterMap parameters = new ParameterMap();
        for (int i = 0; i < names.size(); i++)
        {
            Expression value = values.get(i);
            // An identifier passes its own name as the text, so "x = abc" sets x to abc.
            parameters.set(names.get(i), value instanceof LiteralValue ? ((LiteralValue)value).getValue() : ((IdentifierExpression)value).getName());
        }
        return parameters;
    }

    @Override
    public Object clone()
    {
        ExecuteStatement clone = new ExecuteStatement(null);
        clone.copyFrom(this);
        return clone;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void copyFrom(StatementNode from)
    {
        super.copyFrom(from);
        ExecuteStatement other = (ExecuteStatement)from;
        procedure = other.procedure;
        // The lists are copied rather than shared, so a change to the clone leaves the source
        // statement as it was.
        names = new Vector<String>(other.names);
        values = (NodeList<Expression>)other.values.clone();
    }
}
