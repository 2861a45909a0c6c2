/*
 * Checks that the registered script set serves table and procedure scripts by file name, has 26
 * settings and lists its views, and that an instance of another name has none of them.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class AuthorizeNetScriptsTest {

    @Test
    void servesScriptsAndViews() throws Exception {
        assertTrue(AuthorizeNetScripts.isRegistered("authorizenet"));
        AuthorizeNetScripts s = AuthorizeNetScripts.getAuthorizeNet();
        assertTrue(s.getSetting("TransactionList.rsd").contains("title=\"TransactionList\""));
        String proc = s.getSetting("chargecreditcard.RSB");
        assertTrue(proc.contains("title=\"ChargeCreditCard\"") && proc.contains("op=\"authorizedotnetadoSendData\""));
        assertFalse(s.hasSetting("NoSuchTable.rsd"));
        assertEquals(26, s.getSettingNames().length);
        // The third element of each view entry is its name; sorting keeps the check apart from the
        // listing order.
        List<String> views = s.getViews().stream().map(v -> v[2]).sorted().collect(Collectors.toList());
        assertEquals(List.of("BatchStatistics", "CustomerProfileDetails", "CustomerProfileTransactionList",
                "CustomerProfiles", "SettledBatchList", "SubscriptionDetails", "Subscriptions",
                "TransactionDetailItems", "TransactionDetails", "TransactionList", "UnsettledTransactionList"), views);
        assertNull(AuthorizeNetScripts.getInstance("Other").getSetting("TransactionList.rsd"));
    }
}
