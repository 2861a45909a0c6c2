/*
 * Stand-in for the Authorize.Net XML API (the payment gateway's https://api.authorize.net/xml/v1/request.api),
 * which cannot be had here. A small HTTP server (JDK com.sun.net.httpserver + DOM) that answers the request
 * roots the provider sends from state it keeps in memory: seeded from stubs/authnet-gateway.xml (dates relative
 * to today) and changed by the procedures (authorize, charge, capture, void, refund, profile from transaction,
 * subscriptions). Wrong credentials give ErrorResponse E00007, an unknown id E00040.
 *
 * Run:  java stubs/AuthNetGateway.java PORT LOGIN KEY [DATAFILE]   (listens on 127.0.0.1:PORT/xml/v1/request.api)
 */
package LanvoLor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AuthNetGateway {

    static final String NS = "AnetApi/xml/v1/schema/AnetApiSchema.xsd";
    static final String NOT_FOUND = "The record cannot be found.";
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final String login;
    private final String key;
    private final Document state;   // the data file's document, changed by the procedures
    private long nextId = 1;
    private HttpServer server;

    public AuthNetGateway(String login, String key, Path dataFile) throws Exception {
        this.login = login;
        this.key = key;
        try (InputStream in = Files.newInputStream(dataFile)) {
            state = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        // turn "daysAgo" into times and find the next free id
        for (Element e : all(state.getDocumentElement())) {
            if (e.hasAttribute("daysAgo")) {
                int days = Integer.parseInt(e.getAttribute("daysAgo"));
                ZonedDateTime at = LocalDate.now(ZoneOffset.UTC).minusDays(days).atStartOfDay(ZoneOffset.UTC)
                        .plusHours(e.getTagName().equals("batch") ? 3 : 15);
                if (at.isAfter(ZonedDateTime.now(ZoneOffset.UTC))) {
                    at = ZonedDateTime.now(ZoneOffset.UTC).withNano(0);
                }
                e.setAttribute("time", UTC.format(at));
            }
            for (String id : new String[] {"transId", "batchId", "customerProfileId", "customerPaymentProfileId",
                    "customerAddressId", "subscriptionId", "id"}) {
                if (e.hasAttribute(id)) {
                    nextId = Math.max(nextId, Long.parseLong(e.getAttribute(id)) + 1);
                }
            }
        }
    }

    /** listens on 127.0.0.1 at the port (0 = a free one); returns the port */
    public int start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: java stubs/AuthNetGateway.java PORT LOGIN KEY [DATAFILE]");
            System.exit(2);
        }
        Path data = Path.of(args.length > 3 ? args[3] : "stubs/authnet-gateway.xml");
        int port = new AuthNetGateway(args[1], args[2], data).start(Integer.parseInt(args[0]));
        System.out.println("Authorize.Net stand-in on http://127.0.0.1:" + port + "/xml/v1/request.api");
    }

    private void handle(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String reply;
            synchronized (this) {
                reply = answer(body);
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ---- one request -------------------------------------------------------------------------------------------

    String answer(byte[] body) throws Exception {
        Element req;
        try {
            req = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body))
                    .getDocumentElement();
        } catch (Exception e) {
            return error("ErrorResponse", "E00003", "An error occurred while parsing the XML request.");
        }
        String root = req.getTagName();
        if (!login.equals(text(req, "merchantAuthentication/name"))
                || !key.equals(text(req, "merchantAuthentication/transactionKey"))) {
            return error("ErrorResponse", "E00007", "User authentication failed due to invalid authentication values.");
        }
        String name = root.endsWith("Request") ? root.substring(0, root.length() - 7) + "Response" : "ErrorResponse";
        Document d = newDoc();
        Element res = d.createElementNS(NS, name);
        d.appendChild(res);
        add(res, "refId", text(req, "refId"));
        Element msgs = el(res, "messages");
        add(msgs, "resultCode", "Ok");
        Element msg = el(msgs, "message");
        add(msg, "code", "I00001");
        add(msg, "text", "Successful.");
        String failure;
        switch (root) {
            case "authenticateTestRequest": failure = null; break;
            case "getSettledBatchListRequest": failure = settledBatchList(req, res); break;
            case "getBatchStatisticsRequest": failure = batchStatistics(req, res); break;
            case "getTransactionListRequest": failure = transactionList(req, res); break;
            case "getUnsettledTransactionListRequest": failure = unsettled(res); break;
            case "getTransactionDetailsRequest": failure = transactionDetails(req, res); break;
            case "getCustomerProfileIdsRequest": failure = profileIds(res); break;
            case "getCustomerProfileRequest": failure = profile(req, res); break;
            case "getTransactionListForCustomerRequest": failure = customerTransactions(req, d); break;
            case "ARBGetSubscriptionListRequest": failure = subscriptionList(req, res); break;
            case "ARBGetSubscriptionRequest": failure = subscription(req, res); break;
            case "createTransactionRequest": failure = transaction(req, res); break;
            case "createCustomerProfileFromTransactionRequest": failure = profileFromTransaction(req, d); break;
            case "ARBCreateSubscriptionRequest": failure = createSubscription(req, res); break;
            case "ARBUpdateSubscriptionRequest": failure = updateSubscription(req, res); break;
            case "ARBCancelSubscriptionRequest": failure = cancelSubscription(req); break;
            default:
                return error("ErrorResponse", "E00045", "The root node does not reference a valid XML namespace.");
        }
        if (failure != null) {   // "CODE text" in the response's own messages: Exxxxx an error, Ixxxxx a notice
            msgs.getElementsByTagName("resultCode").item(0).setTextContent(failure.startsWith("E") ? "Error" : "Ok");
            msg.getElementsByTagName("code").item(0).setTextContent(failure.substring(0, 6));
            msg.getElementsByTagName("text").item(0).setTextContent(failure.substring(7));
        }
        return write(d);
    }

    // ---- reporting -------------------------------------------------------------------------------------------

    private String settledBatchList(Element req, Element res) {
        String first = text(req, "firstSettlementDate");
        String last = text(req, "lastSettlementDate");
        ZonedDateTime to = last == null ? ZonedDateTime.now(ZoneOffset.UTC) : parse(last);
        ZonedDateTime from = first == null ? to.minusDays(1) : parse(first);
        if (from.plusDays(31).isBefore(to)) {
            return "E00013 The date range cannot exceed 31 days.";
        }
        boolean stats = "true".equalsIgnoreCase(text(req, "includeStatistics"));
        Element list = null;
        for (Element b : children(state.getDocumentElement(), "batch")) {
            ZonedDateTime at = parse(b.getAttribute("time"));
            if (!at.isBefore(from) && !at.isAfter(to)) {
                if (list == null) {
                    list = el(res, "batchList");
                }
                batch(el(list, "batch"), b, stats);
            }
        }
        return list == null ? "I00004 No records found." : null;
    }

    private String batchStatistics(Element req, Element res) {
        Element b = find("batch", "batchId", text(req, "batchId"));
        if (b == null) {
            return "E00040 " + NOT_FOUND;
        }
        batch(el(res, "batch"), b, true);
        return null;
    }

    private void batch(Element out, Element b, boolean stats) {
        add(out, "batchId", b.getAttribute("batchId"));
        add(out, "settlementTimeUTC", b.getAttribute("time"));
        // The local time is only the UTC time without its "Z", while the real gateway gives it in
        // the merchant's own time zone.
        add(out, "settlementTimeLocal", b.getAttribute("time").replace("Z", ""));
        // Every batch is reported as settledSuccessfully here, while the real gateway also reports
        // batches whose settlement failed.
        add(out, "settlementState", "settledSuccessfully");
        add(out, "paymentMethod", b.getAttribute("paymentMethod"));
        add(out, "marketType", b.getAttribute("marketType"));
        add(out, "product", b.getAttribute("product"));
        if (!stats) {
            return;
        }
        // one statistic per account type, counted from the batch's transactions
        Map<String, double[]> byType = new LinkedHashMap<String, double[]>();
        for (Element t : children(state.getDocumentElement(), "transaction")) {
            if (!b.getAttribute("batchId").equals(t.getAttribute("batchId"))) {
                continue;
            }
            double[] s = byType.computeIfAbsent(t.getAttribute("accountType"), k -> new double[8]);
            double amount = Double.parseDouble(t.getAttribute("amount"));
            String status = t.getAttribute("status");
            if (status.equals("declined")) {
                s[5]++;
            } else if (status.equals("voided")) {
                s[4]++;
            } else if (t.getAttribute("type").equals("refundTransaction")) {
                s[2] += amount;
                s[3]++;
            } else {
                s[0] += amount;
                s[1]++;
                for (Element r : children(t, "returnedItem")) {
                    s[6] += amount;
                    s[7]++;
                }
            }
        }
        Element list = el(out, "statistics");
        for (Map.Entry<String, double[]> e : byType.entrySet()) {
            double[] s = e.getValue();
            Element st = el(list, "statistic");
            add(st, "accountType", e.getKey());
            add(st, "chargeAmount", money(s[0]));
            add(st, "chargeCount", count(s[1]));
            add(st, "refundAmount", money(s[2]));
            add(st, "refundCount", count(s[3]));
            add(st, "voidCount", count(s[4]));
            add(st, "declineCount", count(s[5]));
            // The error, chargeback, correction-notice and refund-return figures are fixed at zero
            // here, while the real gateway counts them from the batch.
            add(st, "errorCount", "0");
            add(st, "returnedItemAmount", money(s[6]));
            add(st, "returnedItemCount", count(s[7]));
            add(st, "chargebackAmount", "0.00");
            add(st, "chargebackCount", "0");
            add(st, "correctionNoticeCount", "0");
            add(st, "chargeChargeBackAmount", "0.00");
            add(st, "chargeChargeBackCount", "0");
            add(st, "refundChargeBackAmount", "0.00");
            add(st, "refundChargeBackCount", "0");
            add(st, "chargeReturnedItemsAmount", money(s[6]));
            add(st, "chargeReturnedItemsCount", count(s[7]));
            add(st, "refundReturnedItemsAmount", "0.00");
            add(st, "refundReturnedItemsCount", "0");
        }
    }

    private String transactionList(Element req, Element res) {
        if (find("batch", "batchId", text(req, "batchId")) == null) {
            return "E00040 " + NOT_FOUND;
        }
        return summaries(res, "batchId", text(req, "batchId"));
    }

    private String unsettled(Element res) {
        return summaries(res, "batchId", "");
    }

    private String customerTransactions(Element req, Document d) {
        String id = text(req, "customerProfileId");
        if (find("profile", "customerProfileId", id) == null) {
            return "E00040 " + NOT_FOUND;
        }
        d.renameNode(d.getDocumentElement(), NS, "getTransactionListResponse");
        return summaries(d.getDocumentElement(), "customerProfileId", id);
    }

    private String summaries(Element res, String attr, String value) {
        Element list = null;
        for (Element t : children(state.getDocumentElement(), "transaction")) {
            if (!value.equals(t.getAttribute(attr))) {
                continue;
            }
            if (list == null) {
                list = el(res, "transactions");
            }
            Element o = el(list, "transaction");
            add(o, "transId", t.getAttribute("transId"));
            add(o, "submitTimeUTC", t.getAttribute("time"));
            add(o, "submitTimeLocal", t.getAttribute("time").replace("Z", ""));
            add(o, "transactionStatus", t.getAttribute("status"));
            add(o, "invoiceNumber", attr(t, "invoiceNumber"));
            add(o, "firstName", attr(t, "firstName"));
            add(o, "lastName", attr(t, "lastName"));
            add(o, "accountType", t.getAttribute("accountType"));
            add(o, "accountNumber", account(t));
            add(o, "settleAmount", t.getAttribute("amount"));
            // The market type and product are the same for every transaction here, while the real
            // gateway reports each transaction's own.
            add(o, "marketType", "eCommerce");
            add(o, "product", "Card Not Present");
            if (t.hasAttribute("subscriptionId")) {
                Element s = el(o, "subscription");
                add(s, "id", t.getAttribute("subscriptionId"));
                add(s, "payNum", t.getAttribute("payNum"));
            }
            add(o, "hasReturnedItems", children(t, "returnedItem").isEmpty() ? "false" : "true");
            profileRef(o, t);
        }
        return list == null ? "I00004 No records found." : null;
    }

    private String transactionDetails(Element req, Element res) {
        Element t = find("transaction", "transId", text(req, "transId"));
        if (t == null) {
            return "E00040 " + NOT_FOUND;
        }
        Element o = el(res, "transaction");
        add(o, "transId", t.getAttribute("transId"));
        add(o, "refTransId", attr(t, "refTransId"));
        add(o, "submitTimeUTC", t.getAttribute("time"));
        add(o, "submitTimeLocal", t.getAttribute("time").replace("Z", ""));
        add(o, "transactionType", t.getAttribute("type"));
        add(o, "transactionStatus", t.getAttribute("status"));
        boolean declined = t.getAttribute("status").equals("declined");
        add(o, "responseCode", declined ? "2" : "1");
        add(o, "responseReasonCode", declined ? "2" : "1");
        add(o, "responseReasonDescription", declined ? "Declined." : "Approval");
        add(o, "authCode", declined ? null : "A" + t.getAttribute("transId").substring(1));
        // The AVS and card-code results are fixed as Y and P for every transaction, declined ones
        // included, while the real gateway returns the processor's result for each card.
        add(o, "AVSResponse", "Y");
        add(o, "cardCodeResponse", "P");
        Element b = find("batch", "batchId", t.getAttribute("batchId"));
        if (b != null) {
            Element ob = el(o, "batch");
            add(ob, "batchId", b.getAttribute("batchId"));
            add(ob, "settlementTimeUTC", b.getAttribute("time"));
            add(ob, "settlementTimeLocal", b.getAttribute("time").replace("Z", ""));
            add(ob, "settlementState", "settledSuccessfully");
        }
        Element order = el(o, "order");
        add(order, "invoiceNumber", attr(t, "invoiceNumber"));
        add(order, "description", attr(t, "description"));
        add(o, "requestedAmount", t.getAttribute("amount"));
        add(o, "authAmount", t.getAttribute("amount"));
        add(o, "settleAmount", t.getAttribute("status").startsWith("voided") ? "0.00" : t.getAttribute("amount"));
        List<Element> items = children(t, "lineItem");
        if (!items.isEmpty()) {
            Element li = el(o, "lineItems");
            for (Element i : items) {
                Element x = el(li, "lineItem");
                for (String n : new String[] {"itemId", "name", "description", "quantity", "unitPrice", "taxable"}) {
                    add(x, n, attr(i, n));
                }
            }
        }
        add(o, "taxExempt", "false");
        Element pay = el(o, "payment");
        if (t.hasAttribute("routingNumber")) {
            Element ba = el(pay, "bankAccount");
            add(ba, "routingNumber", t.getAttribute("routingNumber"));
            add(ba, "accountNumber", t.getAttribute("accountNumber"));
            add(ba, "nameOnAccount", t.getAttribute("nameOnAccount"));
            add(ba, "echeckType", "WEB");
        } else {
            Element cc = el(pay, "creditCard");
            add(cc, "cardNumber", t.getAttribute("cardNumber"));
            add(cc, "expirationDate", t.getAttribute("expirationDate"));
            add(cc, "cardType", t.getAttribute("accountType"));
        }
        if (t.hasAttribute("customerId") || t.hasAttribute("email")) {
            Element c = el(o, "customer");
            add(c, "type", "individual");
            add(c, "id", attr(t, "customerId"));
            add(c, "email", attr(t, "email"));
        }
        Element bill = el(o, "billTo");
        add(bill, "firstName", attr(t, "firstName"));
        add(bill, "lastName", attr(t, "lastName"));
        add(o, "recurringBilling", t.hasAttribute("subscriptionId") ? "true" : "false");
        add(o, "product", "Card Not Present");
        add(o, "marketType", "eCommerce");
        List<Element> returned = children(t, "returnedItem");
        if (!returned.isEmpty()) {
            Element ri = el(o, "returnedItems");
            for (Element r : returned) {
                Element x = el(ri, "returnedItem");
                add(x, "id", r.getAttribute("id"));
                add(x, "dateUTC", r.getAttribute("time"));
                add(x, "dateLocal", r.getAttribute("time").replace("Z", ""));
                add(x, "code", r.getAttribute("code"));
                add(x, "description", r.getAttribute("description"));
            }
        }
        if (t.hasAttribute("subscriptionId")) {
            Element s = el(o, "subscription");
            add(s, "id", t.getAttribute("subscriptionId"));
            add(s, "payNum", t.getAttribute("payNum"));
        }
        profileRef(o, t);
        return null;
    }

    private String profileIds(Element res) {
        Element ids = el(res, "ids");
        for (Element p : children(state.getDocumentElement(), "profile")) {
            add(ids, "numericString", p.getAttribute("customerProfileId"));
        }
        return null;
    }

    private String profile(Element req, Element res) {
        Element p = find("profile", "customerProfileId", text(req, "customerProfileId"));
        if (p == null) {
            return "E00040 " + NOT_FOUND;
        }
        Element o = el(res, "profile");
        add(o, "merchantCustomerId", attr(p, "merchantCustomerId"));
        add(o, "description", attr(p, "description"));
        add(o, "email", attr(p, "email"));
        add(o, "customerProfileId", p.getAttribute("customerProfileId"));
        for (Element pp : children(p, "paymentProfile")) {
            Element x = el(o, "paymentProfiles");
            add(x, "defaultPaymentProfile", attr(pp, "defaultPaymentProfile"));
            add(x, "customerPaymentProfileId", pp.getAttribute("customerPaymentProfileId"));
            address(el(x, "billTo"), pp);
            Element cc = el(el(x, "payment"), "creditCard");
            add(cc, "cardNumber", attr(pp, "cardNumber"));
            add(cc, "expirationDate", attr(pp, "expirationDate"));
            add(cc, "cardType", attr(pp, "cardType"));
        }
        for (Element s : children(p, "shipTo")) {
            Element x = el(o, "shipToList");
            address(x, s);
            add(x, "customerAddressId", s.getAttribute("customerAddressId"));
        }
        add(o, "profileType", "regular");
        return null;
    }

    private String subscriptionList(Element req, Element res) {
        String type = text(req, "searchType");
        int limit = Integer.parseInt(def(text(req, "paging/limit"), "1000"));
        int page = Integer.parseInt(def(text(req, "paging/offset"), "1"));
        List<Element> found = new ArrayList<Element>();
        for (Element s : children(state.getDocumentElement(), "subscription")) {
            boolean active = s.getAttribute("status").equals("active");
            // cardExpiringThisMonth and subscriptionExpiringThisMonth pass the check below but
            // match no subscription here, so they always give totalNumInResultSet 0. The real
            // gateway lists the matching subscriptions.
            if ("subscriptionActive".equals(type) ? active : "subscriptionInactive".equals(type) ? !active : false) {
                found.add(s);
            }
        }
        if (!"subscriptionActive".equals(type) && !"subscriptionInactive".equals(type)
                && !"cardExpiringThisMonth".equals(type) && !"subscriptionExpiringThisMonth".equals(type)) {
            return "E00003 The searchType value '" + type + "' is invalid.";
        }
        // Only orderBy "id" sorts here, and any other value keeps the data file's order, while the
        // real gateway also sorts by its other fields.
        if ("id".equalsIgnoreCase(text(req, "sorting/orderBy"))) {
            found.sort((a, b) -> Long.compare(Long.parseLong(a.getAttribute("subscriptionId")),
                    Long.parseLong(b.getAttribute("subscriptionId"))));
            if ("true".equals(text(req, "sorting/orderDescending"))) {
                java.util.Collections.reverse(found);
            }
        }
        add(res, "totalNumInResultSet", String.valueOf(found.size()));
        Element list = el(res, "subscriptionDetails");
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            Element s = found.get(i);
            Element o = el(list, "subscriptionDetail");
            Element p = find("profile", "customerProfileId", s.getAttribute("customerProfileId"));
            Element pp = p == null ? null : findIn(p, "paymentProfile", "customerPaymentProfileId",
                    s.getAttribute("customerPaymentProfileId"));
            add(o, "id", s.getAttribute("subscriptionId"));
            add(o, "name", attr(s, "name"));
            add(o, "status", s.getAttribute("status"));
            add(o, "createTimeStampUTC", s.getAttribute("time"));
            add(o, "firstName", pp == null ? null : attr(pp, "firstName"));
            add(o, "lastName", pp == null ? null : attr(pp, "lastName"));
            add(o, "totalOccurrences", s.getAttribute("totalOccurrences"));
            add(o, "pastOccurrences", String.valueOf(children(s, "arbTransaction").size()));
            add(o, "paymentMethod", "creditCard");
            add(o, "accountNumber", pp == null ? null : attr(pp, "cardNumber"));
            add(o, "invoice", attr(s, "invoiceNumber"));
            add(o, "amount", s.getAttribute("amount"));
            // The currency is always USD here, whatever the merchant account uses.
            add(o, "currencyCode", "USD");
            add(o, "customerProfileId", attr(s, "customerProfileId"));
            add(o, "customerPaymentProfileId", attr(s, "customerPaymentProfileId"));
            add(o, "customerShippingProfileId", attr(s, "customerAddressId"));
        }
        return null;
    }

    private String subscription(Element req, Element res) {
        Element s = find("subscription", "subscriptionId", text(req, "subscriptionId"));
        if (s == null) {
            return "E00040 " + NOT_FOUND;
        }
        Element o = el(res, "subscription");
        add(o, "name", attr(s, "name"));
        Element sched = el(o, "paymentSchedule");
        Element iv = el(sched, "interval");
        add(iv, "length", s.getAttribute("intervalLength"));
        add(iv, "unit", s.getAttribute("intervalUnit"));
        add(sched, "startDate", s.getAttribute("time").substring(0, 10));
        add(sched, "totalOccurrences", s.getAttribute("totalOccurrences"));
        add(sched, "trialOccurrences", attr(s, "trialOccurrences"));
        add(o, "amount", s.getAttribute("amount"));
        add(o, "trialAmount", attr(s, "trialAmount"));
        add(o, "status", s.getAttribute("status"));
        Element p = find("profile", "customerProfileId", s.getAttribute("customerProfileId"));
        if (p != null) {
            Element op = el(o, "profile");
            add(op, "merchantCustomerId", attr(p, "merchantCustomerId"));
            add(op, "description", attr(p, "description"));
            add(op, "email", attr(p, "email"));
            add(op, "customerProfileId", p.getAttribute("customerProfileId"));
            Element pp = findIn(p, "paymentProfile", "customerPaymentProfileId", s.getAttribute("customerPaymentProfileId"));
            if (pp != null) {
                Element x = el(op, "paymentProfile");
                add(x, "customerType", "individual");
                address(el(x, "billTo"), pp);
                add(x, "customerPaymentProfileId", pp.getAttribute("customerPaymentProfileId"));
                Element cc = el(el(x, "payment"), "creditCard");
                add(cc, "cardNumber", attr(pp, "cardNumber"));
                add(cc, "expirationDate", attr(pp, "expirationDate"));
                add(cc, "cardType", attr(pp, "cardType"));
            }
            Element sh = findIn(p, "shipTo", "customerAddressId", s.getAttribute("customerAddressId"));
            if (sh != null) {
                Element x = el(op, "shippingProfile");
                address(x, sh);
                add(x, "customerAddressId", sh.getAttribute("customerAddressId"));
            }
        }
        Element order = el(o, "order");
        add(order, "invoiceNumber", attr(s, "invoiceNumber"));
        add(order, "description", attr(s, "orderDescription"));
        List<Element> arb = children(s, "arbTransaction");
        if ("true".equalsIgnoreCase(text(req, "includeTransactions")) && !arb.isEmpty()) {
            Element list = el(o, "arbTransactions");
            for (Element a : arb) {
                Element x = el(list, "arbTransaction");
                add(x, "transId", a.getAttribute("transId"));
                add(x, "response", a.getAttribute("response"));
                add(x, "submitTimeUTC", a.getAttribute("time"));
                add(x, "payNum", a.getAttribute("payNum"));
                add(x, "attemptNum", a.getAttribute("attemptNum"));
            }
        }
        return null;
    }

    // ---- procedures ----------------------------------------------------------------------------------------

    private String transaction(Element req, Element res) {
        String type = text(req, "transactionRequest/transactionType");
        String amount = text(req, "transactionRequest/amount");
        String ref = text(req, "transactionRequest/refTransId");
        Element tr = el(res, "transactionResponse");
        Element t;
        String err = null;
        Element orig = ref == null ? null : find("transaction", "transId", ref);
        if ("priorAuthCaptureTransaction".equals(type) || "voidTransaction".equals(type)) {
            if (orig == null) {
                err = "16 The transaction cannot be found.";
            } else if (!orig.getAttribute("batchId").isEmpty() || orig.getAttribute("status").equals("voided")) {
                err = "16 The transaction cannot be found.";
            } else if (type.startsWith("prior") && !orig.getAttribute("status").equals("authorizedPendingCapture")) {
                err = "311 This transaction has already been captured.";
            } else if (type.startsWith("prior") && amount != null
                    && Double.parseDouble(amount) > Double.parseDouble(orig.getAttribute("amount"))) {
                err = "47 The amount requested for settlement cannot be greater than the original amount authorized.";
            }
            if (err != null) {
                return transactionError(res, tr, err);
            }
            orig.setAttribute("status", type.startsWith("prior") ? "capturedPendingSettlement" : "voided");
            if (amount != null) {
                orig.setAttribute("amount", money(Double.parseDouble(amount)));
            }
            t = orig;
        } else if ("authOnlyTransaction".equals(type) || "authCaptureTransaction".equals(type)
                || "refundTransaction".equals(type)) {
            String card = text(req, "transactionRequest/payment/creditCard/cardNumber");
            String exp = text(req, "transactionRequest/payment/creditCard/expirationDate");
            String track = def(text(req, "transactionRequest/payment/trackData/track1"),
                    text(req, "transactionRequest/payment/trackData/track2"));
            String routing = text(req, "transactionRequest/payment/bankAccount/routingNumber");
            if (track != null) {   // ;4111111111111111=2812...? or %B4111111111111111^NAME^2812...
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{13,19})[=^][^=]*?(\\d{4})?")
                        .matcher(track);
                card = m.find() ? m.group(1) : "";
                exp = null;
            }
            boolean lastFour = type.equals("refundTransaction") && card != null && card.matches("(XXXX)?\\d{4}");
            if (card != null && !lastFour && !luhn(card)) {
                err = "6 The credit card number is invalid.";
            } else if (exp != null && expired(exp)) {
                err = "8 The credit card has expired.";
            } else if (ref != null && orig == null) {
                err = "16 The transaction cannot be found.";
            } else if (card == null && routing == null) {
                err = "33 Credit card number is required.";
            }
            if (err != null) {
                return transactionError(res, tr, err);
            }
            t = state.createElement("transaction");
            state.getDocumentElement().appendChild(t);
            t.setAttribute("transId", String.valueOf(nextId++));
            t.setAttribute("time", UTC.format(ZonedDateTime.now(ZoneOffset.UTC)));
            t.setAttribute("type", type);
            t.setAttribute("status", type.equals("authOnlyTransaction") ? "authorizedPendingCapture"
                    : type.equals("refundTransaction") ? "refundPendingSettlement" : "capturedPendingSettlement");
            t.setAttribute("amount", money(Double.parseDouble(amount)));
            if (card != null) {
                t.setAttribute("cardNumber", "XXXX" + card.substring(card.length() - 4));
                t.setAttribute("expirationDate", "XXXX");
                // The card type is guessed from the first digit only (5, 3, 6, else Visa), while
                // the real gateway identifies the card network from the number.
                t.setAttribute("accountType", card.startsWith("5") ? "MasterCard" : card.startsWith("3") ? "AmericanExpress"
                        : card.startsWith("6") ? "Discover" : "Visa");
            } else {
                t.setAttribute("routingNumber", "XXXX" + routing.substring(Math.max(0, routing.length() - 4)));
                String acct = def(text(req, "transactionRequest/payment/bankAccount/accountNumber"), "0000");
                t.setAttribute("accountNumber", "XXXX" + acct.substring(Math.max(0, acct.length() - 4)));
                t.setAttribute("nameOnAccount", def(text(req, "transactionRequest/payment/bankAccount/nameOnAccount"), ""));
                t.setAttribute("accountType", "eCheck");
            }
            setIf(t, "refTransId", ref);
            setIf(t, "invoiceNumber", text(req, "transactionRequest/order/invoiceNumber"));
            setIf(t, "description", text(req, "transactionRequest/order/description"));
            setIf(t, "firstName", text(req, "transactionRequest/billTo/firstName"));
            setIf(t, "lastName", text(req, "transactionRequest/billTo/lastName"));
            setIf(t, "customerId", text(req, "transactionRequest/customer/id"));
            setIf(t, "email", text(req, "transactionRequest/customer/email"));
            Element items = first(first(req, "transactionRequest"), "lineItems");
            for (Element i : items == null ? new ArrayList<Element>() : children(items, "lineItem")) {
                Element x = state.createElement("lineItem");
                t.appendChild(x);
                for (String n : new String[] {"itemId", "name", "description", "quantity", "unitPrice", "taxable"}) {
                    setIf(x, n, text(i, n));
                }
            }
        } else {
            return transactionError(res, tr, "3 A valid transactionType is required.");
        }
        add(tr, "responseCode", "1");
        // The auth code is made from the transaction id with its first digit dropped, while on the
        // real gateway the processor issues it.
        add(tr, "authCode", "A" + t.getAttribute("transId").substring(1));
        add(tr, "avsResultCode", "Y");
        add(tr, "cvvResultCode", "P");
        add(tr, "cavvResultCode", "2");
        add(tr, "transId", t.getAttribute("transId"));
        add(tr, "refTransID", def(ref, ""));
        add(tr, "transHash", "");
        add(tr, "testRequest", "0");
        add(tr, "accountNumber", account(t));
        add(tr, "accountType", t.getAttribute("accountType"));
        Element m = el(el(tr, "messages"), "message");
        add(m, "code", "1");
        add(m, "description", "This transaction has been approved.");
        add(tr, "transHashSha2", "");
        add(tr, "networkTransId", "N" + t.getAttribute("transId"));
        return null;
    }

    private String transactionError(Element res, Element tr, String err) {
        int sp = err.indexOf(' ');
        add(tr, "responseCode", "3");
        add(tr, "transId", "0");
        Element e = el(el(tr, "errors"), "error");
        add(e, "errorCode", err.substring(0, sp));
        add(e, "errorText", err.substring(sp + 1));
        return "E00027 The transaction was unsuccessful.";
    }

    private String profileFromTransaction(Element req, Document d) {
        d.renameNode(d.getDocumentElement(), NS, "createCustomerProfileResponse");
        Element res = d.getDocumentElement();
        Element t = find("transaction", "transId", text(req, "transId"));
        if (t == null) {
            return "E00040 " + NOT_FOUND;
        }
        Element p = text(req, "customerProfileId") == null ? null
                : find("profile", "customerProfileId", text(req, "customerProfileId"));
        if (text(req, "customerProfileId") != null && p == null) {
            return "E00040 " + NOT_FOUND;
        }
        if (p == null) {
            p = state.createElement("profile");
            state.getDocumentElement().appendChild(p);
            p.setAttribute("customerProfileId", String.valueOf(nextId++));
            setIf(p, "merchantCustomerId", text(req, "customer/merchantCustomerId"));
            setIf(p, "description", text(req, "customer/description"));
            setIf(p, "email", text(req, "customer/email"));
        }
        Element pp = state.createElement("paymentProfile");
        p.appendChild(pp);
        pp.setAttribute("customerPaymentProfileId", String.valueOf(nextId++));
        for (String n : new String[] {"firstName", "lastName", "cardNumber", "expirationDate"}) {
            setIf(pp, n, attr(t, n));
        }
        setIf(pp, "cardType", attr(t, "accountType"));
        t.setAttribute("customerProfileId", p.getAttribute("customerProfileId"));
        t.setAttribute("customerPaymentProfileId", pp.getAttribute("customerPaymentProfileId"));
        add(res, "customerProfileId", p.getAttribute("customerProfileId"));
        add(el(res, "customerPaymentProfileIdList"), "numericString", pp.getAttribute("customerPaymentProfileId"));
        el(res, "customerShippingAddressIdList");
        el(res, "validationDirectResponseList");
        return null;
    }

    private String createSubscription(Element req, Element res) {
        String card = text(req, "subscription/payment/creditCard/cardNumber");
        String profileId = text(req, "subscription/profile/customerProfileId");
        if (card != null && !luhn(card)) {
            return "E00012 The credit card number is invalid.";
        }
        if (card != null && expired(text(req, "subscription/payment/creditCard/expirationDate"))) {
            return "E00018 The credit card expires before the subscription start date.";
        }
        Element p = profileId == null ? null : find("profile", "customerProfileId", profileId);
        Element pp;
        if (profileId != null) {
            pp = p == null ? null : findIn(p, "paymentProfile", "customerPaymentProfileId",
                    text(req, "subscription/profile/customerPaymentProfileId"));
            if (pp == null) {
                return "E00040 " + NOT_FOUND;
            }
        } else {   // a new profile holds the payment, as the gateway does
            p = state.createElement("profile");
            state.getDocumentElement().appendChild(p);
            p.setAttribute("customerProfileId", String.valueOf(nextId++));
            setIf(p, "merchantCustomerId", text(req, "subscription/customer/id"));
            setIf(p, "email", text(req, "subscription/customer/email"));
            pp = state.createElement("paymentProfile");
            p.appendChild(pp);
            pp.setAttribute("customerPaymentProfileId", String.valueOf(nextId++));
            for (String n : new String[] {"firstName", "lastName", "company", "address", "city", "state", "zip", "country"}) {
                setIf(pp, n, text(req, "subscription/billTo/" + n));
            }
            String number = def(card, def(text(req, "subscription/payment/bankAccount/accountNumber"), "0000"));
            pp.setAttribute("cardNumber", "XXXX" + number.substring(Math.max(0, number.length() - 4)));
            pp.setAttribute("expirationDate", "XXXX");
            // Here a card number starting with anything but 5 is recorded as Visa, so cards
            // starting with 3 or 6 get the wrong type, while the real gateway identifies those
            // networks.
            pp.setAttribute("cardType", card == null ? "eCheck" : card.startsWith("5") ? "MasterCard" : "Visa");
        }
        Element s = state.createElement("subscription");
        state.getDocumentElement().appendChild(s);
        s.setAttribute("subscriptionId", String.valueOf(nextId++));
        s.setAttribute("status", "active");
        s.setAttribute("time", def(text(req, "subscription/paymentSchedule/startDate"), "") + "T00:00:00Z");
        s.setAttribute("customerProfileId", p.getAttribute("customerProfileId"));
        s.setAttribute("customerPaymentProfileId", pp.getAttribute("customerPaymentProfileId"));
        setIf(s, "customerAddressId", text(req, "subscription/profile/customerAddressId"));
        subscriptionFields(req, s);
        add(res, "subscriptionId", s.getAttribute("subscriptionId"));
        Element op = el(res, "profile");
        add(op, "customerProfileId", p.getAttribute("customerProfileId"));
        add(op, "customerPaymentProfileId", pp.getAttribute("customerPaymentProfileId"));
        add(op, "customerAddressId", attr(s, "customerAddressId"));
        return null;
    }

    private String updateSubscription(Element req, Element res) {
        Element s = find("subscription", "subscriptionId", text(req, "subscriptionId"));
        if (s == null) {
            return "E00040 " + NOT_FOUND;
        }
        if (!s.getAttribute("status").equals("active")) {
            return "E00037 The subscription cannot be updated.";
        }
        subscriptionFields(req, s);
        if (text(req, "subscription/paymentSchedule/startDate") != null) {
            s.setAttribute("time", text(req, "subscription/paymentSchedule/startDate") + "T00:00:00Z");
        }
        Element op = el(res, "profile");
        add(op, "customerProfileId", attr(s, "customerProfileId"));
        add(op, "customerPaymentProfileId", attr(s, "customerPaymentProfileId"));
        add(op, "customerAddressId", attr(s, "customerAddressId"));
        return null;
    }

    private void subscriptionFields(Element req, Element s) {
        setIf(s, "name", text(req, "subscription/name"));
        setIf(s, "intervalLength", text(req, "subscription/paymentSchedule/interval/length"));
        setIf(s, "intervalUnit", text(req, "subscription/paymentSchedule/interval/unit"));
        setIf(s, "totalOccurrences", text(req, "subscription/paymentSchedule/totalOccurrences"));
        setIf(s, "trialOccurrences", text(req, "subscription/paymentSchedule/trialOccurrences"));
        setIf(s, "amount", text(req, "subscription/amount"));
        setIf(s, "trialAmount", text(req, "subscription/trialAmount"));
        setIf(s, "invoiceNumber", text(req, "subscription/order/invoiceNumber"));
        setIf(s, "orderDescription", text(req, "subscription/order/description"));
    }

    private String cancelSubscription(Element req) {
        Element s = find("subscription", "subscriptionId", text(req, "subscriptionId"));
        if (s == null) {
            return "E00040 " + NOT_FOUND;
        }
        if (s.getAttribute("status").equals("canceled")) {
            return "E00038 The subscription has already been canceled.";
        }
        s.setAttribute("status", "canceled");
        return null;
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    private static boolean luhn(String card) {
        if (!card.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** expiration as YYYY-MM, MMYY or MM/YY; expired when its month is over */
    private static boolean expired(String exp) {
        if (exp == null || exp.equals("XXXX")) {   // masked, as refunds send it
            return false;
        }
        String digits = exp.replaceAll("\\D", "");
        int year;
        int month;
        if (exp.matches("\\d{4}-\\d{1,2}")) {
            year = Integer.parseInt(exp.substring(0, 4));
            month = Integer.parseInt(exp.substring(5));
        } else if (digits.length() == 4) {
            month = Integer.parseInt(digits.substring(0, 2));
            year = 2000 + Integer.parseInt(digits.substring(2));
        } else {
            return true;
        }
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        return year < now.getYear() || (year == now.getYear() && month < now.getMonthValue());
    }

    private void profileRef(Element o, Element t) {
        if (t.hasAttribute("customerProfileId")) {
            Element p = el(o, "profile");
            add(p, "customerProfileId", t.getAttribute("customerProfileId"));
            add(p, "customerPaymentProfileId", attr(t, "customerPaymentProfileId"));
        }
    }

    private static void address(Element out, Element from) {
        for (String n : new String[] {"firstName", "lastName", "company", "address", "city", "state", "zip", "country"}) {
            add(out, n, attr(from, n));
        }
    }

    private static String account(Element t) {
        return t.hasAttribute("cardNumber") ? t.getAttribute("cardNumber") : attr(t, "accountNumber");
    }

    private static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static String count(double d) {
        return String.valueOf((long) d);
    }

    private static String def(String s, String d) {
        return s == null ? d : s;
    }

    private static ZonedDateTime parse(String s) {
        return ZonedDateTime.parse(s.endsWith("Z") || s.contains("+") ? s : s + "Z");
    }

    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static void setIf(Element e, String name, String value) {
        if (value != null) {
            e.setAttribute(name, value);
        }
    }

    private Element find(String tag, String attr, String value) {
        return value == null ? null : findIn(state.getDocumentElement(), tag, attr, value);
    }

    private static Element findIn(Element parent, String tag, String attr, String value) {
        for (Element e : children(parent, tag)) {
            if (e.getAttribute(attr).equals(value)) {
                return e;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> res = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(localName(n)))) {
                res.add((Element) n);
            }
        }
        return res;
    }

    private static List<Element> all(Element parent) {
        List<Element> res = new ArrayList<Element>();
        for (Element e : children(parent, null)) {
            res.add(e);
            res.addAll(all(e));
        }
        return res;
    }

    private static String localName(Node n) {
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static Element first(Element parent, String tag) {
        if (parent == null) {
            return null;
        }
        List<Element> c = children(parent, tag);
        return c.isEmpty() ? null : c.get(0);
    }

    /** the trimmed text at a path of child names below the element; null when missing or empty */
    private static String text(Element e, String path) {
        for (String step : path.split("/")) {
            e = first(e, step);
        }
        String s = e == null ? null : e.getTextContent().trim();
        return s == null || s.isEmpty() ? null : s;
    }

    /** a child element holding the text; none when the text is null */
    private static void add(Element parent, String name, String text) {
        if (text != null) {
            el(parent, name).setTextContent(text);
        }
    }

    private static Element el(Element parent, String name) {
        Element e = parent.getOwnerDocument().createElementNS(NS, name);
        parent.appendChild(e);
        return e;
    }

    private static Document newDoc() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().newDocument();
    }

    private static String error(String root, String code, String text) throws Exception {
        Document d = newDoc();
        Element res = d.createElementNS(NS, root);
        d.appendChild(res);
        Element msgs = el(res, "messages");
        add(msgs, "resultCode", "Error");
        Element msg = el(msgs, "message");
        add(msg, "code", code);
        add(msg, "text", text);
        return write(d);
    }

    private static String write(Document d) throws Exception {
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }
}
