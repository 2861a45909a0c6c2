/*
 * These tests check SqlQuery.parse for NATIVEEXECUTE, SELECT, EXEC and TRUNCATE statements and for
 * parameter templates. A syntax error is never thrown. It leaves a null statement and an UNKNOWN
 * type, and keeps a message starting with "Syntax error: ". Other checks cover the parsed parts:
 * table name, column names, limit, WHERE tree, joins, grouping, and EXEC parameters.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlQueryTest {

    @Test
    void nativeExecuteParsesAndReportsItsErrors() {
        // The quoted native text is returned without its quotes, and a trailing semicolon is
        // accepted.
        SqlQuery q = SqlQuery.parse("NATIVEEXECUTE 'CREATE TABLE a LIKE b';");
        assertEquals(SqlType.NATIVEEXECUTE, q.getType());
        assertEquals("CREATE TABLE a LIKE b", ((NativeExecuteStatement)q.getStatement()).getNativeStatement());

        // The keyword matches in any case, and unquoted text after it is taken as it stands.
        q = SqlQuery.parse("nativeexecute DROP TABLE x");
        assertEquals("DROP TABLE x", ((NativeExecuteStatement)q.getStatement()).getNativeStatement());

        // Nothing after the keyword is an error, and so is any token after a quoted statement.
        q = SqlQuery.parse("NATIVEEXECUTE ");
        assertNull(q.getStatement());
        assertTrue(q.getErrorMessage().contains("Expected a native statement after 'NativeExecute'"), q.getErrorMessage());

        q = SqlQuery.parse("NATIVEEXECUTE 'DROP TABLE x' SELECT 1");
        assertNull(q.getStatement());
        assertTrue(q.getErrorMessage().contains("Unexpected token encountered: [SELECT]."), q.getErrorMessage());
    }

    @Test
    void syntaxErrorsAreKeptNotThrown() {
        // The cases are a missing select list, an unterminated string, a bare operand as
        // condition, a non-numeric LIMIT, an UPDATE, and two statements.
        for (String sql : new String[] { "SELECT FROM TransactionList", "SELECT * FROM T WHERE a = 'b",
                "SELECT * FROM T WHERE a", "SELECT * FROM T LIMIT x", "UPDATE T SET a = 1", "SELECT * FROM T; SELECT 1" }) {
            SqlQuery q = SqlQuery.parse(sql);
            assertNull(q.getStatement(), sql);
            assertEquals(SqlType.UNKNOWN, q.getType());
            assertTrue(q.getErrorMessage().startsWith("Syntax error: "), sql);
        }
    }

    @Test
    void statementsParse() throws DataException {
        SqlQuery q = SqlQuery.parse("SELECT TransId, [SettleAmount] AS amt FROM TransactionList "
                + "WHERE BatchId = '1' AND (Amount >= -2.5 OR NOT TransId IN (1, 2)) AND x IS NOT NULL LIMIT 3");
        SelectQuery s = (SelectQuery)q.getStatement();
        assertEquals("TransactionList", s.getTableName());
        // The alias replaces the column name when one is given.
        assertArrayEquals(new String[] { "TransId", "amt" }, s.getColumnNames());
        assertEquals(3, s.getLimit());
        // toString brackets every identifier and wraps each AND and OR node in parentheses.
        // Chained ANDs nest to the left, so the result is (A AND (B OR C)) AND D, and NOT binds
        // tighter than OR.
        assertEquals("(([BatchId] = '1' AND ([Amount] >= -2.5 OR NOT [TransId] IN (1, 2))) AND [x] IS NOT NULL)",
                s.getWhere().toString());

        // An alias without AS is accepted, and a missing LIMIT reads as -1.
        s = (SelectQuery)SqlQuery.parse("SELECT DISTINCT COUNT(*), SUM(SettleAmount) total FROM TransactionList t "
                + "JOIN Batches b ON t.BatchId = b.BatchId GROUP BY t.BatchId").getStatement();
        assertTrue(s.isDistinct());
        assertEquals("COUNT(*)", s.getItems().get(0).getExpression().toString());
        assertEquals("total", s.getItems().get(1).getAlias());
        assertEquals("t", s.getTableAlias());
        assertEquals(1, s.getJoins().size());
        assertEquals(1, s.getGroupBy().size());
        assertEquals(-1, s.getLimit());
        assertTrue(((SelectQuery)SqlQuery.parse("select * from Sys_Indexes").getStatement()).isSelectAll());

        // Parameter lookup ignores case and the @ prefix. A #2 suffix adds a second value under
        // the same name, and NULL is stored as null.
        q = SqlQuery.parse("EXEC ChargeCreditCard Amount = 10.5, LineItemId = 'a', LineItemId#2 = 'b', @CardCode = NULL");
        assertEquals(SqlType.EXECUTE, q.getType());
        ExecuteStatement e = (ExecuteStatement)q.getStatement();
        assertEquals("ChargeCreditCard", e.getTableName());
        assertEquals("10.5", e.getParameters().get("amount"));
        assertEquals(2, e.getParameters().getCount("LineItemId"));
        assertEquals("b", e.getParameters().getValue("LineItemId", 1));
        assertNull(e.getParameters().get("CardCode"));

        // The statement doubles as the template when parameters exist, and the template is null
        // otherwise. The ? gets its 1-based position, "2", as its name.
        q = SqlQuery.parse("SELECT * FROM TransactionList WHERE BatchId = @batch AND TransId = ?");
        assertSame(q.getStatement(), q.getTemplate());
        assertEquals("2", q.getParameters().get(1).getName());
        // A value set on the @batch parameter reaches FilterTranslator as the input for the
        // compared column, BatchId.
        q.getParameters().get(0).setValue("9");
        assertEquals("9", new FilterTranslator().translate(null, q).getInputs().get("BatchId"));
        assertNull(SqlQuery.parse("SELECT * FROM T").getTemplate());

        q = SqlQuery.parse("TRUNCATE TABLE TransactionList");
        assertEquals(SqlType.TRUNCATE, q.getType());
        assertEquals("TransactionList", q.getStatement().getTableName());
    }
}
