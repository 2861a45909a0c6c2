/*
 * Adapts the generic JDBC database layer to a BigQuery driver. Initialization first runs the
 * parent setup, then replaces settings with a fresh object that has bracketed identifiers and
 * strict errors switched on. Writers always run without transactions. Temp tables are made by an
 * optional drop followed by a native CREATE TABLE ... LIKE that copies the source table's
 * structure, and the caller gets back the normalized temp table id. loadDataTypes returns a fixed
 * list of type descriptors and adds UUID only when the driver's type metadata lists it.
 */
package LanvoLor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * GoogleBigQuery database implementation.
 */
public class BigQueryDatabase extends JdbcDatabase
{
    /**
     * Initializing constructor.
     */
    public BigQueryDatabase(Database other)
    {
        // All state comes from the parent constructor; the BigQuery-specific settings are only
        // applied later, in initialize.
        super(other);
    }

    @Override
    public String getPlatformName()
    {
        return "GoogleBigQuery";
    }

    @Override
    protected void initialize(boolean thin) throws Exception
    {
        // The parent initialization must run before configureSettings, because configureSettings
        // assigns a new settings object from createSettings and sets its flags on that object.
        super.initialize(thin);
        
        configureSettings();
    }

    public static boolean isBigQueryUrl(String url)
    {
        // Matching is a case-insensitive substring test, so a URL such as
        // "jdbc:googlebigquery:..." matches; a null or empty URL returns false without any search.
        return !StringUtils.isNullOrEmpty(url)
            && (StringUtils.containsIgnoreCase(url, "googlebigquery")
                || StringUtils.containsIgnoreCase(url, "cdata.jdbc.googlebigquery.GoogleBigQueryDriver"));
    }

    private void configureSettings()
    {
        // The settings field is replaced rather than adjusted, so only the flags set below are
        // changed from what createSettings produces.
        settings = createSettings();
        
        settings.bracketIdentifiers = true;
        settings.strictErrors = true;
    }

    @Override
    public ColumnFilter getReservedColumns()
    {
    	// These pseudo-column names are exposed as reserved through a name-list filter; each call
    	// builds and returns a new filter.
    	String[] hiddenColumns = new String[] { "_PARTITION", 
    	        "_TABLE_",
    	        "_ROW_TIMESTAMP",
    	        "__ROOT__",
    	        "_COLIDENTIFIER"
    	        }; 
    	
        NameListFilter filter = new NameListFilter();
        filter.setNames(hiddenColumns); 
        
        return filter;

    }

    @Override
    public RowWriter createWriter(
            DataCursor cursor, TableId tempTable, TransferOptions ops) throws Exception
    {
        // The changes below are made on the object returned by ops.copy(), not on ops itself, and
        // that object is what the parent writer receives.
        TransferOptions noTransactions = ops.copy();
        // Transactions are turned off for every writer on this platform, whatever the caller asked
        // for.
        noTransactions.transacted = false;

        // Only a cursorMode of 0 is replaced: 0 becomes 2, while any other value, for example 1,
        // is passed on unchanged.
        if (noTransactions.cursorMode == 0)
            noTransactions.cursorMode = 2;
        
        return super.createWriter(cursor, tempTable, noTransactions);
    }

