/*
 * Exercises the script engine behind the AuthorizeNet source: ScriptRunner parses a script into
 * elements and runs it against an ExecutionContext for a method name, returning the pushed rows as
 * FeedItems. The tests cover the built-in system scripts, a resource script, element validation,
 * formatters in attribute expressions, session delegation, licence scripts, metadata caching and
 * paged ops. The metadata cache and OpRegistry are reached through static calls, and getTable
 * returns one object whatever Database is passed, so clears and registrations made here stay
 * visible to later tests in the same run.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.jupiter.api.Test;

public class ScriptEngineTest {

    /**
     * Attributes come in name, value pairs and are set on the context before the named built-in
     * script runs with the given method, which may be null.
     */
    private static Vector<FeedItem> run(String setting, String method, String... attrs) throws Exception {
        ExecutionContext ctx = new ExecutionContext();
        for (int i = 0; i < attrs.length; i += 2) {
            ctx.set(attrs[i], attrs[i + 1]);
        }
        return ScriptRunner.run(AuthorizeNetScripts.getAuthorizeNet().getSetting(setting), ctx, method);
    }

    private static String testScript() throws Exception {
        // engine-test.rsb is read from the classpath beside this class.
        try (InputStream in = ScriptEngineTest.class.getResourceAsStream("engine-test.rsb")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void sysIndexesListsTheKeyColumns() throws Exception {
        Vector<FeedItem> rows = run("SYS_INDEXES.RSD", "GET", "TableName", "TransactionList");
        assertEquals(1, rows.size());
        FeedItem row = rows.get(0);
        assertEquals("TransId", row.get("ColumnName"));
        // Row attribute names match regardless of case.
        assertEquals("TransactionList", row.get("tablename"));
        assertEquals("true", row.get("IsPrimary"));
        assertEquals("true", row.get("IsUnique"));
        assertEquals("string", row.get("Type"));
        assertEquals("PK_TransactionList", row.get("IndexName"));
        // BatchStatistics gives two rows, BatchId first and AccountType second.
        rows = run("SYS_INDEXES.RSD", "GET", "TableName", "BatchStatistics");
        assertEquals("BatchId", rows.get(0).get("ColumnName"));
        assertEquals("AccountType", rows.get(1).get("ColumnName"));
        // An unknown table fails with its name in the message.
        DataException e = assertThrows(DataException.class, () -> run("SYS_INDEXES.RSD", "GET", "TableName", "NoTable"));
        assertTrue(e.getMessage().contains("NoTable"));
    }

    @Test
    public void callRunsFirstOnceAndPushEmitsEachRow() throws Exception {
        ExecutionContext ctx = new ExecutionContext();
        Vector<FeedItem> rows = ScriptRunner.run(testScript(), ctx, "GET");
        // Three rows: one from the first part, then one per key column, each carrying its own
        // title, description and ColumnName.
        assertEquals(3, rows.size());
        assertEquals("first TransId", rows.get(0).get("rss:title"));
        assertEquals("of TransactionDetailItems", rows.get(0).get("rss:description"));
        assertEquals("TransactionDetailItems.TransId", rows.get(1).get("rss:title"));
        assertEquals("key Trans id", rows.get(1).get("rss:description"));
        assertEquals("TransactionDetailItems.ItemId", rows.get(2).get("rss:title"));
        assertEquals("key Item id", rows.get(2).get("rss:description"));
        assertEquals("ItemId", rows.get(2).get("ColumnName"));
        // the nested method="GET" part runs only for GET
        assertEquals(0, ScriptRunner.run(testScript(), ctx, null).size());
    }

    @Test
    public void elementsRefuseWhatTheyDoNotTake() {
        // head opens a call whose output item is named i and tail closes it, so push elements can
        // be placed between them.
        String head = "<rsb:script xmlns:rsb=\"x\"><rsb:call op=\"coreListIndexes\" output=\"i\">";
        String tail = "</rsb:call></rsb:script>";
        ElementException e = assertThrows(ElementException.class,
                () -> ScriptParser.parse(head + "<rsb:push item=\"i\" bogus=\"1\" />" + tail));
        assertTrue(e.getMessage().contains("Unknown attribute bogus"), e.getMessage());
        e = assertThrows(ElementException.class,
                () -> ScriptParser.parse("<rsb:script><api:first><rsb:set attr=\"a\" /></api:first></rsb:script>"));
        assertTrue(e.getMessage().contains("can only be within api:call or api:enum"), e.getMessage());
        DataException d = assertThrows(DataException.class,
                () -> ScriptRunner.run(head + "<rsb:push item=\"other\" />" + tail, new ExecutionContext(), null));
        assertTrue(d.getMessage().contains("No such item other"), d.getMessage());
    }

    /**
     * Evaluates the bracketed parts of the text against the process state, passing each value
     * through the formatters chained after "|"; text outside brackets is copied.
     */
    private static String eval(ProcessState ps, String text) throws DataException {
        return new AttributeExpression(text, null).evaluate(ps);
    }

    @Test
    public void formattersInAttributeExpressions() throws Exception {
        ExecutionContext ctx = new ExecutionContext();
        ctx.set("x", "abbc");
        ctx.set("n", "16");
        ProcessState ps = new ProcessState(ctx, null);
        // charcode gives the code of the first character, 97 for the leading a of abbc; a missing
        // attribute gives 0.
        assertEquals("97", eval(ps, "[x | charcode()]"));
        assertEquals("0", eval(ps, "[missing | charcode()]"));
        // sqrt returns a double as text, so 16 gives 4.0 and a second sqrt gives 2.0; the literal
        // "v=" is kept in front.
        assertEquals("v=4.0", eval(ps, "v=[n | sqrt()]"));
        assertEquals("2.0", eval(ps, "[n | sqrt() | sqrt()]"));
        // min compares numbers across the piped value and its arguments and prints the smallest:
        // 16, 20 and 3.50 give 3.5; without a piped value only the arguments count.
        assertEquals("3.5", eval(ps, "[n | min(20, '3.50')]"));
        assertEquals("-1", eval(ps, "[min(5, -1, 2)]"));
        // Every match is replaced, so b+ turns bb into one B; a third argument sets where matching
        // starts, so from 3 only the c changes, and 10, past the end, leaves abbc unchanged.
        assertEquals("aBc", eval(ps, "[x | regexreplace('b+', 'B')]"));
        assertEquals("abbX", eval(ps, "[x | regexreplace('[bc]', 'X', 3)]"));
        assertEquals("abbc", eval(ps, "[x | regexreplace('b', 'X', 10)]"));
        // Escaped brackets print as they are, and _input.x reads the same attribute as x.
        assertEquals("[abbc]", eval(ps, "\\[[_input.x]\\]"));
        // sqrt with nothing piped in fails on its parameter count; a value that is not a number
        // fails with the value in the message.
        DataException e = assertThrows(DataException.class, () -> eval(ps, "[sqrt()]"));
        assertEquals("SQRT: You must set one parameter.", e.getMessage());
        e = assertThrows(DataException.class, () -> eval(ps, "[x | sqrt()]"));
        assertTrue(e.getMessage().contains("abbc"), e.getMessage());
        e = assertThrows(DataException.class, () -> eval(ps, "[x | regexreplace('b')]"));
        assertTrue(e.getMessage().contains("both the search string and the replacement"), e.getMessage());
        e = assertThrows(DataException.class, () -> eval(ps, "[x | nosuch()]"));
        assertTrue(e.getMessage().contains("nosuch"), e.getMessage());
        // An unclosed bracket is a parse error, ElementException, not a DataException.
        assertThrows(ElementException.class, () -> eval(ps, "[x | sqrt()"));
    }

    @Test
    public void delegatingSessionFollowsTheCurrentSession() throws Exception {
        ProcessState ps = new ProcessState(new ExecutionContext(), null);
        Session first = ps.getSession();
        // The DelegatingSession forwards each call to whatever session the process state holds at
        // that moment, so setSession below redirects it.
        Session ds = new DelegatingSession(ps);
        ds.putValue("k", "1");
        assertEquals("1", first.getValue("k", true));
        Session second = new Session();
        ps.setSession(second);
        assertNull(ds.getValue("k", false));
        // After inheriting from first, k is found through a lookup with false and at level 1, but
        // not through a lookup with true.
        ds.inherit(first, true);
        assertEquals("1", ds.getValue("k", false));
        assertNull(ds.getValue("k", true));
        assertEquals("1", ds.getStringAtLevel("k", true, 1));
        // getChild with true creates node, and selecting it makes setValue write under it, read
        // back as the path node/v; selecting a missing element fails.
        ds.getChild("node", true);
        ds.selectElement("node");
        ds.setValue("v", "2");
        assertEquals("2", second.lookup("node/v"));
        assertThrows(DataException.class, () -> ds.getInt("v", true));
        assertThrows(DataException.class, () -> ds.selectElement("none"));
        // With second already inheriting from first, inheriting the other way round raises
        // DataException.
        assertThrows(DataException.class, () -> first.inherit(second, true));
    }

    @Test
    public void licenceActivationIsRefused() throws Exception {
        // The licence file goes in a fresh temp directory, so its absence afterwards shows nothing
        // was written.
        File file = new File(Files.createTempDirectory("lic").toFile(), "license.lic");
        DataException e = assertThrows(DataException.class, () -> run("SYS_ACTIVATELICENSE.RSB", null,
                "ProductKey", "ABCD-EFGH", "FileLocation", file.getPath()));
        assertTrue(e.getMessage().contains("refused"), e.getMessage());
        assertFalse(file.exists());
        assertThrows(DataException.class, () -> run("SYS_INSTALLTRIALLICENSE.RSB", null,
                "Name", "n", "Email", "e@example.com", "FileLocation", file.getPath()));
        assertFalse(file.exists());
    }

    @Test
    public void metadataIsCachedUntilCleared() throws Exception {
        DataTable table = DataSourceUtils.getTable(null, "TransactionList");
        // Table lookup ignores name case and the Database argument and returns the same cached
        // object.
        assertSame(table, DataSourceUtils.getTable(new Database(), "transactionlist"));
        // Column lookup ignores case too.
        assertEquals("submitTimeUTC", table.getColumn("SUBMITTIME").getProperty("other:xpath"));
        assertEquals("datetime", table.getColumn("SubmitTime").getType());
        assertTrue(table.getColumn("TransId").isKey());
        AuthorizeNetScripts scripts = AuthorizeNetScripts.getAuthorizeNet();
        // Every built-in script parses to a root element named rsb:script.
        for (String name : scripts.getSettingNames()) {
            assertEquals("rsb:script", ScriptParser.parse(scripts.getSetting(name)).name);
        }
        assertEquals("=,<,>,<=,>=", DataSourceUtils.getTable(null, "SettledBatchList")
                .getColumn("SettlementTime").getProperty("other:supportedoperators"));
        DataTable proc = DataSourceUtils.getProcedure(null, "SYS_ClearMetadataCache");
        assertEquals("CacheType", proc.getInputs().get(0).getName());
        // Clearing Procedures drops only procedure metadata: the table keeps its identity while
        // the procedure is rebuilt.
        run("SYS_CLEARMETADATACACHE.RSB", null, "CacheType", "Procedures");
        assertSame(table, DataSourceUtils.getTable(null, "TransactionList"));
        assertNotSame(proc, DataSourceUtils.getProcedure(null, "SYS_ClearMetadataCache"));
        // Tables with a Name clears that one table; with no arguments every cache is cleared; an
        // unknown CacheType is refused.
        run("SYS_CLEARMETADATACACHE.RSB", null, "CacheType", "Tables", "Name", "TransactionList");
        DataTable again = DataSourceUtils.getTable(null, "TransactionList");
        assertNotSame(table, again);
        run("SYS_CLEARMETADATACACHE.RSB", null);
        assertNotSame(again, DataSourceUtils.getTable(null, "TransactionList"));
        assertThrows(DataException.class, () -> run("SYS_CLEARMETADATACACHE.RSB", null, "CacheType", "Bogus"));
    }

    /** completes two rows, then one, then none; each row carries the page number as rows@next */
    static class PagedOp implements DataSourceHandler {
        /**
         * Records the rows@next value at each call, "null" on the first.
         */
        final Vector<String> seen = new Vector<String>();

        public String getName() {
            return "testPaged";
        }

        public void execute(ExecutionContext context) throws DataException {
            seen.add(String.valueOf(context.get("rows@next")));
            // Page 0 emits two rows, page 1 one, page 2 none; each row sets rows@next to page plus
            // one, which makes the runner call the op again.
            int page = StringUtils.toInt(context.get("rows@next"), 0);
            for (int i = 0; i < 2 - page; i++) {
                context.put("Row", page + "." + i);
                context.put("rows@next", String.valueOf(page + 1));
                // complete emits the context's current values as a row.
                context.complete();
            }
        }
    }

    @Test
    public void opsLeavingRowsAtNextRunAgainUntilNoRow() throws Exception {
        PagedOp op = new PagedOp();
        // Registering under the op name lets the push element find this same instance.
        OpRegistry.register("testPaged", () -> op);
        Vector<FeedItem> rows = ScriptRunner.run("<rsb:script><rsb:push op=\"testPaged\" /></rsb:script>", new ExecutionContext(), null);
        // Three calls with null, 1 and 2 give rows 0.0, 0.1 and 1.0, the last at index 2.
        assertEquals("[null, 1, 2]", op.seen.toString());
        assertEquals(3, rows.size());
        assertEquals("1.0", rows.get(2).get("Row"));
    }
}
