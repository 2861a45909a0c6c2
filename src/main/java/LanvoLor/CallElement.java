package LanvoLor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The call element, rsb:call op="..." output|out="item": runs the op; each row the op completes
 * becomes the item (current, and named by output) for the children, rsb:first children for the
 * first row only. Also runs rsb:push op="...", which emits each row of the op.
 * A row carrying rows@next makes the op instance run again with that rows@next until a run
 * completes no row. With ignoreprefix="p", row values named "p:..." are dropped.
 */
public class CallElement implements ScriptHandler {

	static final ElementKeyword CALL_TYPE = new ElementKeyword( "call", "rsb:call", "api:call", "arc:call" );

	private final ScriptElement m_owner;
	private final String m_lname;
	private final boolean m_push;
	private AttributeExpression m_op;
	private AttributeExpression m_output;
	private String m_ignorePrefix;

	/**
	 * @param push true for rsb:push op="..."
	 */
	public CallElement( ScriptElement owner, boolean push ) throws ElementException {
		m_owner = owner;
		m_push = push;
		m_lname = ( push ? FeedTemplateElement.PUSH_TYPE : CALL_TYPE ).localName( owner );
		for( Enumeration e = owner.attributes.elements(); e.hasMoreElements(); ) {
			ScriptAttribute attr = (ScriptAttribute)e.nextElement();
			String key = attr.getName();
			if( key.equalsIgnoreCase( "op" ) ) {
				m_op = new AttributeExpression( attr.getValue(), owner );
			} else if( key.equalsIgnoreCase( "output" ) || key.equalsIgnoreCase( "out" ) ) {
				m_output = new AttributeExpression( attr.getValue(), owner );
			} else if( key.equalsIgnoreCase( "ignoreprefix" ) ) {
				m_ignorePrefix = attr.getValue().toLowerCase() + ":";
			} else {
				throw new ElementException( m_lname, "Unknown attribute " + key + ".", owner );
			}
		}
		if( m_op == null ) {
			throw new ElementException( m_lname, "The op attribute is required.", owner );
		}
	}

	@Override
	public void process( ProcessState ps ) throws DataException {
		ps.setLocation( m_owner.location );
		ps.enter( this );
		try {
			DataSourceHandler op = OpRegistry.create( m_op.evaluate( ps ) );
			String output = m_output == null ? null : m_output.evaluate( ps );
			Run run = new Run( ps, ps.currentItem(), output );
			String next = null;
			while( true ) {
				OpContext context = new OpContext( run );
				if( next != null ) {
					context.set( "rows@next", next );
				}
				run.rows = 0;
				run.next = null;
				op.execute( context );
				if( run.rows == 0 || run.next == null ) {
					break;
				}
				next = run.next;
			}
		} catch( DataException t ) {
			ps.fail( this, t );
			throw t;
		} finally {
			ps.exit( this );
		}
	}

	/**
	 * a row of the op: the item for the children, emitted for rsb:push op
	 */
	private void processRow( Run run, ParameterMap row ) throws DataException {
		run.rows++;
		if( row.get( "rows@next" ) != null ) {
			run.next = row.get( "rows@next" );
		}
		FeedItem item = new FeedItem( row );
		if( m_ignorePrefix != null ) {
			for( String name : item.getNames() ) {
				if( name.toLowerCase().startsWith( m_ignorePrefix ) ) {
					item.setValues( name, null );
				}
			}
		}
		ProcessState ps = run.ps;
		if( run.output != null ) {
			ps.putItem( run.output, item );
		}
		FeedItem saved = ps.currentItem();
		ps.setCurrentItem( item );
		try {
			if( m_push ) {
				ps.pushItem( item );
			}
			Vector children = m_owner.getChildren();
			for( int i = 0; i < children.size(); i++ ) {
				ScriptHandler h = ( (ScriptElement)children.get( i ) ).handler;
				if( h != null && ( run.index == 0 || !( h instanceof ScopedElement ) ) ) {
					h.process( ps );
				}
			}
		} finally {
			ps.setCurrentItem( saved );
			run.index++;
		}
	}

	/**
	 * one run of the element, over all the op's pages
	 */
	private static class Run {
		final ProcessState ps;
		final FeedItem input;
		final String output;
		int index = 0;
		int rows;
		String next;

		Run( ProcessState ps, FeedItem input, String output ) {
			this.ps = ps;
			this.input = input;
			this.output = output;
		}
	}

	/**
	 * what the op gets: the input item as attributes, a copy of the run's parameters, its
	 * properties and objects; each completed row goes to processRow
	 */
	private class OpContext extends ExecutionContext {
		private final Run m_run;

		OpContext( Run run ) {
			m_run = run;
			ExecutionContext parent = run.ps.getContext();
			run.input.copyTo( get() );
			StringUtils.processParameters( parent.getParameters(), getParameters(), true );
			setProperties( parent.getProperties() );
		}

		@Override
		public Object getObject( String name ) {
			Object o = super.getObject( name );
			return o != null ? o : m_run.ps.getContext().getObject( name );
		}

		@Override
		protected void addRow( ParameterMap row ) throws DataException {
			processRow( m_run, row );
		}
	}

	public String getTypeName() {
		return m_lname;
	}
}
