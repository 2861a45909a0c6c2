/*
 * Binds each cursor row's values to one prepared insert, column by column, and runs it either row
 * by row or in batches. The reader array decides which values are read and the parameter positions
 * they fill. In transacted mode the whole run ends in one commit, or in a rollback on any failure.
 */
package LanvoLor;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Inserts the rows of a cursor into a table of a target database.
 */
public class RowWriter
{
    private static final int BATCH_SIZE = 500;

    private final Connection connection;
    private final String insertSql;
    private final DataCursor cursor;
    private final ValueReader[] readers;
    private final TransferOptions options;

    public RowWriter(Connection connection, String insertSql, DataCursor cursor,
            ValueReader[] readers, TransferOptions options)
    {
        this.connection = connection;
        this.insertSql = insertSql;
        this.cursor = cursor;
        this.readers = readers;
        this.options = options;
    }

    /**
     * Writes every remaining row of the cursor, in one transaction when the options say so.
     * @return the number of rows written.
     */
    public int write() throws Exception
    {
        // Cursor mode 2 queues rows with addBatch instead of running one update per row.
        boolean batch = options.cursorMode == 2;
        boolean autoCommit = true;
        if (options.transacted)
        {
            // Keeps the caller's auto-commit setting so the finally block can put it back.
            autoCommit = connection.getAutoCommit();
            connection.setAutoCommit(false);
        }
        int count = 0;
        try (PreparedStatement statement = connection.prepareStatement(insertSql))
        {
            while (cursor.hasNext())
            {
                for (ValueReader reader : readers)
                {
                    ColumnInfo column = reader.getColumnInfo();
                    Object value = reader.isTyped()
                        ? reader.read(cursor, column.getDataType()) : reader.readText(cursor);
                    // JDBC parameters start at 1, so column ordinal 0 binds parameter 1.
                    statement.setObject(column.getOrdinal() + 1, value);
                }
                count++;
                if (!batch)
                    statement.executeUpdate();
                else
                {
                    statement.addBatch();
                    // Sends the queued rows every 500 rows, e.g. after rows 500 and 1000. Rows
                    // past the last multiple wait for the executeBatch after the loop.
                    if (count % BATCH_SIZE == 0)
                        statement.executeBatch();
                }
            }
            // Flushes the partial last batch, e.g. rows 1001 to 1203 of 1203.
            if (batch)
                statement.executeBatch();
            if (options.transacted)
                connection.commit();
        }
        catch (Exception ex)
        {
            // Undoes the rows already sent in this transaction before the error is rethrown.
            if (options.transacted)
                connection.rollback();
            throw ex;
        }
        finally
        {
            if (options.transacted)
                connection.setAutoCommit(autoCommit);
        }
        return count;
    }
}
