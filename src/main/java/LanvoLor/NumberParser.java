package LanvoLor;

/**
 * Reads the numbers formatters get.
 */
public final class NumberParser {

	private NumberParser() {
	}

	/**
	 * parses the text into result[0]; false when it is not a number
	 */
	public static boolean tryParse( String text, double[] result ) {
		if( text == null ) {
			return false;
		}
		try {
			result[0] = Double.parseDouble( text.trim() );
			return true;
		} catch( NumberFormatException e ) {
			return false;
		}
	}

	/**
	 * refuses a value that is not a number
	 */
	public static void reportInvalid( String function, String value ) throws DataException {
		throw ErrorFactory.create( function, "Invalid number: '{0}'.", new Object[] { value } );
	}
}
