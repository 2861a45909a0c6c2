package LanvoLor;

/**
 * Checks on where an element is placed in a script.
 */
public final class ElementChecks {

	private ElementChecks() {
	}

	/**
	 * an element that must be inside another one: refuses a missing parent
	 */
	public static void validateParent( ScriptElement parent ) throws ElementException {
		if( parent == null || parent.handler == null ) {
			throw new ElementException( parent == null ? "script" : parent.name, "The element must be inside a script element.", parent );
		}
	}
}
