/*
 * These tests check when a single-table aggregate query counts as sliceable and what SQL the
 * rewriter builds for it. The rewrite aggregates per slice, then filters the slices, then combines
 * them with an outer aggregate, or returns null when it declines. A separate test covers the
 * connection setting that turns the feature on, and the DISTINCT path. That path records a flag in
 * the RewriteContext and marks the WHERE column's metadata on the parsed query itself.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SlicedAggregateRewriterTest {

   /**
    * The parse error message is the assertion's failure text, so a bad test query reports why it
    * failed. The cast assumes every query passed in is a SELECT.
    */
   private static SelectQuery parse(String sql) {
      SqlQuery parsed = SqlQuery.parse(sql);
      assertNotNull(parsed.getStatement(), parsed.getErrorMessage());
      return (SelectQuery)parsed.getStatement();
   }

   /**
    * Passes through the rewriter's null so that declined queries can be checked with assertNull.
    */
   private static String rewrite(String sql, RewriteContext context) throws Exception {
      RewrittenQuery rewritten = new SlicedAggregateRewriter(parse(sql)).rewrite(context);
      return rewritten == null ? null : rewritten.getSql();
   }

   @Test
   void inListAggregateIsSummedOverPerSliceItems() throws Exception {
      // Both aggregates can be combined across slices, and the only condition is an IN on one
      // column, so the query is sliceable.
      String sql = "SELECT COUNT(*), SUM(SettleAmount) FROM TransactionList WHERE BatchId IN ('1', '2')";
      assertTrue(SlicedAggregateRewriter.isSliceable(parse(sql)));

      // h is the qualified prefix shared by the generated aliases; each use appends the item's
      // index digit and the closing bracket.
      String h = "[TransactionList].[HPC0123456789";
      // Innermost level: groups by BatchId, with COUNT as alias 0, SUM as alias 1 and BatchId as
      // alias 2. Middle level: applies the IN filter to alias 2 and SUMs aliases 0 and 1, so
      // per-slice counts are added. Outer level: re-selects both under the same aliases, and the
      // table name serves as the alias.
      assertEquals("SELECT " + h + "0] AS [HPC01234567890], " + h + "1] AS [HPC01234567891] FROM ("
            + "SELECT SUM(" + h + "0]) AS [HPC01234567890], SUM(" + h + "1]) AS [HPC01234567891] FROM ("
            + "SELECT COUNT(*) AS [HPC01234567890], SUM([SettleAmount]) AS [HPC01234567891], [BatchId] AS [HPC01234567892]"
            + " FROM [TransactionList] GROUP BY [BatchId]) AS [TransactionList]"
            + " WHERE " + h + "2] IN ('1', '2')) AS [TransactionList]", rewrite(sql, new RewriteContext()));

      // no WHERE: one level; MIN and MAX of the slices stay MIN and MAX
      assertEquals("SELECT MIN([t].[HPC01234567890]) AS [HPC01234567890], MAX([t].[HPC01234567891]) AS [HPC01234567891]"
            + " FROM (SELECT MIN([SettleAmount]) AS [HPC01234567890], MAX([SettleAmount]) AS [HPC01234567891]"
            + " FROM [TransactionList] AS [t]) AS [t]",
            rewrite("SELECT MIN(SettleAmount), MAX(SettleAmount) FROM TransactionList t", new RewriteContext()));

      // an aggregate the slices can't be combined by is not rewritten
      assertNull(rewrite("SELECT AVG(SettleAmount) FROM TransactionList WHERE BatchId IN ('1', '2')", new RewriteContext()));
   }

   @Test
   void groupingJoinsAndOtherConditionsAreNotSliceable() throws Exception {
      // Equality and IN joined by AND are accepted, as is a query with no WHERE at all.
      assertTrue(SlicedAggregateRewriter.isSliceable(parse("SELECT COUNT(*) FROM TransactionList WHERE BatchId = '1' AND TransId IN ('5')")));
      assertTrue(SlicedAggregateRewriter.isSliceable(parse("SELECT COUNT(*) FROM TransactionList")));

      // Each entry breaks one requirement: grouping, a join, a range comparison, inequality,
      // negation, or a select item that is not an aggregate.
      String[] notSliceable = {
         "SELECT BatchId, COUNT(*) FROM TransactionList WHERE BatchId IN ('1', '2') GROUP BY BatchId",
         "SELECT COUNT(*) FROM TransactionList t JOIN BatchStatistics b ON t.BatchId = b.BatchId WHERE t.BatchId IN ('1')",
         "SELECT COUNT(*) FROM TransactionList WHERE SettleAmount > 5",
         "SELECT COUNT(*) FROM TransactionList WHERE BatchId <> '1'",
         "SELECT COUNT(*) FROM TransactionList WHERE NOT BatchId IN ('1', '2')",
         "SELECT TransId FROM TransactionList WHERE BatchId IN ('1', '2')",
      };
      for (String sql : notSliceable) {
         assertFalse(SlicedAggregateRewriter.isSliceable(parse(sql)), sql);
      }

      // rewrite gives null for these two, and for a star mixed with an aggregate.
      assertNull(rewrite(notSliceable[0], new RewriteContext()));
      assertNull(rewrite(notSliceable[1], new RewriteContext()));
      assertNull(rewrite("SELECT COUNT(*), * FROM TransactionList", new RewriteContext()));
   }

   @Test
   void slicedAggregateSettingAndDistinctVirtualColumns() throws Exception {
      // The flag is read when the SessionContext is built, so a fresh one is made after the
      // property is set.
      Database connection = new Database();
      assertFalse(SlicedAggregateRewriter.hasSlicedAggregate(new SessionContext(connection)));
      connection.setProperty("SlicedAggregate", "true");
      assertTrue(SlicedAggregateRewriter.hasSlicedAggregate(new SessionContext(connection)));

      // With DISTINCT, the expected SQL keeps the original WHERE inside the innermost SELECT
      // instead of grouping by BatchId.
      SelectQuery query = parse("SELECT DISTINCT COUNT(*) FROM TransactionList WHERE BatchId IN ('1', '2')");
      RewriteContext context = new RewriteContext();
      String sql = new SlicedAggregateRewriter(query).rewrite(context).getSql();
      assertTrue(sql.contains("(SELECT DISTINCT COUNT(*) AS [HPC01234567890] FROM [TransactionList] WHERE [BatchId] IN ('1', '2'))"), sql);
      // The stored value is Boolean true, not the string "true".
      assertEquals(true, context.getProperties().get("SlicedAggregate"));
      // The cast works because the WHERE is a single IN comparison. The rewrite changed the parsed
      // query in place, giving its column metadata the virtual pseudo column marker and the column
      // name.
      ColumnMeta meta = ((IdentifierExpression)((Comparison)query.getWhere()).getLeft()).getMeta();
      assertEquals("true", meta.getInfo().getProperty("IsVirtualPseudoColumn"));
      assertEquals("BatchId", meta.getInfo().getColumnName());

      // without DISTINCT nothing is marked
      query = parse("SELECT COUNT(*) FROM TransactionList WHERE BatchId IN ('1', '2')");
      // A fresh context keeps the flag from the DISTINCT run from carrying over.
      context = new RewriteContext();
      new SlicedAggregateRewriter(query).rewrite(context);
      assertNull(context.getProperties().get("SlicedAggregate"));
      // Without DISTINCT, the identifier keeps the null metadata the parser left.
      assertNull(((IdentifierExpression)((Comparison)query.getWhere()).getLeft()).getMeta());
   }
}
