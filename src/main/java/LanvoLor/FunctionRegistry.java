/*
 * Keeps a static table of named formatters, filled with four built-ins when the class loads.
 * Lookups ignore case because names are stored in lower case.
 */
package LanvoLor;

import java.util.Hashtable;

/**
 * The formatters of attribute expressions by name (case-insensitive).
 */
public final class FunctionRegistry {

	private static final Hashtable<String, ScriptFunction> FUNCTIONS = new Hashtable<String, ScriptFunction>();

	static {
		register( "charcode", new CharCodeFunction() );
		register( "sqrt", new SqrtFunction() );
		register( "min", new MinFunction() );
		register( "regexreplace", new RegexReplaceFunction() );
	}

	private FunctionRegistry() {
	}

	public static void register( String name, ScriptFunction function ) {
		// Registering a name again, in any case, replaces the formatter stored under it.
		FUNCTIONS.put( name.toLowerCase(), function );
	}

	public static ScriptFunction get( String name ) throws DataException {
		ScriptFunction f = FUNCTIONS.get( name.toLowerCase() );
		if( f == null ) {
			// An unknown name throws rather than returning null.
			throw ErrorFactory.create( ErrorType.FUNCTION, "Unknown formatter: " + name + "." );
		}
		return f;
	}
}
