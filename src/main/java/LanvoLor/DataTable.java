package LanvoLor;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A table's or procedure's metadata from its script's rsb:info: columns (attr), inputs and outputs.
 */
public class DataTable {

	private String name;
	private boolean procedure;
	private final LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
	private final Vector<Column> columns = new Vector<Column>();
	private final Vector<Column> inputs = new Vector<Column>();
	private final Vector<Column> outputs = new Vector<Column>();

	public DataTable() {
	}

	public DataTable(String name, boolean procedure) {
		this.name = name;
		this.procedure = procedure;
	}

	public String getName() {
		return name;
	}

	public boolean isProcedure() {
		return procedure;
	}

	/** an attribute of rsb:info (title, description, other:ishidden, ...), case-insensitive */
	public String getProperty(String key) {
		return properties.get(key.toLowerCase());
	}

	public void setProperty(String key, String value) {
		properties.put(key.toLowerCase(), value);
	}

	public String getTitle() {
		return getProperty("title");
	}

	public String getDescription() {
		return getProperty("description");
	}

	public Vector<Column> getColumns() {
		return columns;
	}

	public Vector<Column> getInputs() {
		return inputs;
	}

	public Vector<Column> getOutputs() {
		return outputs;
	}

	/** the column of that name, case-insensitive; null if absent */
	public Column getColumn(String name) {
		return find(columns, name);
	}

	/** the input of that name, case-insensitive; null if absent */
	public Column getInput(String name) {
		return find(inputs, name);
	}

	private static Column find(Vector<Column> list, String name) {
		for (Column c : list) {
			if (c.getName().equalsIgnoreCase(name)) {
				return c;
			}
		}
		return null;
	}
}
