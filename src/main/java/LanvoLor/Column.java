package LanvoLor;

import java.util.LinkedHashMap;

/**
 * A column (attr), input or output of a script's rsb:info: its name and attributes
 * (xs:type, key, desc, other:*, ...), looked up case-insensitively.
 */
public class Column {

	private final String name;
	private final LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();

	public Column(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** the attribute of that name (e.g. "other:xPath"), case-insensitive; null if absent */
	public String getProperty(String key) {
		return properties.get(key.toLowerCase());
	}

	public void setProperty(String key, String value) {
		properties.put(key.toLowerCase(), value);
	}

	/** xs:type, "string" when not given */
	public String getType() {
		return StringUtils.valueOrDefault(getProperty("xs:type"), "string");
	}

	public boolean isKey() {
		return StringUtils.toBoolean(getProperty("key"), false);
	}

	/** desc, else description */
	public String getDescription() {
		return getProperty("desc") != null ? getProperty("desc") : getProperty("description");
	}
}
