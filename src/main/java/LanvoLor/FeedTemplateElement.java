package LanvoLor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Object model of the push element of the process control language.
 * It is run by the runtime engine, like the other control language objects,
 * and is not meant for direct use.
 */
public class FeedTemplateElement implements ScriptHandler {

	/**
	 * the keywords of the push element
	 */
	static final ElementKeyword PUSH_TYPE = new ElementKeyword("push",
			"rsb:push", "api:push", "arc:push");

	//==========================================================================================
	//= Private Variables
	//==========================================================================================

	/**
	 * the owning script 
	 **/
	private ScriptElement m_owner;

	/**
	 * the description attribute
	 **/
	private AttributeExpression m_description;

	/**
	 * the title attribute
	 **/
	private AttributeExpression m_title;

	/**
	 * the item attribute
	 **/
	private AttributeExpression m_item;

	/**
	 * the encoding attribute
	 **/
	private AttributeExpression m_encoding;

	/**
	 * the meta attribute
	 **/
	private AttributeExpression m_meta;

	private String m_lname = null;

	/**
	 * the item that is pushed
	 **/
	private FeedItem m_item_node;

	//==========================================================================================
	//= Public Methods
	//==========================================================================================

	/**
	 * Reads the attributes of the element
	 **/
	public FeedTemplateElement (ScriptElement owner) throws ElementException {
		/**
		 * set the owner of the element
		 */
		m_owner = owner;
		/**
		 * set the name of the local name
		 */
		m_lname = PUSH_TYPE.localName( m_owner );
		/**
		 * setup all the attributes
		 */
		for( Enumeration e = m_owner.attributes.elements(); e.hasMoreElements(); ) {
			ScriptAttribute attr = (ScriptAttribute)e.nextElement();
			String key = attr.getName();
			String data = attr.getValue();
			// Names match case-insensitively. desc, meta and encod match by prefix, so
			// "description" or "encoding" also work. Any other name makes construction fail.
			if( key.equalsIgnoreCase( "item" ) ) {
				m_item = new AttributeExpression( data, m_owner );
			} else if( key.equalsIgnoreCase( "title" ) ) {
				m_title = new AttributeExpression( data, m_owner );
			} else if( key.toLowerCase().startsWith( "desc" ) ) {
				m_description = new AttributeExpression( data, m_owner );
			} else if( key.toLowerCase().startsWith( "meta" ) ) {
				m_meta = new AttributeExpression( data, m_owner );
			} else if( key.toLowerCase().startsWith( "encod" ) ) {
				m_encoding = new AttributeExpression( data, m_owner );
			} else {
				/**
				 * throw exception on any other attributes
				 */
				throw new ElementException( getTypeName(), "Unknown attribute " + key + ".", m_owner );
			}
		}
	}

	/**
	 * Runs the push element.
	 */
	@Override
	public void process( ProcessState ps ) throws DataException {
		/**
		 * update the current location
		 */
		ps.setLocation( m_owner.location );
		/**
		 * add this object to the stack of running elements
		 */
		ps.enter( this );
		try {
			// Errors are reported to the state before the rethrow, and exit in finally keeps the
			// element stack balanced either way.
			processItem(this,ps);
		} catch( DataException t ) {
			ps.fail( this, t );
			throw t;
		} finally {
			/**
			 * on the way out remove this object from the stack
			 */
			ps.exit( this );
		}
	}

