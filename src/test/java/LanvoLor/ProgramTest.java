/*
 * Runs the command-line Main with arguments, in-memory standard input and captured output, and
 * checks its exit code and printed text. Results print as a tab-separated header line of column
 * names followed by one line per row, and errors as one "Error:" line. The last test drives
 * QueryRowsHandler directly through a ResponseContext that collects every entry, with @ parameters
 * bound from a QueryParameters object.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ProgramTest {

    private static final String CONNECTION = "LoginId=login;TransactionKey=key";

    /**
     * Output is decoded as UTF-8 and CRLF turned into LF so expectations hold on any platform; the
     * text becomes the failure message when the exit code differs.
     */
    private static String run(int expectedExit, String stdin, String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int exit = Main.run(args, new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, "UTF-8"));
        String text = out.toString("UTF-8").replace("\r\n", "\n");
        assertEquals(expectedExit, exit, text);
        return text;
    }

    @Test
    void selectGivesTheRowsFilteredLocallyWithColumnListAndLimit() throws Exception {
        // The first argument is the connection string and the second a statement; empty cells
        // print as nothing between tabs.
        assertEquals("IndexName\tColumnName\tCatalogName\tSchemaName\tTableName\tIsUnique\tIsPrimary\tType\tSortOrder\n"
                + "PK_TransactionList\tTransId\t\t\tTransactionList\ttrue\ttrue\tstring\tA\n",
                run(0, "", CONNECTION, "SELECT * FROM Sys_Indexes WHERE TableName = 'TransactionList'"));
        // ColumnName is no input of Sys_Indexes: evaluated on the rows
        assertEquals("ColumnName\tTableName\nAccountType\tBatchStatistics\n",
                run(0, "", CONNECTION, "SELECT ColumnName, TableName FROM Sys_Indexes WHERE TableName = 'BatchStatistics' AND ColumnName <> 'BatchId'"));
        // The alias renames the header, and LIMIT 1 keeps only the first row.
        assertEquals("C\tIsPrimary\nBatchId\ttrue\n",
                run(0, "", CONNECTION, "SELECT ColumnName AS C, IsPrimary FROM Sys_Indexes WHERE TableName = 'BatchStatistics' LIMIT 1"));
        // An unknown column gives exit code 1 and a single error line.
        assertEquals("Error: The column [Nope] does not exist in the table [Sys_Indexes].\n",
                run(1, "", CONNECTION, "SELECT Nope FROM Sys_Indexes WHERE TableName = 'BatchStatistics'"));
    }

    @Test
    void truncateAndNativeExecuteAreRefused() throws Exception {
        assertEquals("Error: The query cannot be executed: [TRUNCATE] is not supported.\n",
                run(1, "", CONNECTION, "TRUNCATE TABLE TransactionList"));
        // one statement a line from standard input; a failed one gives exit code 1, the others still run
        assertEquals("Error: The query cannot be executed: [NATIVEEXECUTE] is not supported.\n"
                + "TableName\nTransactionList\n",
                run(1, "NATIVEEXECUTE 'select 1'\n\nSELECT TableName FROM Sys_Indexes WHERE TableName = 'TransactionList'\n", CONNECTION));
    }

    @Test
    void queryRowsHandlerWritesSchemaRowsThenDataRowsWithBoundParameters() throws Exception {
        DbConnection connection = new DbConnection(CONNECTION);
        // A connection string without a URL gets DEFAULT_URL.
        assertEquals(DbConnection.DEFAULT_URL, connection.getProperty("URL"));
        Vector<RowEntry> entries = new Vector<RowEntry>();
        // Every entry the handler emits is appended to entries through this callback.
        ResponseContext context = new ResponseContext(entries::add);
        QueryParameters parameters = new QueryParameters();
        parameters.set("@table", "BatchStatistics");
        context.setObject("connection", connection);
        context.setObject("dataaccess", connection.getDataAccess());
        context.setObject("parameters", parameters);
        context.getParameters().set("query", "SELECT ColumnName, IsUnique FROM Sys_Indexes WHERE TableName = @table");
        new QueryRowsHandler().execute(context);

        // Two schema entries, one per selected column, come first, then one data entry per row,
        // BatchId then AccountType.
        assertEquals(4, entries.size());
        ParameterMap schema = entries.get(1).getSchema();
        assertEquals("true", schema.get("@isschema"));
        assertEquals("1", schema.get("Ordinal"));
        assertEquals("IsUnique", schema.get("ColumnName"));
        assertEquals("BOOLEAN", schema.get("DataTypeName"));
        assertEquals("Sys_Indexes", schema.get("TableName"));
        // Data lookups ignore case, so "columnname" reads ColumnName.
        assertEquals("AccountType", entries.get(3).getData().getValue("columnname"));
        assertEquals("true", entries.get(3).getData().getValue("IsUnique"));

        // The empty parameters object leaves @table unbound, so execute fails naming the parameter
        // without its @.
        context.setObject("parameters", new QueryParameters());
        try {
            new QueryRowsHandler().execute(context);
            throw new AssertionError("an unbound parameter must fail");
        } catch (DataException e) {
            assertEquals("No value was given for the parameter [table].", e.getMessage());
        }

        // no query given: nothing runs
        entries.clear();
        new QueryRowsHandler().execute(new ResponseContext(entries::add));
        assertEquals(0, entries.size());
    }
}
