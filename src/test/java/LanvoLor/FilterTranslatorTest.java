/*
 * Checks how FilterTranslator splits a WHERE clause, using each table's column metadata, into
 * criteria sent to the source and conditions kept for checking rows locally. TranslationResult
 * exposes both halves, a support level, key filters and a matches test over row maps. QueryBinding
 * then reads the sent criteria back as named values. Row maps are built from alternating name and
 * value arguments.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FilterTranslatorTest {

    /**
     * Uses a fresh Database each time, so the split depends only on the query and the table
     * metadata.
     */
    private static TranslationResult split(SqlQuery q) throws DataException {
        return new FilterTranslator().translate(new Database(), q);
    }

    /**
     * Pairs the arguments as name, value; an odd count fails on the missing value.
     */
    private static Map<String, String> row(String... nameValues) {
        Map<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < nameValues.length; i += 2) {
            row.put(nameValues[i], nameValues[i + 1]);
        }
        return row;
    }

    @Test
    void transactionListSendsBatchIdAndKeepsTheRestLocal() throws DataException {
        SqlQuery q = SqlQuery.parse("SELECT * FROM TransactionList WHERE BatchId = '7' AND TransactionStatus = 'settledSuccessfully'");
        TranslationResult r = split(q);
        assertEquals("[[BatchId] = '7']", r.getCriteria().toString());
        // The translator stores the sent criteria back on the query, which is what QueryBinding
        // reads below.
        assertEquals(r.getCriteria(), q.getCriteria());
        assertEquals("[[TransactionStatus] = 'settledSuccessfully']", r.getLocalConditions().toString());
        assertEquals(Support.Full, r.getSupport());
        // Key filter lookup ignores case, so "batchid" finds BatchId; a column that is not sent
        // gives null.
        assertEquals(KeyFilter.Level.Ultimate, ((KeyFilter)r.getKeyFilter("batchid")).getLevel());
        assertNull(r.getKeyFilter("TransactionStatus"));
        // matches tests only the local conditions, and row names match regardless of case, so the
        // BatchId value is never looked at.
        assertTrue(r.matches(row("TRANSACTIONSTATUS", "settledSuccessfully", "BatchId", "anything")));
        assertFalse(r.matches(row("TransactionStatus", "voided")));

        QueryBinding b = new QueryBinding(q.getStatement(), DataSourceUtils.getTable(null, "TransactionList"));
        b.setCriteria(q.getCriteria());
        assertEquals("7", b.getCriteriaValues().get("batchid"));
        // No date criterion was sent, so the first date condition has no value.
        assertNull(b.getFirstDateCondition().value);

        // IN is not among BatchId's operators: left local, nothing sent; so are OR and NOT
        r = split(SqlQuery.parse("SELECT * FROM TransactionList WHERE BatchId IN ('1', '2') OR TransId = '3'"));
        assertTrue(r.getCriteria().isEmpty());
        // With NOT on TransId both conditions stay local: BatchId 2 with TransId 4 passes, BatchId
        // 3 fails the IN, TransId 3 fails the NOT.
        r = split(SqlQuery.parse("SELECT * FROM TransactionList WHERE BatchId IN ('1', '2') AND NOT TransId = '3'"));
        assertTrue(r.getCriteria().isEmpty());
        assertEquals(2, r.getLocalConditions().size());
        assertTrue(r.matches(row("BatchId", "2", "TransId", "4")));
        assertFalse(r.matches(row("BatchId", "3", "TransId", "4")));
        assertFalse(r.matches(row("BatchId", "2", "TransId", "3")));
    }

    @Test
    void settledBatchListSendsSettlementTimeAsPartial() throws DataException {
        SqlQuery q = SqlQuery.parse("SELECT * FROM SettledBatchList WHERE SettlementTime <= '2026-01-01' "
                + "AND IncludeStatistics = 'true' AND BatchId = '12'");
        TranslationResult r = split(q);
        // The sent criteria keep query order, while BatchId stays local for this table.
        assertEquals("[[SettlementTime] <= '2026-01-01', [IncludeStatistics] = 'true']", r.getCriteria().toString());
        assertEquals("[[BatchId] = '12']", r.getLocalConditions().toString());
        assertEquals(Support.Partial, r.getSupport());
        // Partial: SettlementTime is checked on the rows again, the input IncludeStatistics is not
        assertTrue(r.matches(row("BatchId", "12", "SettlementTime", "2025-12-31T23:00:00Z")));
        assertFalse(r.matches(row("BatchId", "12", "SettlementTime", "2026-01-01T00:00:01Z")));

        QueryBinding b = new QueryBinding(q.getStatement(), DataSourceUtils.getTable(null, "SettledBatchList"));
        b.setCriteria(q.getCriteria());
        // The <= condition on SettlementTime becomes the last date bound with its operator, and no
        // first bound exists.
        assertEquals("2026-01-01", b.getLastDateCondition().value);
        assertEquals("<=", b.getLastDateCondition().operator);
        assertNull(b.getFirstDateCondition().value);
        assertEquals("true", b.getIncludeStatistics());

        // > is supported and not partial; an input without other:filterable (Sys_Indexes' TableName) is sent
        r = split(SqlQuery.parse("SELECT * FROM SettledBatchList WHERE SettlementTime > '2025-06-01'"));
        assertEquals(1, r.getCriteria().size());
        assertEquals(Support.Full, r.getSupport());
        r = split(SqlQuery.parse("SELECT * FROM Sys_Indexes WHERE TableName = 'TransactionList'"));
        // Input values are keyed by lowercase name.
        assertEquals("TransactionList", r.getInputs().get("tablename"));
    }
}
