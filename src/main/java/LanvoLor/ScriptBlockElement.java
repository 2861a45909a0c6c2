/*
 * Checks at construction that the script element carries only method and xmlns attributes. At run
 * time it passes the process state to each child's handler in order, skipping children that have
 * none. Enter and exit bracket the run, and a failing child is reported through fail before the
 * error goes on.
 */
package LanvoLor;

import java.util.Enumeration;

/**
 * The script element: runs its children. A nested script with a method attribute is the
 * part run for that method only (method="GET" for a query).
 */
public class ScriptBlockElement implements ScriptHandler {

	static final ElementKeyword SCRIPT_TYPE = new ElementKeyword( "script", "rsb:script", "api:script", "arc:script" );

	private final ScriptElement m_owner;
	private final String m_method;

	public ScriptBlockElement( ScriptElement owner ) throws ElementException {
		m_owner = owner;
		SCRIPT_TYPE.localName( owner );
		for( Enumeration e = owner.attributes.elements(); e.hasMoreElements(); ) {
			String key = ( (ScriptAttribute)e.nextElement() ).getName();
			if( !key.equalsIgnoreCase( "method" ) && !key.toLowerCase().startsWith( "xmlns" ) ) {
				throw new ElementException( owner.name, "Unknown attribute " + key + ".", owner );
			}
		}
		m_method = owner.getAttribute( "method" );
	}

	@Override
	public void process( ProcessState ps ) throws DataException {
		// Only nested blocks are skipped. The root block runs for any method, and a block with no
		// method attribute runs for every method.
		if( m_owner.getParent() != null && m_method != null && !m_method.equalsIgnoreCase( ps.getMethod() ) ) {
			return;
		}
		ps.setLocation( m_owner.location );
		ps.enter( this );
		try {
			for( Enumeration e = m_owner.getChildren().elements(); e.hasMoreElements(); ) {
				ScriptHandler h = ( (ScriptElement)e.nextElement() ).handler;
				if( h != null ) {
					h.process( ps );
				}
			}
		} catch( DataException t ) {
			ps.fail( this, t );
			throw t;
		} finally {
			ps.exit( this );
		}
	}
}
