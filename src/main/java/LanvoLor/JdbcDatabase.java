package LanvoLor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * A target database reached through a JDBC driver: property URL is the JDBC URL, the other
 * properties are handed to the driver.
 */
public class JdbcDatabase extends Database
{
    protected Connection connection;
    protected DatabaseSettings settings;
    private boolean thin;
    private Vector dataTypes;

    public JdbcDatabase(Database other)
    {
        super(other);
    }

    /**
     * Opens the target database named by the properties' URL: a BigQueryDatabase for a
     * BigQuery URL, else a plain JDBC database.
     */
    public static JdbcDatabase openTarget(Database target, boolean thin) throws Exception
    {
        // The subclass is chosen before open, so that its own initialize and createSettings take
        // effect while connecting.
        JdbcDatabase db = BigQueryDatabase.isBigQueryUrl(target.getProperty("url"))
            ? new BigQueryDatabase(target) : new JdbcDatabase(target);
        db.open(thin);
        return db;
    }

    public String getPlatformName()
    {
        return "JDBC";
    }

    /**
     * Connects through the JDBC driver that takes the URL.
     * @param thin when true the data types are not loaded.
     */
    public void open(boolean thin) throws Exception
    {
        // This runs before connecting so that thin and settings are already set when the
        // connection and quoteIdentifier need them.
        initialize(thin);

        Properties driverProperties = new Properties();
        for (Map.Entry<String, String> e : properties.entrySet())
        {
            // The URL is the first argument of getConnection, so it is kept out of the properties
            // handed to the driver.
            if (!e.getKey().equals("url"))
                driverProperties.setProperty(e.getKey(), e.getValue());
        }
        connection = DriverManager.getConnection(getProperty("url"), driverProperties);

        if (!this.thin)
        {
            try
            {
                dataTypes = loadDataTypes();
            }
            catch (Exception e)
            {
                // A failed type load closes the new connection before rethrowing, so a half-opened
                // database does not keep it open.
                close();
                throw e;
            }
        }
    }

    protected void initialize(boolean thin) throws Exception
    {
        this.thin = thin;
        settings = createSettings();
    }

    protected DatabaseSettings createSettings()
    {
        return new DatabaseSettings();
    }

    public void close() throws SQLException
    {
        if (connection != null)
            connection.close();
        connection = null;
    }

    /** the target's data types (DataTypeInfo), loaded when first asked for */
    public Vector getDataTypes() throws SQLException
    {
        // With thin the types are loaded here on first use; a failed load leaves dataTypes null,
        // so the next call tries again.
        if (dataTypes == null)
            dataTypes = loadDataTypes();
        return dataTypes;
    }

    /**
     * The data types the driver reports.
     * @return Vector of DataTypeInfo objects.
     */
    @SuppressWarnings("unchecked")
    protected Vector loadDataTypes() throws SQLException
    {
        Vector res = new Vector();
        try (ResultSet types = connection.getMetaData().getTypeInfo())
        {
            while (types.next())
            {
                DataTypeInfo d = new DataTypeInfo();
                d.name = types.getString("TYPE_NAME");
                d.internalName = d.name;
                d.sqlType = types.getInt("DATA_TYPE");
                d.precision = types.getInt("PRECISION");
                d.createParams = types.getString("CREATE_PARAMS");
                // A type that reports create parameters gets a {0} placeholder for them, e.g. a
                // type named VARCHAR with parameters gives VARCHAR({0}); a type without keeps its
                // bare name.
                d.createFormat = d.createParams == null ? d.name : d.name + "({0})";
                d.fixedSize = types.getBoolean("FIXED_PREC_SCALE");
                d.creatable = true;
                res.add(d);
            }
        }
        return res;
    }

    /** the columns of the target's tables that are not shown; here none */
    public ColumnFilter getReservedColumns()
    {
        return new NameListFilter();
    }

    /** a name safe to use as an identifier: no quotes around it, characters other than letters, digits, _ and - made _ */
    public String toSafeIdentifier(String name)
    {
        if (name == null)
            return null;
        // After normalizing, each character that is not a letter, digit, _ or - becomes one _,
        // e.g. a space or a dot.
        return StringUtils.normalize(name).replaceAll("[^\\p{L}\\p{N}_-]", "_");
    }

