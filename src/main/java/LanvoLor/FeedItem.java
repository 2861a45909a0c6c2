package LanvoLor;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * An item of a script run: named attributes (case-insensitive), each holding a list of values.
 * The rows an op produces and the rows a script pushes are items.
 */
public class FeedItem {

	private final LinkedHashMap<String, String> m_names = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, Vector> m_values = new LinkedHashMap<String, Vector>();

	/**
	 * the meta item in effect when this item was pushed, if any
	 */
	private FeedItem m_meta;

	public FeedItem() {
	}

	/**
	 * an item holding every value of the parameter map
	 */
	public FeedItem( ParameterMap values ) {
		for( String name : values.getNames() ) {
			for( int i = 0; i < values.getCount( name ); i++ ) {
				getValues( name, true ).add( values.getValue( name, i ) );
			}
		}
	}

	/**
	 * a copy of the item; deep copies the value lists, else shares them
	 */
	public static FeedItem copy( FeedItem item, boolean deep ) {
		FeedItem res = new FeedItem();
		for( String key : item.m_values.keySet() ) {
			res.m_names.put( key, item.m_names.get( key ) );
			res.m_values.put( key, deep ? new Vector( item.m_values.get( key ) ) : item.m_values.get( key ) );
		}
		res.m_meta = item.m_meta;
		return res;
	}

	/**
	 * the attribute names, in the order first set
	 */
	public String[] getNames() {
		return m_names.values().toArray( new String[0] );
	}

	/**
	 * the first value of the attribute, null if it has none
	 */
	public String get( String name ) {
		Vector v = m_values.get( name.toLowerCase() );
		return v == null || v.isEmpty() ? null : (String)v.get( 0 );
	}

	/**
	 * the values of the attribute; with create, an empty list is added when it has none, else null
	 */
	public Vector getValues( String name, boolean create ) {
		String key = name.toLowerCase();
		Vector v = m_values.get( key );
		if( v == null && create ) {
			v = new Vector();
			m_values.put( key, v );
			m_names.put( key, name );
		}
		return v;
	}

	/**
	 * sets the attribute to this one value
	 */
	public void set( String name, String value ) {
		Vector v = getValues( name, true );
		v.clear();
		v.add( value );
	}

	/**
	 * sets the attribute's list of values; null removes the attribute
	 */
	public void setValues( String name, Vector values ) {
		if( values == null ) {
			m_values.remove( name.toLowerCase() );
			m_names.remove( name.toLowerCase() );
		} else {
			getValues( name, true );
			m_values.put( name.toLowerCase(), values );
		}
	}

	/**
	 * removes the attributes whose names match the pattern ('*' for any text)
	 */
	public void clear( String pattern ) {
		String regex = "\\Q" + pattern.toLowerCase().replace( "*", "\\E.*\\Q" ) + "\\E";
		for( String key : m_names.keySet().toArray( new String[0] ) ) {
			if( key.matches( regex ) ) {
				m_values.remove( key );
				m_names.remove( key );
			}
		}
	}

	/**
	 * writes every value into the parameter map
	 */
	public void copyTo( ParameterMap params ) {
		for( String key : m_values.keySet() ) {
			Vector v = m_values.get( key );
			for( int i = 0; i < v.size(); i++ ) {
				params.set( m_names.get( key ), (String)v.get( i ), i );
			}
		}
	}

	public FeedItem getMeta() {
		return m_meta;
	}

	void setMeta( FeedItem meta ) {
		m_meta = meta;
	}
}
