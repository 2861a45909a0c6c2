/*
 * Runs SQL statements through Main.run against an AuthNetGateway started on a local port for each
 * test, and checks the printed rows. run captures Main's tab-separated output, rows turns it into
 * header-keyed maps, column picks one column, and error expects an error line instead. Because the
 * gateway is started before and stopped after every test, changes made in the procedures test stay
 * inside that test, where each statement depends on the ones before it.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tables, procedures and Sys_Connect through Main against the Authorize.Net stand-in (stubs/AuthNetGateway). */
class AuthorizeNetTest {

    private AuthNetGateway gateway;
    private String url;

    @BeforeEach
    void start() throws Exception {
        // The gateway is set up with login merchant and key secret; sysConnect expects a refusal
        // when run passes the key wrong.
        gateway = new AuthNetGateway("merchant", "secret", Path.of("stubs/authnet-gateway.xml"));
        // Port 0 leaves the choice of port to start, whose returned number goes into the URL.
        url = "http://127.0.0.1:" + gateway.start(0) + "/xml/v1/request.api";
    }

    @AfterEach
    void stop() {
        gateway.stop();
    }

    /** Main's output for one statement: its header and rows, or "Error: ..." */
    private String run(String key, String sql) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The statement is passed as an argument, and the empty input stream gives Main nothing
        // more to read.
        Main.run(new String[] {"URL=" + url + ";LoginId=merchant;TransactionKey=" + key, sql},
                new ByteArrayInputStream(new byte[0]), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private List<Map<String, String>> rows(String sql) throws Exception {
        String text = run("secret", sql);
        assertTrue(!text.startsWith("Error:"), sql + " -> " + text);
        // Splits on both line endings; the first line is the header.
        String[] lines = text.split("\r?\n");
        String[] header = lines[0].split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (int i = 1; i < lines.length; i++) {
            // The -1 limit keeps trailing empty fields, so a row whose last values are empty still
            // has one value per header column.
            String[] values = lines[i].split("\t", -1);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int c = 0; c < header.length; c++) {
                row.put(header[c], values[c]);
            }
            rows.add(row);
        }
        return rows;
    }

    private List<String> column(String sql, String name) throws Exception {
        List<String> values = new ArrayList<String>();
        for (Map<String, String> row : rows(sql)) {
            values.add(row.get(name));
        }
        return values;
    }

    private String error(String sql) throws Exception {
        String text = run("secret", sql).trim();
        assertTrue(text.startsWith("Error: "), sql + " -> " + text);
        return text;
    }

    @Test
    void tablesWithoutKey() throws Exception {
        // Tables without a required key return everything; the lists follow the gateway's order.
        assertEquals(List.of("10001", "10002", "10003", "10004"), column("SELECT * FROM SettledBatchList", "BatchId"));
        List<Map<String, String>> unsettled = rows("SELECT * FROM UnsettledTransactionList");
        assertEquals(1, unsettled.size());
        assertEquals("60008", unsettled.get(0).get("TransId"));
        assertEquals("authorizedPendingCapture", unsettled.get(0).get("TransactionStatus"));
        assertEquals(List.of("500001", "500002"), column("SELECT * FROM CustomerProfiles", "CustomerProfileId"));
    }

