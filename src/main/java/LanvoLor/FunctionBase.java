package LanvoLor;

/**
 * A formatter that works on its values only.
 */
public abstract class FunctionBase implements ScriptFunction {

	@Override
	public String evaluate( String[] vals, String[] types ) throws DataException {
		return call( vals );
	}

	public abstract String call( String[] array ) throws DataException;
}
