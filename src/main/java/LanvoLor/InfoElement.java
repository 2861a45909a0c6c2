package LanvoLor;

/**
 * The info element: the script's metadata (attr = column, input, output), read by
 * DataSourceUtils; running it does nothing.
 */
public class InfoElement implements ScriptHandler {

	static final ElementKeyword INFO_TYPE = new ElementKeyword( "info", "rsb:info", "api:info", "arc:info" );

	private final ScriptElement m_owner;

	public InfoElement( ScriptElement owner ) throws ElementException {
		m_owner = owner;
		INFO_TYPE.localName( owner );
	}

	@Override
	public void process( ProcessState ps ) {
		ps.setLocation( m_owner.location );
	}
}
