package LanvoLor;

/**
 * A parsed statement.
 */
public abstract class StatementNode implements ParentNode, CloneableNode
{
    private ParentNode parent;

    protected StatementNode(ParentNode parent)
    {
        this.parent = parent;
    }

    public ParentNode getParent()
    {
        return parent;
    }

    /**
     * The table (or procedure) the statement works on; null when it names none.
     */
    public String getTableName()
    {
        return null;
    }

    public void accept(StatementVisitor visitor) throws Exception
    {
        visitor.visit(this);
    }

    @Override
    public abstract Object clone();

    protected void copyFrom(StatementNode from)
    {
        parent = from.parent;
    }
}
