/*
 * Holds a parsed TRUNCATE TABLE statement. The parsing constructor reads the keywords and the
 * table name from the TokenReader, and clone builds an empty node that copyFrom then fills.
 */
package LanvoLor;

/**
 * TRUNCATE TABLE t.
 */
public class TruncateStatement extends StatementNode
{
    private TableId table;

    public TruncateStatement(ParentNode parent)
    {
        super(parent);
    }

    /**
     * The two keywords are read in this order before the name, so "TRUNCATE t" does not parse.
     */
    public TruncateStatement(TokenReader in, ParentNode parent) throws DataException
    {
        super(parent);
        in.expect("TRUNCATE");
        in.expect("TABLE");
        table = SelectQuery.readTableId(in);
    }

    public TableId getTable()
    {
        return table;
    }

    @Override
    public String getTableName()
    {
        // Only the last part of the name is returned; any catalog and schema are dropped.
        return table.getTable();
    }

    @Override
    public Object clone()
    {
        // The null parent is replaced by the source's parent in copyFrom.
        TruncateStatement clone = new TruncateStatement(null);
        clone.copyFrom(this);
        return clone;
    }

    @Override
    protected void copyFrom(StatementNode from)
    {
        super.copyFrom(from);
        // The clone shares the same immutable TableId.
        table = ((TruncateStatement)from).table;
    }
}
