package LanvoLor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Text written in a script between elements: its expressions evaluated, it goes to the
 * run's output stream (e.g. the description of an rsb:push without desc); dropped when
 * there is none.
 */
public class TextElement implements ScriptHandler {

	/**
	 * the element name the parser gives text
	 */
	static final String TEXT_NAME = "#text";

	private final ScriptElement m_owner;
	private final AttributeExpression m_text;

	public TextElement( ScriptElement owner ) throws ElementException {
		m_owner = owner;
		m_text = new AttributeExpression( owner.getAttribute( "text" ), owner );
	}

	@Override
	public void process( ProcessState ps ) throws DataException {
		ps.setLocation( m_owner.location );
		OutputStream out = ps.getOutput();
		if( out == null ) {
			return;
		}
		try {
			out.write( TextCodec.encode( m_text.evaluate( ps ) ) );
		} catch( IOException e ) {
			throw new ElementException( "text", "Unable to write to the output stream.", m_owner );
		}
	}
}
