package LanvoLor;

/**
 * The behaviour of a script element: the engine gives each element a handler by its keyword
 * and runs it through process.
 */
public interface ScriptHandler {

	/**
	 * Runs the element in the given process state.
	 */
	public void process( ProcessState ps ) throws DataException;
}
