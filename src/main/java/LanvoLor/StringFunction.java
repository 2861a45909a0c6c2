package LanvoLor;

import java.util.Arrays;

/**
 * A formatter on a text: the first value is the text, the rest are the arguments.
 */
public abstract class StringFunction implements ScriptFunction {

	@Override
	public String evaluate( String[] vals, String[] types ) throws DataException {
		if( vals.length == 0 ) {
			return evaluate( (String)null, vals );
		}
		return evaluate( vals[0], Arrays.copyOfRange( vals, 1, vals.length ) );
	}

	public abstract String evaluate( String value, String[] args ) throws DataException;
}