    @Override
    public TableId createTempTable(
            TableId basicTable, TableId tempTable, 
            boolean trunc, TransferOptions ops) 
                throws Exception
    {
		// Each part of the requested name goes through toSafeIdentifier and the result is
		// normalized; the quoted form of this id is used in both the DROP and the CREATE
		// statements.
		TableId tempTableId = TableId.of(
				toSafeIdentifier(tempTable.getCatalog()), 
				toSafeIdentifier(tempTable.getSchema()), toSafeIdentifier(tempTable.getTable()));
		
		tempTableId = tempTableId.normalized();
		
		String tempTableName = quoteTableName(
				tempTableId);
		
        // drop existing table
        if (trunc)
        {
            // IF EXISTS keeps a missing table from causing an error; any other failure is logged
            // at level 2 and swallowed, so the create step still runs.
            String dropTable = StringUtils.format(
            		"DROP TABLE IF EXISTS {0}", tempTableName);
            SqlQuery toDrop = new SqlQuery(dropTable, null, SqlType.UNKNOWN);
            
            try
            {
                executeStatement(new QueryRequest(toDrop, 1), null, 0);
            }
            catch (Exception ex)
            {
                log(2, "Unable to drop the temp table[{0}], error: {1}",
                    new Object[] { tempTableName, StringUtils.describeError(ex) });
            }
        }
        
        // Both the source table name and the temp table name must be non-empty, otherwise an
        // exception is thrown; when trunc is true, the drop above has already run by the time this
        // check fails.
        if (!(basicTable == null || StringUtils.isNullOrEmpty(basicTable.getTable())) && !(tempTableId == null || StringUtils.isNullOrEmpty(tempTableId.getTable())) )
        {
        	// the temp table copies the structure of the original table
        	String sql = "SELECT * FROM NativeQuery('CREATE TABLE " + tempTableName + " LIKE " +  quoteTableName(basicTable) + "')";
        	// The CREATE TABLE ... LIKE text is wrapped in a SELECT over NativeQuery and run as a
        	// CREATE query. Unlike the drop, an error here propagates to the caller.
        	executeStatement(new QueryRequest(new SqlQuery(sql, null, SqlType.CREATE), 1), new QueryParameters(0), 0);
        }
        else
        {
        	throw new Exception("Lack of the original table name or temp table name.");
        }
        
        // The returned id is the sanitized and normalized one, which may differ from the tempTable
        // argument, so callers must use this value to address the table.
        return tempTableId;
    }
    
