package LanvoLor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class AuthorizeNetScripts {

    // Settings per registered id (upper-case keys)
    private static Hashtable<String, Hashtable<String, String>> configs = new Hashtable<String, Hashtable<String, String>>();

    // View definitions per registered id (upper-case keys)
    private static Hashtable<String, List<String[]>> columnLists = new Hashtable<String, List<String[]>>();

    private Hashtable<String, String> settings = new Hashtable<String, String>();
    private List<String[]> rows = new ArrayList<String[]>();

    private AuthorizeNetScripts() {}

    /* looks up a setting by name, case-insensitively; null if absent */
    public String getSetting(String name) {
        String res = null;
        if (name != null && name.length() > 0) {
            name = name.toUpperCase();
            if (this.settings.containsKey(name)) {
                res = (String) this.settings.get(name);
            }
        }
        return res;
    }

    /* returns the list of views */
    public List<String[]> getViews() {
        return this.rows;
    }

    /* indicates whether the named setting exists */
    public boolean hasSetting(String name) {
        return (getSetting(name) != null);
    }

    /* Lists the names of all known settings */
    public String[] getSettingNames() {
        Enumeration keys = this.settings.keys();
        String[] res = new String[this.settings.size()];
        int c = 0;
        while (keys.hasMoreElements()) {
            res[c++] = (String) keys.nextElement();
        }
        return res;
    }

    /* Built-ins registration section */

    public static AuthorizeNetScripts getAuthorizeNet() throws DataException {
        return getInstance("AuthorizeNet");
    }

    public static boolean isRegistered(String id) {
        id = id.toUpperCase();
        return configs.containsKey(id);
    }

    public static AuthorizeNetScripts getInstance(String id) throws DataException {
        id = id.toUpperCase();
        AuthorizeNetScripts nB = new AuthorizeNetScripts();
        if (configs.containsKey(id)) {
            nB.settings = configs.get(id);
            nB.rows = columnLists.get(id);
        }
        return nB;
    }

    private static void registerDefaults() {
        String id = "AuthorizeNet".toUpperCase();
        ArrayList base = new ArrayList();
        columnLists.put(id, base);
        addDefaultViews(base);
    }

    private static void addDefaultViews(List<String[]> base) {

        base.add(new String[] {
             "VIEW", "title", "BatchStatistics",
             "description", "Query BatchStatistics for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "CustomerProfileDetails",
             "description", "Query Customer Profile Details for Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "CustomerProfiles",
             "description", "Query Customer Profile IDs for Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "CustomerProfileTransactionList",
             "description", "Query Transactions in a batch for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "SettledBatchList",
             "description", "Query settled batches for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "SubscriptionDetails",
             "description", "Query the details of an Automated Recurring Billing (ARB) subscription for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "Subscriptions",
             "description", "Query Automated Recurring Billing (ARB) subscriptions for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "TransactionDetailItems",
             "description", "Query TransactionDetails to retrieve Items for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "TransactionDetails",
             "description", "Query TransactionDetails for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "TransactionList",
             "description", "Query Transactions in a batch for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        base.add(new String[] {
             "VIEW", "title", "UnsettledTransactionList",
             "description", "Query Unsettled Transactions for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });
    }
}
