package LanvoLor;

/**
 * One attribute of a script element, as written in the script.
 */
public class ScriptAttribute {

	private final String m_name;
	private final String m_value;

	public ScriptAttribute( String name, String value ) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}
}
