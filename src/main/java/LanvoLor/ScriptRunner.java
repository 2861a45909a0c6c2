package LanvoLor;

import java.util.Vector;

/**
 * Runs a script's text: the entry the program uses for a table (method "GET") or a procedure.
 */
public final class ScriptRunner {

	private ScriptRunner() {
	}

	/**
	 * runs the script over the context (its attributes are the inputs; its objects, parameters and
	 * properties go to the ops) and gives the pushed items, the result rows
	 * @param method "GET" also runs the nested rsb:script method="GET"; null runs no nested method part
	 */
	public static Vector<FeedItem> run( String scriptText, ExecutionContext context, String method ) throws DataException {
		ScriptElement root = ScriptParser.parse( scriptText );
		if( !( root.handler instanceof ScriptBlockElement ) ) {
			throw new ElementException( root.name, "A script must start with rsb:script.", root );
		}
		ProcessState ps = new ProcessState( context, method );
		root.handler.process( ps );
		return ps.getPushed();
	}
}
