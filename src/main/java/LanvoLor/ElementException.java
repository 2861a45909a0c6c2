package LanvoLor;

/**
 * An error in a script element: the element's name, the message and where it is.
 */
public class ElementException extends DataException {

	private final String m_location;

	public ElementException( String element, String message, ScriptElement where ) {
		super( ErrorType.PARSE.name(), element + ": " + message
				+ ( where != null && where.location != null ? " (at " + where.location + ")" : "" ) );
		m_location = where == null ? null : where.location;
	}

	public String getLocation() {
		return m_location;
	}
}
