/*
 * Parses the attr and value attributes into expressions when the script is built, and refuses any
 * other attribute as well as a missing attr. At run time both are evaluated against the process
 * state, and the result is stored on the current item.
 */
package LanvoLor;

import java.util.Enumeration;

/**
 * The set element: sets attribute attr of the current item (at the top of a script the
 * run's input item) to value; names are case-insensitive.
 */
public class SetElement implements ScriptHandler {

	static final ElementKeyword SET_TYPE = new ElementKeyword( "set", "rsb:set", "api:set", "arc:set" );

	private final ScriptElement m_owner;
	private AttributeExpression m_attr;
	private AttributeExpression m_value;

	public SetElement( ScriptElement owner ) throws ElementException {
		m_owner = owner;
		String lname = SET_TYPE.localName( owner );
		for( Enumeration e = owner.attributes.elements(); e.hasMoreElements(); ) {
			ScriptAttribute attr = (ScriptAttribute)e.nextElement();
			if( attr.getName().equalsIgnoreCase( "attr" ) ) {
				m_attr = new AttributeExpression( attr.getValue(), owner );
			} else if( attr.getName().equalsIgnoreCase( "value" ) ) {
				m_value = new AttributeExpression( attr.getValue(), owner );
			} else {
				throw new ElementException( lname, "Unknown attribute " + attr.getName() + ".", owner );
			}
		}
		// value may be left out, but attr may not.
		if( m_attr == null ) {
			throw new ElementException( lname, "The attr attribute is required.", owner );
		}
	}

	@Override
	public void process( ProcessState ps ) throws DataException {
		ps.setLocation( m_owner.location );
		// A set with no value attribute stores an empty string, not null; e.g. attr="x" alone sets
		// x to "".
		ps.currentItem().set( m_attr.evaluate( ps ), m_value == null ? "" : m_value.evaluate( ps ) );
	}
}
