package LanvoLor;

import java.math.BigDecimal;

/**
 * Decimal values of formatters.
 */
public final class Decimals {

	private Decimals() {
	}

	/**
	 * the text as a decimal, def when it is empty or not a number
	 */
	public static BigDecimal parse( String text, BigDecimal def ) {
		if( StringUtils.isEmpty( text ) ) {
			return def;
		}
		try {
			return new BigDecimal( text.trim() );
		} catch( NumberFormatException e ) {
			return def;
		}
	}

	/**
	 * the decimal without exponent and trailing zeros
	 */
	public static String format( BigDecimal value ) {
		if( value.signum() == 0 ) {
			return "0";
		}
		return value.stripTrailingZeros().toPlainString();
	}
}