    /**
     * Builds the list of supported data types; UUID is added only when the driver reports it.
     * @return Vector of DataTypeInfo objects, each representing a data type.
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Vector loadDataTypes() throws SQLException
    {
        // Types are added in a fixed order, starting with VARCHAR; UUID, when present, is always
        // the last entry.
        Vector res = new Vector();
        DataTypeInfo d;

        //VARCHAR
        d = new DataTypeInfo();
        d.name = "VARCHAR";
        d.sqlType = Types.VARCHAR;
        // Variable-length types take Integer.MAX_VALUE as precision, and their createFormat has a
        // single {0} placeholder that matches the one "length" create parameter.
        d.precision = Integer.MAX_VALUE;
        d.createFormat = "VARCHAR({0})";
        d.createParams = "length";
        d.internalName = "VARCHAR";
        d.fixedSize = false;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //CHAR
        d = new DataTypeInfo();
        d.name = "CHAR";
        d.sqlType = Types.CHAR;
        d.precision = Integer.MAX_VALUE;
        d.createFormat = "CHAR({0})";
        d.createParams = "length";
        d.internalName = "CHAR";
        d.fixedSize = false;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //BIT
        d = new DataTypeInfo();
        d.name = "BIT";
        // The BIT entry is reported under Types.BOOLEAN with precision 1.
        d.sqlType = Types.BOOLEAN;
        d.precision = 1;
        d.createFormat = "BIT";
        d.createParams = null;
        d.internalName = "BIT";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //BINARY
        d = new DataTypeInfo();
        d.name = "BINARY";
        d.sqlType = Types.BINARY;
        d.precision = Integer.MAX_VALUE;
        d.createFormat = "BINARY({0})";
        d.createParams = "length";
        d.internalName = "BINARY";
        d.fixedSize = false;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //VARBINARY
        d = new DataTypeInfo();
        d.name = "VARBINARY";
        d.sqlType = Types.VARBINARY;
        d.precision = Integer.MAX_VALUE;
        d.createFormat = "VARBINARY({0})";
        d.createParams = "length";
        d.internalName = "VARBINARY";
        d.fixedSize = false;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //BIGINT
        d = new DataTypeInfo();
        d.name = "BIGINT";
        d.sqlType = Types.BIGINT;
        d.precision = 19;
        d.createFormat = "BIGINT";
        d.createParams = null;
        d.internalName = "BIGINT";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //INTEGER
        d = new DataTypeInfo();
        d.name = "INTEGER";
        d.sqlType = Types.INTEGER;
        d.precision = 10;
        d.createFormat = "INTEGER";
        d.createParams = null;
        d.internalName = "INTEGER";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //SMALLINT
        d = new DataTypeInfo();
        d.name = "SMALLINT";
        d.sqlType = Types.SMALLINT;
        d.precision = 5;
        d.createFormat = "SMALLINT";
        d.createParams = null;
        d.internalName = "SMALLINT";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //FLOAT
        d = new DataTypeInfo();
        d.name = "FLOAT";
        d.sqlType = Types.FLOAT;
        d.precision = 24;
        d.createFormat = "FLOAT";
        d.createParams = null;
        d.internalName = "FLOAT";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //DOUBLE
        d = new DataTypeInfo();
        d.name = "DOUBLE";
        d.sqlType = Types.DOUBLE;
        d.precision = 53;
        d.createFormat = "DOUBLE";
        d.createParams = null;
        d.internalName = "DOUBLE";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //DECIMAL
        d = new DataTypeInfo();
        d.name = "DECIMAL";
        d.sqlType = Types.DECIMAL;
        d.precision = 38;
        d.createFormat = "DECIMAL({0},{1})";
        // DECIMAL takes two create parameters, precision up to 38 and scale from 0 to 9 with a
        // default of 0; for example, 38 and 9 fill DECIMAL({0},{1}) as DECIMAL(38,9).
        d.createParams = "precision, scale";
        d.internalName = "DECIMAL";
        d.fixedSize = true;
        d.creatable = true;
        d.maxPrecision = "38";
        d.minScale = "0";
        d.maxScale = "9";
        d.defaultScale = "0";
        res.add(d);

        //DATE
        d = new DataTypeInfo();
        d.name = "DATE";
        d.sqlType = Types.DATE;
        d.precision = 3;
        d.createFormat = "DATE";
        d.createParams = null;
        d.internalName = "DATE";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //TIME
        d = new DataTypeInfo();
        d.name = "TIME";
        d.sqlType = Types.TIME;
        d.precision = 5;
        d.createFormat = "TIME";
        d.createParams = null;
        d.internalName = "TIME";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);

        //TIMESTAMP, mapped to TIMESTAMP_TZ
        d = new DataTypeInfo();
        d.name = "TIMESTAMP";
        // TIMESTAMP uses its own numeric sqlType and keeps Types.TIMESTAMP as the alternate, while
        // its internal name is TIMESTAMP_TZ. DATETIME below uses Types.TIMESTAMP directly, so both
        // entries relate to Types.TIMESTAMP.
        d.sqlType = 132184;
        d.alternateSqlType = Types.TIMESTAMP;
        d.precision = 8;
        d.createFormat = "TIMESTAMP";
        d.createParams = null;
        d.internalName = "TIMESTAMP_TZ";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);
        
        //DATETIME, mapped to TIMESTAMP
        d = new DataTypeInfo();
        d.name = "DATETIME";
        d.sqlType = Types.TIMESTAMP;
        d.precision = 8;
        d.createFormat = "DATETIME";
        d.createParams = null;
        d.internalName = "TIMESTAMP";
        d.fixedSize = true;
        d.creatable = true;
        d.maxScale = null;
        d.defaultScale = null;
        res.add(d);
        
        //reported types
        ResultSet typeInfo;
        try {
            // If the driver's type metadata cannot be read, the fixed list is returned without
            // UUID.
            typeInfo = connection.getMetaData().getTypeInfo();
        }
        catch (Exception ex) {
            return res;
        }
        List typeNames = new ArrayList();

        // A null result set leaves typeNames empty, so UUID is not added. The finally block closes
        // the result set even when reading a row fails, and that SQLException then propagates.
        if (typeInfo != null) {
            try {
                while (typeInfo.next()) {
                    // Names are upper-cased, so the UUID check matches regardless of how the
                    // driver cases the type name.
                    typeNames.add(typeInfo.getString("TYPE_NAME").toUpperCase());
                }
            } finally {
                typeInfo.close();
            }
        }
        
        //UUID
        if(typeNames.contains("UUID")) {
        	d = new DataTypeInfo();
        	d.name = "UUID";
        	d.sqlType = 66647;
        	d.precision = 16;
        	d.createFormat = "UUID";
        	d.createParams = null;
        	d.internalName = "UUID";
        	d.fixedSize = false;
        	// UUID is listed but marked not creatable, so it describes reported columns rather
        	// than a type offered for new columns.
        	d.creatable = false;
        	d.maxScale = null;
        	d.defaultScale = null;
        	res.add(d);
        }
        
        return res;
    }
}
