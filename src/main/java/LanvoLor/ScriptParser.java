package LanvoLor;

import java.io.StringReader;
import java.util.Enumeration;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a script's text into ScriptElements and gives each element its handler by keyword
 * (script, info, set, call, push, first). Elements with another rsb:/api:/arc: name are refused;
 * other elements (attr, input, output) are data without a handler; text that is not only white
 * space becomes a TextElement. Prefixes are not resolved
 * (the scripts use undeclared ones such as xs: and other:), and a '<' inside an attribute value
 * is taken as text (other:supportedoperators="=,<,>,<=,>=").
 */
public final class ScriptParser {

	private ScriptParser() {
	}

	public static ScriptElement parse( String text ) throws DataException {
		// A one-element array lets the anonymous handler below set the root while the reference
		// itself stays final.
		final ScriptElement[] root = new ScriptElement[1];
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without this, the undeclared prefixes the scripts use, such as xs: or other:, would
			// make the parse fail.
			factory.setNamespaceAware( false );
			// The text is escaped first because a raw '<' inside an attribute value is not
			// well-formed XML and the parser would refuse it.
			factory.newSAXParser().parse( new InputSource( new StringReader( escapeAttributeValues( text ) ) ), new DefaultHandler() {
				private Locator m_locator;
				private ScriptElement m_current;
				private final StringBuilder m_text = new StringBuilder();

				@Override
				public void characters( char[] ch, int start, int length ) {
					m_text.append( ch, start, length );
				}

				/**
				 * text that is not only white space becomes a text element of the current one
				 */
				private void flushText() {
					// The buffer is cleared either way, so white space between elements is dropped
					// and text outside the root is never kept.
					if( m_current != null && m_text.toString().trim().length() > 0 ) {
						ScriptElement text = new ScriptElement( TextElement.TEXT_NAME, m_current, where() );
						text.attributes.add( new ScriptAttribute( "text", m_text.toString() ) );
					}
					m_text.setLength( 0 );
				}

				private String where() {
					return m_locator == null ? null : m_locator.getLineNumber() + ":" + m_locator.getColumnNumber();
				}

				@Override
				public void setDocumentLocator( Locator locator ) {
					m_locator = locator;
				}

				@Override
				public void startElement( String uri, String localName, String qName, Attributes attrs ) {
					// Pending text is flushed before the new element is made, so the children keep
					// the order they have in the script.
					flushText();
					ScriptElement el = new ScriptElement( qName, m_current, where() );
					for( int i = 0; i < attrs.getLength(); i++ ) {
						el.attributes.add( new ScriptAttribute( attrs.getQName( i ), attrs.getValue( i ) ) );
					}
					// The first element opened becomes the root; every later one has a parent.
					if( m_current == null ) {
						root[0] = el;
					}
					m_current = el;
				}

				@Override
				public void endElement( String uri, String localName, String qName ) {
					flushText();
					m_current = m_current.getParent();
				}
			} );
		} catch( SAXException e ) {
			throw ErrorFactory.create( ErrorType.PARSE, "Invalid script: " + e.getMessage() );
		} catch( Exception e ) {
			throw ErrorFactory.wrap( e, ErrorType.PARSE );
		}
		// Handlers are given only once the whole tree exists, so a parse error never leaves a
		// partly handled tree.
		assignHandlers( root[0] );
		return root[0];
	}

	/**
	 * the text with each '<' inside a quoted attribute value written as &lt;
	 */
	private static String escapeAttributeValues( String text ) {
		StringBuilder sb = new StringBuilder( text.length() );
		boolean inTag = false;
		char quote = 0;
		for( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			// Inside a quoted value only the same quote closes it, so a '>' or the other quote
			// there is kept as text.
			if( quote != 0 ) {
				if( c == quote ) {
					quote = 0;
				} else if( c == '<' ) {
					sb.append( "&lt;" );
					continue;
				}
			} else if( inTag ) {
				// Quotes count only inside a tag, so an apostrophe in element text does not start
				// a value.
				if( c == '"' || c == '\'' ) {
					quote = c;
				} else if( c == '>' ) {
					inTag = false;
				}
			} else if( c == '<' ) {
				inTag = true;
			}
			sb.append( c );
		}
		return sb.toString();
	}

	/**
	 * gives the element, then its children, their handlers
	 */
	private static void assignHandlers( ScriptElement el ) throws ElementException {
		el.handler = createHandler( el );
		for( Enumeration e = el.getChildren().elements(); e.hasMoreElements(); ) {
			assignHandlers( (ScriptElement)e.nextElement() );
		}
	}

	private static ScriptHandler createHandler( ScriptElement el ) throws ElementException {
		String name = el.name;
		if( ScriptBlockElement.SCRIPT_TYPE.matches( name ) ) {
			return new ScriptBlockElement( el );
		} else if( InfoElement.INFO_TYPE.matches( name ) ) {
			return new InfoElement( el );
		} else if( SetElement.SET_TYPE.matches( name ) ) {
			return new SetElement( el );
		} else if( CallElement.CALL_TYPE.matches( name ) ) {
			return new CallElement( el, false );
		} else if( FeedTemplateElement.PUSH_TYPE.matches( name ) ) {
			// A push with an op attribute runs as a call; without one it is a feed template.
			return el.getAttribute( "op" ) != null ? new CallElement( el, true ) : new FeedTemplateElement( el );
		} else if( name.equals( TextElement.TEXT_NAME ) ) {
			return new TextElement( el );
		} else if( ScopedElement.ELEMENT_NAMES.matches( name ) ) {
			return new ScopedElement( el );
		} else if( name.startsWith( "rsb:" ) || name.startsWith( "api:" ) || name.startsWith( "arc:" ) ) {
			throw new ElementException( name, "Unknown keyword.", el );
		}
		return null;
	}
}
