package LanvoLor;

/**
 * The names under which an element is recognised: its keyword and the keyword with each
 * prefix the scripts use (rsb:, api:, arc:).
 */
public class ElementKeyword {

	private final String[] m_names;

	public ElementKeyword( String... names ) {
		m_names = names;
	}

	/**
	 * true when the name is one of this keyword's names
	 */
	public boolean matches( String name ) {
		for( int i = 0; i < m_names.length; i++ ) {
			if( m_names[i].equals( name ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * the name the element is written under; refuses an element that is not this keyword
	 */
	public String localName( ScriptElement element ) throws ElementException {
		if( !matches( element.name ) ) {
			throw new ElementException( element.name, "Expected " + m_names[0] + ".", element );
		}
		return element.name;
	}

	/**
	 * the name of another keyword written with the same prefix as elementName
	 */
	public static String siblingName( String elementName, String keyword ) {
		int i = elementName.indexOf( ':' );
		return i < 0 ? keyword : elementName.substring( 0, i + 1 ) + keyword;
	}
}
