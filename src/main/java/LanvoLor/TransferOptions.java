package LanvoLor;

/**
 * How rows are written into a target table.
 */
public class TransferOptions
{
    /** the rows are written in one transaction, committed at the end */
    public boolean transacted = true;
    /** how the rows are sent: 1 one statement per row, 2 in batches; 0 the target's default (1) */
    public int cursorMode;

    public TransferOptions copy()
    {
        TransferOptions res = new TransferOptions();
        res.transacted = transacted;
        res.cursorMode = cursorMode;
        return res;
    }
}
