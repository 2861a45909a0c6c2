/*
 * A statement reaches execute, which sends TRUNCATE through a TruncateQuery command and everything
 * else to executeQuery. executeQuery fills an ExecutionContext with the connection, query,
 * parameters and properties, then branches on the query type to select or exec. Both look up a
 * script by normalized name, add their inputs to the context, run it through ScriptRunner and copy
 * each returned FeedItem into a row of strings. The rows and their ColumnInfo come back as a
 * DataCursor.
 */
package LanvoLor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs a connection's statements over the provider's scripts: a SELECT runs the table's script
 * (T.RSD, its GET part), an EXEC the procedure's (Proc.RSB); TRUNCATE goes through TruncateQuery;
 * NATIVEEXECUTE is not supported here.
 */
public class DataAccess {
    private final DbConnection connection;
    private final DataAccess delegate;
    private final Capabilities capabilities = new Capabilities("select", "exec");

    public DataAccess(DbConnection connection) {
        this(connection, null);
    }

    /** a data access whose statements the delegate runs */
    public DataAccess(DbConnection connection, DataAccess delegate) {
        this.connection = connection;
        this.delegate = delegate;
    }

    public DataAccess getDelegate() {
        return delegate;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public DataStatement createStatement(QueryRequest request) throws Exception {
        return new DataStatement(request);
    }

    public DataCursor execute(DataStatement statement, QueryParameters parameters, int options) throws Exception {
        QueryRequest request = statement.getRequest();
        // TRUNCATE is taken off here because the switch in executeQuery accepts only SELECT and
        // EXECUTE and would reject it with a STMT error.
        if (request.getQuery().getType() == SqlType.TRUNCATE) {
            QueryCommand command = new TruncateQuery();
            // The command is initialised with this access and the request, builds its nodes, and
            // only then runs; the cursor it returns is passed back unchanged.
            command.init(this, request, parameters, options);
            command.buildNodes();
            return command.execute();
        }
        return executeQuery(request, parameters, options);
    }

    /** runs the request's SELECT or EXEC over its script */
    public DataCursor executeQuery(QueryRequest request, QueryParameters parameters, int options) throws Exception {
        SqlQuery query = request.getQuery();
        // A null statement means the SQL did not parse; the parser's own message is used, or a
        // default naming the SQL when there is none.
        if (query.getStatement() == null) {
            throw ErrorFactory.create(ErrorType.PARSE, StringUtils.valueOrDefault(query.getErrorMessage(),
                    "The statement could not be parsed: " + query.getSql()));
        }
        ExecutionContext context = new ExecutionContext();
        context.setObject("connection", connection);
        context.setObject("query", query);
        context.setObject("parameters", parameters);
        context.setProperties(connection.getProperties());
        Hashtable properties = request.getProperties();
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            Object value = properties.get(name);
            // A String[] property becomes an indexed multi-value in the context, so {"a","b"} sets
            // index 0 to "a" and index 1 to "b"; any other value is set once as its string form.
            if (value instanceof String[]) {
                String[] values = (String[]) value;
                for (int i = 0; i < values.length; i++) {
                    context.get().set(name, values[i], i);
                }
            } else {
                context.set(name, StringUtils.asString(value));
            }
        }
        // Any query type other than SELECT and EXECUTE is refused with a STMT error naming the
        // type.
        switch (query.getType()) {
            case SELECT:
                return select(query, context);
            case EXECUTE:
                return exec((ExecuteStatement) query.getStatement(), context);
            default:
                throw ErrorFactory.create(ErrorType.STMT, "The query cannot be executed: [" + query.getType() + "] is not supported.");
        }
    }

