/*
 * Emits one row per key column, filling the context's output keys and calling complete for each.
 * With a TableName given, only that table is read; otherwise tables are found from setting names
 * ending ".RSD" but not starting "SYS_". Each key column is reported as a unique, ascending member
 * of a primary key named "PK_" plus the table name.
 */
package LanvoLor;

/**
 * coreListIndexes: one row per key column of the table named by input TableName (of every
 * table when none is named): IndexName, ColumnName, TableName, IsUnique, IsPrimary, Type, SortOrder.
 */
public class ListIndexesOp implements DataSourceHandler {

	@Override
	public String getName() {
		return "coreListIndexes";
	}

	@Override
	public void execute(ExecutionContext context) throws DataException {
		// A connection object of any other type gives null here instead of a cast failure.
		Database db = context.getObject("connection") instanceof Database ? (Database)context.getObject("connection") : null;
		String tableName = context.get("TableName");
		if (!StringUtils.isEmpty(tableName)) {
			listIndexes(context, DataSourceUtils.getTable(db, tableName));
			return;
		}
		AuthorizeNetScripts scripts = AuthorizeNetScripts.getAuthorizeNet();
		for (String setting : scripts.getSettingNames()) {
			if (setting.endsWith(".RSD") && !setting.startsWith("SYS_")) {
				// Removing the four characters of ".RSD" leaves the table name, so "Customers.RSD"
				// reads table "Customers".
				listIndexes(context, DataSourceUtils.getTable(db, setting.substring(0, setting.length() - 4)));
			}
		}
	}

	private static void listIndexes(ExecutionContext context, DataTable table) throws DataException {
		String tableName = StringUtils.valueOrDefault(table.getTitle(), table.getName());
		for (Column column : table.getColumns()) {
			if (!column.isKey()) {
				continue;
			}
			// All key columns of a table share this IndexName, so a composite key yields several
			// rows under one index.
			context.put("IndexName", "PK_" + tableName);
			context.put("ColumnName", column.getName());
			context.put("TableName", tableName);
			context.put("IsUnique", "true");
			context.put("IsPrimary", "true");
			context.put("Type", column.getType());
			context.put("SortOrder", "A");
			// Emits the row built from the values just set; the next key column overwrites the
			// same keys.
			context.complete();
		}
	}
}
