package LanvoLor;

/**
 * A formatter on numbers: gets all its values as arguments.
 */
public abstract class NumericFunction implements ScriptFunction {

	@Override
	public String evaluate( String[] vals, String[] types ) throws DataException {
		return evaluate( vals );
	}

	public abstract String evaluate( String[] args ) throws DataException;
}
