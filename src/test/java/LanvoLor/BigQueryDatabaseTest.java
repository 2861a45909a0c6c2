/*
 * Exercises the BigQuery flavour of JdbcDatabase, which openTarget picks from the URL property of
 * a Database. Each test opens its own targets and drives them through schema creation, temp table
 * creation, row writing and metadata calls. It then reads the results back with plain JDBC on the
 * target's own connection and closes it, so no state carries from one test to the next.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class BigQueryDatabaseTest {

    /**
     * Builds a Database holding only the URL property and lets openTarget choose the
     * implementation; thin is passed on unchanged, true in the first test and false in the second.
     */
    private static JdbcDatabase open(String url, boolean thin) throws Exception {
        Database target = new Database();
        target.setProperty("URL", url);
        return JdbcDatabase.openTarget(target, thin);
    }

    @Test
    void tempTableLikeOriginalAndRowsWrittenWithoutTransaction() throws Exception {
        JdbcDatabase db = open("jdbc:googlebigquery:ProjectId=acme-dw", true);
        // A googlebigquery URL must yield the BigQuery subclass, or the bracket quoting and temp
        // table expectations below would not hold.
        assertTrue(db instanceof BigQueryDatabase);
        try (Statement st = db.connection.createStatement()) {
            st.execute("CREATE SCHEMA [sales]");
            st.execute("CREATE TABLE [sales].[Orders] ([Id] INTEGER, [Customer Name] VARCHAR(40))");
            // Orders_tmp already exists with one unrelated column, Stale; the column list read
            // back after createTempTable holds only the columns of Orders, so the old layout was
            // not kept.
            st.execute("CREATE TABLE [sales].[Orders_tmp] ([Stale] INTEGER)");
        }
        // The temp id carries a bracketed schema "[sales]"; the returned TableId has the brackets
        // removed, as the asserts on schema and table show.
        TableId temp = db.createTempTable(TableId.of("acme-dw", "sales", "Orders"),
            TableId.of("acme-dw", "[sales]", "Orders_tmp"), true, new TransferOptions());
        assertEquals("sales", temp.getSchema());
        assertEquals("Orders_tmp", temp.getTable());
        List<String> names = new ArrayList<>();
        try (ResultSet cols = db.connection.getMetaData().getColumns(null, "sales", "Orders_tmp", null)) {
            while (cols.next())
                names.add(cols.getString("COLUMN_NAME"));
        }
        assertEquals(List.of("Id", "Customer Name"), names);

        ColumnInfo[] columns = {
            new ColumnInfo(0, "Id", "Orders", null, Types.INTEGER, 10, 10, 0, true, null),
            new ColumnInfo(1, "Customer Name", "Orders", null, Types.VARCHAR, 40, 0, 0, false, null) };
        Vector<String[]> rows = new Vector<>();
        rows.add(new String[] { "1", "Ann" });
        rows.add(new String[] { "2", null });
        TransferOptions ops = new TransferOptions();
        // Two rows, the second with a null name, go through a DataCursor into the writer; write
        // returns the number of rows written, 2 here.
        RowWriter writer = db.createWriter(new DataCursor(columns, rows), temp, ops);
        assertEquals(2, writer.write());
        try (Statement st = db.connection.createStatement();
                ResultSet rs = st.executeQuery("SELECT [Id], [Customer Name] FROM [sales].[Orders_tmp] ORDER BY [Id]")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
            assertEquals("Ann", rs.getString(2));
            assertTrue(rs.next());
            // The null cell must come back as SQL NULL, not as an empty string.
            assertNull(rs.getString(2));
            assertFalse(rs.next());
        }

        // With no original table the call fails with this message before anything is created.
        Exception e = assertThrows(Exception.class,
            () -> db.createTempTable(null, TableId.of(null, "sales", "Orders_tmp"), false, ops));
        assertEquals("Lack of the original table name or temp table name.", e.getMessage());
        db.close();
    }

    @Test
    void dataTypesReservedColumnsAndQuoting() throws Exception {
        JdbcDatabase withUuid = open("jdbc:googlebigquery:ProjectId=types", false);
        JdbcDatabase withoutUuid = open("jdbc:googlebigquery:ProjectId=types;OmitTypes=UUID", false);
        // OmitTypes=UUID drops UUID from the list; the other fifteen names keep this order, and
        // without the option UUID comes last, making sixteen.
        assertEquals(List.of("VARCHAR", "CHAR", "BIT", "BINARY", "VARBINARY", "BIGINT", "INTEGER", "SMALLINT", "FLOAT",
            "DOUBLE", "DECIMAL", "DATE", "TIME", "TIMESTAMP", "DATETIME"), typeNames(withoutUuid));
        List<String> names = typeNames(withUuid);
        assertEquals("UUID", names.get(names.size() - 1));
        assertEquals(16, names.size());

        // The reserved filter rejects the pseudo columns _PARTITION and _ROW_TIMESTAMP and accepts
        // ordinary names, including ones with spaces.
        ColumnFilter reserved = withUuid.getReservedColumns();
        assertFalse(reserved.accept("_PARTITION"));
        assertFalse(reserved.accept("_ROW_TIMESTAMP"));
        assertTrue(reserved.accept("Customer Name"));
        // Each of project, dataset and table is bracketed and the parts joined with dots; a name
        // that itself holds a closing bracket raises DataException instead.
        assertEquals("[my-project].[sales].[Orders]", withUuid.quoteTableName(TableId.of("my-project", "sales", "Orders")));
        assertThrows(DataException.class, () -> withUuid.quoteTableName(TableId.of("Orders]")));
        withUuid.close();
        withoutUuid.close();
    }

    private static List<String> typeNames(JdbcDatabase db) throws Exception {
        List<String> names = new ArrayList<>();
        // getDataTypes yields plain objects, each cast to DataTypeInfo to read its name.
        for (Object d : db.getDataTypes())
            names.add(((DataTypeInfo) d).name);
        return names;
    }

    @Test
    void bigQueryUrls() {
        // Both the googlebigquery prefix and the cdata form naming GoogleBigQuery count; other
        // drivers do not, and null gives false rather than an exception.
        assertTrue(BigQueryDatabase.isBigQueryUrl("jdbc:googlebigquery:ProjectId=p"));
        assertTrue(BigQueryDatabase.isBigQueryUrl("jdbc:cdata:GoogleBigQuery:x"));
        assertFalse(BigQueryDatabase.isBigQueryUrl("jdbc:h2:mem:x"));
        assertFalse(BigQueryDatabase.isBigQueryUrl(null));
    }
}