	/**
	 * process the a single entry
	 */
	public static void processItem(FeedTemplateElement el, ProcessState ps) throws DataException {
		// Title and description are overridden on the pushed item only for this push and restored
		// afterwards, so the item keeps its own values.
		boolean wrap = false;
		String description = null;
		Vector description_orig = null;
		String title = null;
		Vector title_orig = null;
		/**
		 * wrap the description in CDATA if requested
		 */
		if(el.m_encoding != null && el.m_encoding.evaluate(ps).toLowerCase().equals("cdata")) {
			wrap = true;
		}
		/**
		 * get the item that might be used for the temporary removal
		 */
		if(el.m_item != null) {
			el.m_item_node = ps.findItem( el.m_item.evaluate( ps ) );
			if(el.m_item_node == null) {
				// The item expression is evaluated a second time just for the message.
				throw new ElementException( el.getTypeName(), "No such item " + el.m_item.evaluate( ps ), el.m_owner );
			}
			/**
			 * clean up all items if need be
			 */
			if( ps.options.copyItems && !Features.isEnabled( 40 ) && !Features.isEnabled( 41 ) ) {
				/**
				 * get the node
				 */
				FeedItem replace = FeedItem.copy( el.m_item_node, true );
				// The copy is taken before the stored item is cleared, so the pushed node keeps
				// the original fields.
				el.m_item_node.clear( "*" );
				el.m_item_node = replace;
			}
		} else {
			el.m_item_node = ps.currentItem();
		}
		// This test must match the one in the finally block, or overrides are set without being
		// restored, or restored without being set.
		if( !ps.hasFlag( 8 ) ) {
			if(el.m_title != null) {
				/**
				 * starting title
				 **/
				title = el.m_title.evaluate( ps );
			}
			/**
			 * check for the description element
			 **/
			if( el.m_description == null ) {
				OutputStream currentOutput = null;
				ByteArrayOutputStream bos = null;
				try {
					// Children write into this buffer. The finally block reinstalls the previous
					// stream even when a child throws.
					bos = new ByteArrayOutputStream();
					/**
					 * get the current output stream
					 */
					currentOutput = ps.getOutput();
					/**
					 * add the buffer to the output stream
					 */
					ps.setOutput( bos );
					/**
					 * the output of the children becomes the description
					 */
					el.applyChildren( ps );
					byte[] bytes = bos.toByteArray();
					/**
					 * verify the message to be sent is not empty
					 */
					if(bytes.length > 0) {
						if(currentOutput != null) {
							// Captured bytes still reach the previous stream as well as becoming
							// the description.
							currentOutput.write( bytes );
						}
						description = TextCodec.decode(bytes);
					}
				} catch( IOException ioe ) {
					throw new ElementException( el.getTypeName(), "Unable to write to the template stream.", el.m_owner );
				} finally {
					/**
					 * reinstall the output stream
					 */
					ps.setOutput(currentOutput);
					/**
					 * verify the description
					 */
					if(description != null && description.equals("")) {
						// Empty decoded text counts as no description, so the item's value is left
						// untouched.
						description = null;
					}
				}
			} else {
				/**
				 * get the description for the item
				 **/
				description = el.m_description.evaluate( ps );
			}
			/**
			 * check for something to add
			 **/
			if( description != null ) {
				/**
				 * save the original values
				 **/
				description_orig = el.m_item_node.getValues( "rss:description", false );
				/**
				 * set the new value
				 **/
				el.m_item_node.set( "rss:description", description );
			}
			/**
			 * check for something to add
			 **/
			if( title != null ) {
				/**
				 * save the original values
				 **/
				title_orig = el.m_item_node.getValues( "rss:title", false );
				/**
				 * set the new value
				 **/
				el.m_item_node.set( "rss:title", title );
			}
		}
		if( wrap ) {
			// This marker is never undone in the finally block and stays on the item after the
			// push.
			el.m_item_node.set( "_cdata_description", "true" );
		}
		/**
		 * get the meta data if there is one
		 */
		FeedItem meta = null;
		if(el.m_meta != null) {
			// An unknown meta item is silently skipped, unlike an unknown item, which throws.
			meta = ps.findItem( el.m_meta.evaluate( ps ) );
		}
		/**
		 * add the meta data
		 */
		if(meta != null) {
			// Pushed before the try, so popMeta in finally runs once for each push, even if
			// pushItem fails.
			ps.pushMeta(meta);
		}
		try {
			/**
			 * add the item to the stream
			 */
			ps.pushItem( el.m_item_node );
		} finally {
			if( !ps.hasFlag( 8 ) ) {
				/**
				 * restore the original values
				 */
				if(description != null) {
					// Writes back the values saved before the override, only for fields this call
					// changed.
					el.m_item_node.setValues( "rss:description", description_orig );
				}
				/**
				 * restore the original values
				 */
				if(title != null) {
					el.m_item_node.setValues( "rss:title", title_orig );
				}
			}
			/**
			 * if there was a meta data tag
			 */
			if(meta != null) {
				/**
				 * remove the meta data
				 */
				ps.popMeta();
			}
		}
	}

	/**
	 * apply the children elements
	 * @param ps the process state
	 *
	 */
	protected void applyChildren( ProcessState ps ) throws DataException {
		/**
		 * check for no owner
		 */
		if(m_owner == null) {
			// With no owner no children run, so a description taken from child output stays null.
			return;
		}
		/**
		 * get a vector of all child elements
		 */
		Vector children = m_owner.getChildren();
		/**
		 * process them all
		 */
		for( int i = 0; i < children.size(); i++ ) {
			// Every child is cast to ScriptElement. Children without a handler are skipped.
			ScriptHandler handler = ((ScriptElement)children.get( i )).handler;
			/**
			 * process the child
			 */
			if(handler != null) {
				handler.process( ps );
			}
		}
	}

	/**
	 * Returns the process control language typename for this class.
	 */
	public String getTypeName() {
		return m_lname;
	}
}
