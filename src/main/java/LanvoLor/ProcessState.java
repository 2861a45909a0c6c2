package LanvoLor;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * The state of one script run: where it is, the stack of running elements, the items by name
 * and the current one, flags, the output stream, the meta stack, the pushed items (the run's
 * result rows), the options and the session.
 */
public class ProcessState {

	/**
	 * the name of the item made from the run's attributes
	 */
	public static final String INPUT_ITEM = "_input";

	/**
	 * the options of a run
	 */
	public static class Options {
		/**
		 * push a copy of a named item and clear the original
		 */
		public boolean copyItems = false;
	}

	public final Options options = new Options();

	private final ExecutionContext m_context;
	private final String m_method;
	private String m_location;
	private final Stack<ScriptHandler> m_running = new Stack<ScriptHandler>();
	private final Hashtable<String, FeedItem> m_items = new Hashtable<String, FeedItem>();
	private FeedItem m_current;
	private int m_flags;
	private OutputStream m_output;
	private final Stack<FeedItem> m_meta = new Stack<FeedItem>();
	private final Vector<FeedItem> m_pushed = new Vector<FeedItem>();
	private Session m_session = new Session();
	private DataException m_failure;

	/**
	 * a run over the context's attributes (the input item); method selects the nested
	 * scripts that run (e.g. "GET"), null for none
	 */
	public ProcessState( ExecutionContext context, String method ) {
		m_context = context;
		m_method = method;
		m_current = new FeedItem( context.get() );
		m_items.put( INPUT_ITEM, m_current );
	}

	public ExecutionContext getContext() {
		return m_context;
	}

	public String getMethod() {
		return m_method;
	}

	public void setLocation( String location ) {
		m_location = location;
	}

	public String getLocation() {
		return m_location;
	}

	/**
	 * an element starts running
	 */
	public void enter( ScriptHandler handler ) {
		m_running.push( handler );
	}

	/**
	 * an element is done running
	 */
	public void exit( ScriptHandler handler ) {
		if( !m_running.isEmpty() && m_running.peek() == handler ) {
			m_running.pop();
		}
	}

	/**
	 * an element failed: the first failure is kept with where it happened
	 */
	public void fail( ScriptHandler handler, DataException error ) {
		if( m_failure == null ) {
			m_failure = error;
		}
	}

	public DataException getFailure() {
		return m_failure;
	}

	public FeedItem findItem( String name ) {
		return name == null ? null : m_items.get( name.toLowerCase() );
	}

	public void putItem( String name, FeedItem item ) {
		m_items.put( name.toLowerCase(), item );
	}

	public FeedItem currentItem() {
		return m_current;
	}

	public void setCurrentItem( FeedItem item ) {
		m_current = item;
	}

	public boolean hasFlag( int flag ) {
		return ( m_flags & flag ) == flag;
	}

	public void setFlag( int flag, boolean on ) {
		m_flags = on ? m_flags | flag : m_flags & ~flag;
	}

	public OutputStream getOutput() {
		return m_output;
	}

	public void setOutput( OutputStream output ) {
		m_output = output;
	}

	public void pushMeta( FeedItem meta ) {
		m_meta.push( meta );
	}

	public FeedItem popMeta() {
		return m_meta.pop();
	}

	/**
	 * emits a copy of the item as a result row, with the meta item in effect
	 */
	public void pushItem( FeedItem item ) {
		FeedItem row = FeedItem.copy( item, true );
		row.setMeta( m_meta.isEmpty() ? null : m_meta.peek() );
		m_pushed.add( row );
	}

	/**
	 * the pushed items, in order
	 */
	public Vector<FeedItem> getPushed() {
		return m_pushed;
	}

	public Session getSession() {
		return m_session;
	}

	public void setSession( Session session ) {
		m_session = session;
	}
}
