package LanvoLor;

import java.util.Vector;

/**
 * One element of a parsed script: its name, attributes, children, parent, location in the
 * script text and the handler that runs it (null for plain data elements such as attr or input).
 */
public class ScriptElement {

	/**
	 * the element name as written, e.g. rsb:push
	 */
	public final String name;

	/**
	 * the attributes (ScriptAttribute) in the order written
	 */
	public final Vector attributes = new Vector();

	/**
	 * where the element starts, "line:column"
	 */
	public final String location;

	/**
	 * the handler given by the element's keyword
	 */
	public ScriptHandler handler;

	private final ScriptElement m_parent;

	private final Vector m_children = new Vector();

	public ScriptElement( String name, ScriptElement parent, String location ) {
		this.name = name;
		this.m_parent = parent;
		this.location = location;
		if( parent != null ) {
			parent.m_children.add( this );
		}
	}

	public ScriptElement getParent() {
		return m_parent;
	}

	public Vector getChildren() {
		return m_children;
	}

	/**
	 * the value of the named attribute (case-insensitive), null if absent
	 */
	public String getAttribute( String key ) {
		for( int i = 0; i < attributes.size(); i++ ) {
			ScriptAttribute attr = (ScriptAttribute)attributes.get( i );
			if( attr.getName().equalsIgnoreCase( key ) ) {
				return attr.getValue();
			}
		}
		return null;
	}
}
