package LanvoLor;

/**
 * A formatter of attribute expressions, [name | fn(arg, ...)]: it gets the values
 * (the attribute's value first, then the arguments) and gives the formatted text.
 */
public interface ScriptFunction {

	/**
	 * @param vals the values: the formatted value (if any) then the arguments
	 * @param types for each value, "value" (the formatted value) or "arg"
	 */
	public String evaluate( String[] vals, String[] types ) throws DataException;
}
