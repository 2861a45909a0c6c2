package LanvoLor;

/**
 * A connection to the Authorize.Net gateway: its properties URL, LoginId and TransactionKey
 * (read from a connection string "URL=…;LoginId=…;TransactionKey=…") and its value converter.
 */
public class DbConnection extends Database {

    /** the production gateway endpoint, used when the connection string names no URL */
    public static final String DEFAULT_URL = "https://api.authorize.net/xml/v1/request.api";

    private final ValueConverter converter = new ValueConverter();

    public DbConnection(String connectionString) {
        for (String part : StringUtils.split(connectionString == null ? "" : connectionString, true, ";", true)) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                setProperty(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        if (StringUtils.isEmpty(getProperty("URL"))) {
            setProperty("URL", DEFAULT_URL);
        }
    }

    public DbConnection(Database other) {
        super(other);
        if (StringUtils.isEmpty(getProperty("URL"))) {
            setProperty("URL", DEFAULT_URL);
        }
    }

    public ValueConverter getConverter() {
        return converter;
    }

    /** runs this connection's statements */
    public DataAccess getDataAccess() {
        return new DataAccess(this);
    }
}
