package LanvoLor;

import java.util.Hashtable;

/**
 * Table and procedure metadata, read from the scripts' rsb:info and cached per name.
 */
public final class DataSourceUtils {

	private static final Hashtable<String, DataTable> TABLES = new Hashtable<String, DataTable>();
	private static final Hashtable<String, DataTable> PROCEDURES = new Hashtable<String, DataTable>();

	private DataSourceUtils() {
	}

	/** the metadata of table tableName (its NAME.RSD), cached */
	public static DataTable getTable(Database db, String tableName) throws DataException {
		return load(TABLES, tableName, ".RSD", false);
	}

	/** the metadata of procedure procName (its NAME.RSB), cached */
	public static DataTable getProcedure(Database db, String procName) throws DataException {
		return load(PROCEDURES, procName, ".RSB", true);
	}

	private static DataTable load(Hashtable<String, DataTable> cache, String name, String ext, boolean procedure) throws DataException {
		if (StringUtils.isEmpty(name)) {
			throw ErrorFactory.create("No {0} name given.", procedure ? "procedure" : "table");
		}
		String key = name.toUpperCase();
		DataTable table = cache.get(key);
		if (table == null) {
			String script = AuthorizeNetScripts.getAuthorizeNet().getSetting(key + ext);
			if (script == null) {
				throw ErrorFactory.create(procedure ? "No such procedure: {0}." : "No such table: {0}.", name);
			}
			table = parseInfo(script, name, procedure);
			cache.put(key, table);
		}
		return table;
	}

	/** the metadata in the script's rsb:info, not cached */
	public static DataTable parseInfo(String script, String name, boolean procedure) throws DataException {
		ScriptElement root = ScriptParser.parse(script);
		DataTable table = new DataTable(name, procedure);
		for (Object o : root.getChildren()) {
			ScriptElement info = (ScriptElement)o;
			if (!(info.handler instanceof InfoElement)) {
				continue;
			}
			for (Object a : info.attributes) {
				table.setProperty(((ScriptAttribute)a).getName(), ((ScriptAttribute)a).getValue());
			}
			for (Object c : info.getChildren()) {
				ScriptElement el = (ScriptElement)c;
				Column column = new Column(el.getAttribute("name"));
				for (Object a : el.attributes) {
					column.setProperty(((ScriptAttribute)a).getName(), ((ScriptAttribute)a).getValue());
				}
				if (el.name.equals("attr")) {
					table.getColumns().add(column);
				} else if (el.name.equals("input")) {
					table.getInputs().add(column);
				} else if (el.name.equals("output")) {
					table.getOutputs().add(column);
				}
			}
		}
		return table;
	}

	/**
	 * empties the metadata cache: cacheType All (or null) / Tables / Views / TableColumns clear
	 * tables, Procedures / ProcedureParameters procedures; name null clears every entry of that type
	 */
	public static void clearCache(String cacheType, String name) throws DataException {
		String type = StringUtils.isEmpty(cacheType) ? "all" : cacheType.toLowerCase();
		boolean all = type.equals("all");
		boolean tables = all || type.equals("tables") || type.equals("views") || type.equals("tablecolumns");
		boolean procedures = all || type.equals("procedures") || type.equals("procedureparameters");
		if (!tables && !procedures) {
			throw ErrorFactory.create("Unknown cache type: {0}.", cacheType);
		}
		if (tables) {
			clear(TABLES, name);
		}
		if (procedures) {
			clear(PROCEDURES, name);
		}
	}

	private static void clear(Hashtable<String, DataTable> cache, String name) {
		if (StringUtils.isEmpty(name)) {
			cache.clear();
		} else {
			cache.remove(name.toUpperCase());
		}
	}