    @Test
    void tablesByKey() throws Exception {
        // Two statistics rows for the one batch, checked by position.
        List<Map<String, String>> stats = rows("SELECT * FROM BatchStatistics WHERE BatchId = '10002'");
        assertEquals(2, stats.size());
        assertEquals("MasterCard", stats.get(0).get("AccountType"));
        assertEquals("80.00", stats.get(0).get("ChargeAmount"));
        assertEquals("15.00", stats.get(1).get("RefundAmount"));
        assertEquals(List.of("60001", "60002"), column("SELECT * FROM TransactionList WHERE BatchId = '10001'", "TransId"));
        // a condition evaluated on the rows: the LIMIT counts the rows that pass it
        assertEquals(List.of("60004"), column("SELECT TransId FROM TransactionList WHERE BatchId = '10002' AND SettleAmount < 20 LIMIT 1", "TransId"));
        Map<String, String> details = rows("SELECT * FROM TransactionDetails WHERE TransId = '60001'").get(0);
        assertEquals("INV-1001", details.get("InvoiceNumber"));
        assertEquals("10001", details.get("BatchId"));
        assertEquals("XXXX1111", details.get("CardNumber"));
        // one row per line item and per returned item; a returned item's id becomes the ItemId
        List<Map<String, String>> items = rows("SELECT * FROM TransactionDetailItems WHERE TransId = '60007'");
        assertEquals(List.of("M-1", "90001"), List.of(items.get(0).get("ItemId"), items.get(1).get("ItemId")));
        assertEquals("Membership", items.get(0).get("ItemName"));
        assertEquals("R01", items.get(1).get("ReturnedItemCode"));
        Map<String, String> profile = rows("SELECT * FROM CustomerProfileDetails WHERE CustomerProfileId = '500001'").get(0);
        assertEquals("ann@example.com", profile.get("Email"));
        assertEquals("510001", profile.get("CustomerPaymentProfileId"));
        assertEquals(List.of("60001", "60002"),
                column("SELECT * FROM CustomerProfileTransactionList WHERE CustomerProfileId = '500001'", "TransId"));
        assertEquals(List.of("800001"), column("SELECT * FROM Subscriptions WHERE SearchType = 'subscriptionActive'", "SubscriptionId"));
        // IncludeTransactions adds ArbTransactions, a column that holds the subscription's
        // transactions as JSON text.
        Map<String, String> sub = rows("SELECT * FROM SubscriptionDetails WHERE SubscriptionId = '800001' AND IncludeTransactions = 'true'").get(0);
        assertEquals("active", sub.get("Status"));
        assertTrue(sub.get("ArbTransactions").contains("\"TransId\":\"60002\""), sub.get("ArbTransactions"));
        // an unknown id: the gateway's "The record cannot be found." gives no rows
        assertEquals(0, rows("SELECT * FROM TransactionDetails WHERE TransId = '1'").size());
    }

    @Test
    void keyMissing() throws Exception {
        // Each keyed table refuses a query without its key and names the missing input in the
        // message.
        assertTrue(error("SELECT * FROM TransactionDetails").contains("TransId must be specified"));
        assertTrue(error("SELECT * FROM BatchStatistics").contains("BatchId must be specified"));
        assertTrue(error("SELECT * FROM Subscriptions").contains("SearchType must be specified"));
    }