    public String quoteIdentifier(String name) throws DataException
    {
        String close = settings.bracketIdentifiers ? "]" : "\"";
        // With strictErrors a closing quote inside the name is refused; otherwise it is doubled,
        // e.g. a"b becomes "a""b", or a]b becomes [a]]b] with brackets.
        if (name.contains(close))
        {
            if (settings.strictErrors)
                throw ErrorFactory.create("The identifier {0} contains the quote character {1}.", name, close);
            name = name.replace(close, close + close);
        }
        return (settings.bracketIdentifiers ? "[" : "\"") + name + close;
    }

    /** catalog.schema.table, each part quoted; empty parts left out */
    public String quoteTableName(TableId table) throws DataException
    {
        StringBuilder res = new StringBuilder();
        for (String part : new String[] { table.getCatalog(), table.getSchema(), table.getTable() })
        {
            // Empty parts are skipped, so a table with no catalog gives "schema"."table" with no
            // leading dot.
            if (StringUtils.isNullOrEmpty(part))
                continue;
            if (res.length() > 0)
                res.append('.');
            res.append(quoteIdentifier(part));
        }
        return res.toString();
    }

    /**
     * Runs a statement with its parameters bound in order.
     * @param timeout seconds the statement may run, 0 for no limit.
     * @return the update count, -1 when the statement gave rows.
     */
    public int executeStatement(QueryRequest request, QueryParameters parameters, int timeout) throws SQLException
    {
        try (PreparedStatement statement = connection.prepareStatement(request.getQuery().getSql()))
        {
            // Under JDBC a timeout of 0 means no limit.
            statement.setQueryTimeout(timeout);
            // Every parameter is bound as a string at positions from 1; a null parameter list
            // binds none.
            for (int i = 0; parameters != null && i < parameters.size(); i++)
                statement.setString(i + 1, parameters.getValue(i));
            statement.execute();
            return statement.getUpdateCount();
        }
    }

    /** writes the message to standard error when its level is at most the Verbosity property (default 1) */
    public void log(int level, String pattern, Object[] args)
    {
        // The default Verbosity of 1 lets only level 0 and 1 messages through; a level 2 message
        // needs Verbosity 2 or more.
        if (level <= StringUtils.toInt(getProperty("verbosity"), 1))
            System.err.println(getPlatformName() + ": " + StringUtils.format(pattern, args));
    }

    /**
     * Creates the temp table as an empty copy of the basic table's columns, dropping it first when trunc.
     * @return the temp table.
     */
    public TableId createTempTable(TableId basicTable, TableId tempTable, boolean trunc, TransferOptions ops)
            throws Exception
    {
        String tempTableName = quoteTableName(tempTable);
        if (trunc)
        {
            try
            {
                // A failed drop, e.g. when the temp table does not exist yet, is only logged, so
                // the create below still runs.
                executeStatement(new QueryRequest(new SqlQuery("DROP TABLE " + tempTableName, null, SqlType.UNKNOWN), 1), null, 0);
            }
            catch (SQLException ex)
            {
                log(2, "Unable to drop the temp table[{0}], error: {1}",
                    new Object[] { tempTableName, StringUtils.describeError(ex) });
            }
        }
        // WHERE 1 = 0 matches no row, so the new table gets the basic table's columns but none of
        // its rows.
        String sql = "CREATE TABLE " + tempTableName + " AS SELECT * FROM " + quoteTableName(basicTable) + " WHERE 1 = 0";
        executeStatement(new QueryRequest(new SqlQuery(sql, null, SqlType.CREATE), 1), null, 0);
        return tempTable;
    }

    /**
     * A writer that inserts the cursor's rows into the table, each column into the column of its name.
     */
    public RowWriter createWriter(DataCursor cursor, TableId table, TransferOptions ops) throws Exception
    {
        ColumnInfo[] columns = cursor.getColumns();
        ValueReader[] readers = new ValueReader[columns.length];
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < columns.length; i++)
        {
            readers[i] = new ColumnValueReader(columns[i], i);
            // The base column name is used only when the cursor gives no column name.
            String name = columns[i].getColumnName() != null ? columns[i].getColumnName() : columns[i].getBaseColumnName();
            names.append(i > 0 ? ", " : "").append(quoteIdentifier(name));
            // There is one ? per column, in the same order as the names and readers, e.g. three
            // columns give (?, ?, ?).
            values.append(i > 0 ? ", ?" : "?");
        }
        String sql = "INSERT INTO " + quoteTableName(table) + " (" + names + ") VALUES (" + values + ")";
        return new RowWriter(connection, sql, cursor, readers, ops);
    }
}