	/**
	 * the table's metadata for the WHERE split: its columns, where an input (a value the script
	 * takes) stands in for the column of the same name or is added as a pseudo column; an input
	 * is filterable unless it says otherwise
	 */
	public static DataTable loadMetadata(Database db, String tableName) throws DataException {
		DataTable table = getTable(db, tableName);
		DataTable view = new DataTable(table.getName(), false);
		for (Column column : table.getColumns()) {
			Column input = table.getInput(column.getName());
			view.getColumns().add(input == null ? column : new InputColumn(input, column));
		}
		for (Column input : table.getInputs()) {
			if (table.getColumn(input.getName()) == null) {
				view.getColumns().add(new InputColumn(input, null));
			}
		}
		return view;
	}

	/** an input seen as a column: the input's attributes first, then the column's */
	private static final class InputColumn extends Column {
		private final Column input;
		private final Column column;

		InputColumn(Column input, Column column) {
			super(input.getName());
			this.input = input;
			this.column = column;
		}

		@Override
		public String getProperty(String key) {
			String value = input.getProperty(key);
			if (value == null && column != null) {
				value = column.getProperty(key);
			}
			if (value == null && key.equalsIgnoreCase("other:filterable")) {
				value = "true";
			}
			return value;
		}
	}

	/**
	 * whether the condition compares a column of the table with a value (a list for IN, none for
	 * IS [NOT] NULL); field gets the table's name of the column, origin the name and table as
	 * written. prefix, when not empty, is the table name or alias the column must be qualified with.
	 */
	public static boolean resolveColumn(Comparison leaf, FieldRef field, FieldRef origin, DataTable metadata, Operator cmp, String prefix) {
		if (!(leaf.getLeft() instanceof IdentifierExpression)) {
			return false;
		}
		IdentifierExpression id = (IdentifierExpression)leaf.getLeft();
		if (!StringUtils.isEmpty(prefix) && (id.getTable() == null || !id.getTable().equalsIgnoreCase(prefix))) {
			return false;
		}
		Expression value = leaf.getRight();
		switch (cmp) {
			case IS_NULL:
			case IS_NOT_NULL:
				break;
			case IN:
				for (Expression item : ((ListExpression)value).getItems()) {
					if (!(item instanceof LiteralValue) || ((LiteralValue)item).isNull()) {
						return false;
					}
				}
				break;
			case EQ: case NE: case LT: case GT: case LE: case GE:
				if (!(value instanceof LiteralValue) || ((LiteralValue)value).isNull()) {
					return false;
				}
				break;
			default:
				return false;
		}
		Column column = metadata.getColumn(id.getName());
		if (column == null) {
			return false;
		}
		field.name = column.getName();
		field.table = id.getTable();
		origin.name = id.getName();
		origin.table = id.getTable();
		return true;
	}

	/** whether the comma-separated operator list (other:supportedoperators) holds the operator; none given means "=" only */
	public static boolean supportsOperator(String operators, Operator op) {
		if (StringUtils.isEmpty(operators)) {
			return op == Operator.EQ;
		}
		for (String s : StringUtils.split(operators, true, ",", true)) {
			if (parseOperator(s) == op) {
				return true;
			}
		}
		return false;
	}

	/** the operator written as s ("=", "<>", "!=", "<=", "IN", ...); null when unknown */
	public static Operator parseOperator(String s) {
		return Operator.fromSymbol(s);
	}

	/**
	 * sets the value of each parameter marker of the query (@name, or ? by its position) from the
	 * parameters; a marker without a value is an error
	 */
	public static void bind(SqlQuery query, QueryParameters parameters, BindMode mode) throws DataException {
		for (Parameter p : query.getParameters()) {
			String value = null;
			boolean found = false;
			for (int i = 0; parameters != null && i < parameters.size() && !found; i++) {
				if (parameters.getName(i).equalsIgnoreCase(p.getName())) {
					value = parameters.getValue(i);
					found = true;
				}
			}
			int position = StringUtils.toInt(p.getName(), 0);
			if (!found && parameters != null && position > 0 && position <= parameters.size()) {
				value = parameters.getValue(position - 1);
				found = true;
			}
			if (!found) {
				throw ErrorFactory.create(ErrorType.STMT, "No value was given for the parameter [" + p.getName() + "].");
			}
			p.setValue(value);
		}
	}
}