    private DataCursor select(SqlQuery query, ExecutionContext context) throws Exception {
        SelectQuery select = (SelectQuery) query.getStatement();
        // These checks run before the script lookup, so such a query fails even on an unknown
        // table.
        if (select.isDistinct() || select.getJoins().size() > 0 || select.getGroupBy().size() > 0) {
            throw ErrorFactory.create(ErrorType.STMT, "The query cannot be executed: [DISTINCT], [JOIN] and [GROUP BY] are not supported.");
        }
        String tableName = StringUtils.normalize(select.getTableName());
        // The script is found under the normalized table name plus ".RSD"; a null setting is
        // reported as a missing table.
        String script = AuthorizeNetScripts.getAuthorizeNet().getSetting(tableName + ".RSD");
        if (script == null) {
            throw ErrorFactory.create(ErrorType.STMT, "The table [" + tableName + "] does not exist.");
        }
        DataTable table = DataSourceUtils.getTable(connection, tableName);
        // The translator splits the WHERE clause: its inputs go into the context for the script,
        // and the rest is checked on each row through split.matches.
        TranslationResult split = new FilterTranslator().translate(connection, query);
        ParameterMap inputs = split.getInputs();
        for (String name : inputs.getNames()) {
            for (int i = 0; i < inputs.getCount(name); i++) {
                context.get().set(name, inputs.getValue(name, i), i);
            }
        }

        // the result columns: every column of the table, or the select list's
        Vector<Column> selected = new Vector<Column>();
        Vector<String> names = new Vector<String>();
        // With SELECT *, the table's columns are taken in table order. Otherwise each item must be
        // a plain column identifier that exists in the table, named by its alias when it has one.
        // Any other expression is refused.
        for (SelectItem item : select.getItems()) {
            if (select.isSelectAll()) {
                for (Column c : table.getColumns()) {
                    selected.add(c);
                    names.add(c.getName());
                }
            } else if (item.getExpression() instanceof IdentifierExpression) {
                String column = ((IdentifierExpression) item.getExpression()).getName();
                Column c = table.getColumn(column);
                if (c == null) {
                    throw ErrorFactory.create(ErrorType.STMT, "The column [" + column + "] does not exist in the table [" + tableName + "].");
                }
                selected.add(c);
                names.add(item.getAlias() != null ? item.getAlias() : c.getName());
            } else {
                throw ErrorFactory.create(ErrorType.STMT, "The query cannot be executed: only columns can be selected, not [" + item + "].");
            }
        }
        ColumnInfo[] columns = new ColumnInfo[selected.size()];
        for (int i = 0; i < columns.length; i++) {
            // The result's table name is the table's title, or the normalized name when it has no
            // title.
            columns[i] = columnInfo(i, names.get(i), selected.get(i), StringUtils.valueOrDefault(table.getTitle(), tableName));
        }

        Vector<String[]> rows = new Vector<String[]>();
        // The limit is read before it is cleared below, so this loop still enforces it. With LIMIT
        // 10 and a local condition, the script returns all rows, and collection stops at the tenth
        // matching row.
        int limit = select.getLimit();
        // When some conditions are checked here or the pushdown is only partial, a script that
        // stopped at the LIMIT could drop rows that would have matched.
        if (!split.getLocalConditions().isEmpty() || split.getSupport() == Support.Partial) {
            // the rows are filtered here: the script's op must not stop at the LIMIT
            select.setLimit(-1);
        }
        for (FeedItem item : ScriptRunner.run(script, context, "GET")) {
            // A negative limit means no limit; a limit of 0 yields no rows.
            if (limit >= 0 && rows.size() >= limit) {
                break;
            }
            Hashtable<String, String> values = new Hashtable<String, String>();
            // Values are keyed by the table's column names; a column with no value in the item is
            // left out rather than stored as null.
            for (Column c : table.getColumns()) {
                String value = valueOf(item, c.getName());
                if (value != null) {
                    values.put(c.getName(), value);
                }
            }
            // Rows that fail the local conditions are dropped. A kept row follows the selected
            // columns' order, and a column missing from the item gives null.
            if (split.matches(values)) {
                String[] row = new String[columns.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = values.get(selected.get(i).getName());
                }
                rows.add(row);
            }
        }
        return new DataCursor(columns, rows);
    }

    private DataCursor exec(ExecuteStatement exec, ExecutionContext context) throws Exception {
        String name = StringUtils.normalize(exec.getProcedureName());
        // Procedures are looked up under the normalized name plus ".RSB"; a null setting is
        // reported as a missing procedure.
        String script = AuthorizeNetScripts.getAuthorizeNet().getSetting(name + ".RSB");
        if (script == null) {
            throw ErrorFactory.create(ErrorType.STMT, "The procedure [" + name + "] does not exist.");
        }
        DataTable procedure = DataSourceUtils.getProcedure(connection, name);
        // Each EXEC parameter value is set in the context at its index, the same way select sets
        // its filter inputs.
        ParameterMap inputs = exec.getParameters();
        for (String input : inputs.getNames()) {
            for (int i = 0; i < inputs.getCount(input); i++) {
                context.get().set(input, inputs.getValue(input, i), i);
            }
        }
        // No op name is passed, unlike select's "GET".
        Vector<FeedItem> items = ScriptRunner.run(script, context, null);

        // the result columns: the script's outputs (and attrs); without any, the names of the first row
        Vector<String> names = new Vector<String>();
        // Outputs come first and attrs after, so column i is described by described.get(i).
        Vector<Column> described = new Vector<Column>(procedure.getOutputs());
        described.addAll(procedure.getColumns());
        for (Column c : described) {
            names.add(c.getName());
        }
        // The first row's names are used only when the script declares no columns. With no rows as
        // well, the result has no columns.
        if (names.isEmpty() && !items.isEmpty()) {
            for (String n : items.get(0).getNames()) {
                names.add(n);
            }
        }
        ColumnInfo[] columns = new ColumnInfo[names.size()];
        for (int i = 0; i < columns.length; i++) {
            // Columns beyond those described, including every column named from the first row, get
            // a bare Column of that name for their metadata.
            columns[i] = columnInfo(i, names.get(i), i < described.size() ? described.get(i) : new Column(names.get(i)), StringUtils.valueOrDefault(procedure.getTitle(), name));
        }
        Vector<String[]> rows = new Vector<String[]>();
        for (FeedItem item : items) {
            String[] row = new String[columns.length];
            for (int i = 0; i < row.length; i++) {
                // A name missing from an item gives null in the row.
                row[i] = valueOf(item, names.get(i));
            }
            rows.add(row);
        }
        return new DataCursor(columns, rows);
    }

    /** a row's value of the column: under its name, else under "pxml:" and its name */
    private static String valueOf(FeedItem item, String name) {
        String value = item.get(name);
        return value != null ? value : item.get("pxml:" + name);
    }

    private static ColumnInfo columnInfo(int ordinal, String name, Column column, String tableName) {
        // The JDBC type comes from the column's XS type. Size, precision and scale are read from
        // its properties, with 0 passed to StringUtils.toInt as the default.
        int type = JdbcTypes.fromXsType(column.getType());
        return new ColumnInfo(ordinal, name, tableName, "AuthorizeNet", type,
                StringUtils.toInt(column.getProperty("columnsize"), 0),
                StringUtils.toInt(column.getProperty("numericprecision"), 0),
                StringUtils.toInt(column.getProperty("numericscale"), 0),
                column.isKey(), column.getDescription());
    }
}
