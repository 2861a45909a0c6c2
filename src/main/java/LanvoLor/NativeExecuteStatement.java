/*
 * Statement node parsed from the keyword 'NativeExecute' and one raw token, whose text is kept as
 * the native statement; visiting it does nothing, and cloning carries the text over.
 */
package LanvoLor;

public class NativeExecuteStatement extends StatementNode
{
    private String nativeStatement;

    /**
     * Constructor useful for cloning.
     */
    public NativeExecuteStatement(ParentNode parent)
    {
        super(parent);
    }

    /**
     * Creates the object from the reader.
     */
    public NativeExecuteStatement(TokenReader in, ParentNode parent)
        throws Exception
    {
        super(parent);

        in.expect("NativeExecute");

        // A raw token is read here, unlike the trailing check below, and an ended statement is
        // rejected before its text is used.
        Token next = in.nextRawToken();
        if (next.isEnd())
            throw ErrorFactory.create("Expected a native statement after 'NativeExecute', but statement ended prematurely.");

        nativeStatement = next.text;

        next = in.nextToken();
        // After the text, only end of input or an end-of-statement token is accepted; a second
        // word, for example, raises an error.
        if (!in.isAtEnd() && !next.equals(Token.END_OF_STATEMENT))
            throw ErrorFactory.create("Unexpected token encountered: [{0}].", next.text);
    }

    /**
     * Returns the native statement to be executed.
     * @return Native statement string.
     */
    public String getNativeStatement()
    {
        return nativeStatement;
    }

    @Override
    public void accept(StatementVisitor visitor) throws Exception { }

    @Override
    public Object clone()
    {
        // Built with a null parent; copyFrom then fills the base fields and the native text.
        NativeExecuteStatement clone = new NativeExecuteStatement(null);
        clone.copyFrom(this);
        return clone;
    }

    @Override
    protected void copyFrom(StatementNode from)
    {
        super.copyFrom(from);
        nativeStatement = ((NativeExecuteStatement)from).getNativeStatement();
    }
}
