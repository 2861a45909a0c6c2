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
}