    @Test
    void settledBatchListWithStatisticsInRange() throws Exception {
        // The window is built from today's UTC date, and LocalDate prints as yyyy-MM-dd;
        // IncludeStatistics and both SettlementTime bounds go into one query.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Map<String, String>> batches = rows("SELECT * FROM SettledBatchList WHERE IncludeStatistics = 'true'"
                + " AND SettlementTime >= '" + today.minusDays(50) + "' AND SettlementTime <= '" + today.minusDays(7) + "'");
        // Two of the four batches fall in the window; TotalCharge and TotalRefund are parsed as
        // doubles so only their values are compared.
        assertEquals(2, batches.size());
        assertEquals("10002", batches.get(0).get("BatchId"));
        assertEquals(80.0, Double.parseDouble(batches.get(0).get("TotalCharge")));
        assertEquals(15.0, Double.parseDouble(batches.get(0).get("TotalRefund")));
        assertEquals("10003", batches.get(1).get("BatchId"));
        assertEquals(42.5, Double.parseDouble(batches.get(1).get("TotalCharge")));
    }

    @Test
    void procedures() throws Exception {
        String card = "CardNumber = '4111111111111111', ExpirationDate = '2030-12', CardCode = '123'";
        // The new authorization's id is read back and followed through the later statements.
        String authorized = rows("EXEC AuthorizeCreditCard Amount = '5.00', CurrencyCode = 'USD', " + card).get(0).get("TransId");
        // The new transaction comes after 60008, the single unsettled transaction the gateway
        // starts with.
        assertEquals(List.of("60008", authorized), column("SELECT * FROM UnsettledTransactionList", "TransId"));
        // Capturing moves the authorization to capturedPendingSettlement, checked in
        // TransactionDetails below.
        rows("EXEC CaptureTransaction TransId = '" + authorized + "', Amount = '5.00'");
        assertEquals(List.of("capturedPendingSettlement"),
                column("SELECT * FROM TransactionDetails WHERE TransId = '" + authorized + "'", "TransactionStatus"));
        // Voiding 60008 changes its status but keeps it first in the unsettled list.
        rows("EXEC VoidTransaction RefTransId = '60008'");
        assertEquals("voided", rows("SELECT * FROM UnsettledTransactionList").get(0).get("TransactionStatus"));
        // ChargeCreditCard's TransId is the reference it was given; the new transaction is the third unsettled one
        assertEquals("ref-1", rows("EXEC ChargeCreditCard TransId = 'ref-1', Amount = '9.00', CardNumber = '4111111111111111',"
                + " ExpirationMonth = '12', ExpirationYear = '2030', CardCode = '123'").get(0).get("TransId"));
        // Index 2, because 60008 and the earlier authorization come first.
        String charged = column("SELECT * FROM UnsettledTransactionList", "TransId").get(2);
        assertEquals("1", rows("EXEC RefundTransaction Amount = '10.00', CurrencyCode = 'USD', CardNumber = '1111',"
                + " ExpirationDate = 'XXXX', RefTransId = '60001'").get(0).get("ResponseCode"));
        // The charge found above becomes the source of a new customer profile, which must then
        // show up in CustomerProfiles.
        String profile = rows("EXEC CreateCustomerProfileFromTransaction TransId = '" + charged + "', Email = 'new@example.com'")
                .get(0).get("CustomerProfileId");
        assertTrue(column("SELECT * FROM CustomerProfiles", "CustomerProfileId").contains(profile));
        // The subscription is created, updated and cancelled; after cancelling, only 800001 is
        // left in the active search.
        String sub = rows("EXEC ARBCreateSubscription SubscriptionName = 'Weekly', IntervalLength = '7', IntervalUnit = 'days',"
                + " StartDate = '2030-01-01', TotalOccurrences = '4', Amount = '3.00', " + card).get(0).get("SubscriptionId");
        assertEquals(List.of("800001", sub), column("SELECT * FROM Subscriptions WHERE SearchType = 'subscriptionActive'", "SubscriptionId"));
        rows("EXEC ARBUpdateSubscription SubscriptionId = '" + sub + "', Amount = '4.00'");
        assertEquals("4.00", rows("SELECT * FROM SubscriptionDetails WHERE SubscriptionId = '" + sub + "'").get(0).get("Amount"));
        assertEquals("Ok", rows("EXEC ARBCancelSubscription SubscriptionId = '" + sub + "'").get(0).get("ResultCode"));
        assertEquals(List.of("800001"), column("SELECT * FROM Subscriptions WHERE SearchType = 'subscriptionActive'", "SubscriptionId"));
        // the code's own check, and a transaction error from the gateway
        assertTrue(error("EXEC AuthorizeCreditCard Amount = '5.00', CurrencyCode = 'USD'")
                .contains("specify either Card information or PaymentTrack information"));
        // This card passes the code's own checks but the gateway rejects it, and the gateway's
        // message reaches the error line.
        assertTrue(error("EXEC AuthorizeCreditCard Amount = '5.00', CurrencyCode = 'USD', CardNumber = '4111111111111112',"
                + " ExpirationDate = '2030-12', CardCode = '123'").contains("The credit card number is invalid."));
        // CardCode is optional; card data without the number and date is refused by the code
        assertEquals("1", rows("EXEC AuthorizeCreditCard Amount = '5.00', CurrencyCode = 'USD', CardNumber = '4111111111111111',"
                + " ExpirationDate = '2030-12'").get(0).get("ResponseCode"));
        assertTrue(error("EXEC AuthorizeCreditCard Amount = '5.00', CurrencyCode = 'USD', CardCode = '123'")
                .contains("CardNumber and ExpirationDate must be specified"));
    }

    @Test
    void sysConnect() throws Exception {
        assertTrue(!run("secret", "SELECT * FROM Sys_Connect").startsWith("Error:"));
        String refused = run("wrong", "SELECT * FROM Sys_Connect");
        // The wrong key makes the connection test fail with the gateway's error code in the
        // message.
        assertTrue(refused.startsWith("Error: ") && refused.contains("E00007"), refused);
    }
}
