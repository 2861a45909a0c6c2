package LanvoLor;

/**
 * Numbered engine switches, enabled by listing their numbers (comma-separated) in the
 * system property LanvoLor.features; none is enabled by default.
 */
public final class Features {

	private Features() {
	}

	public static boolean isEnabled( int feature ) {
		String list = System.getProperty( "LanvoLor.features" );
		if( list == null ) {
			return false;
		}
		for( String s : StringUtils.split( list, true, ",", true ) ) {
			if( StringUtils.toInt( s, -1 ) == feature ) {
				return true;
			}
		}
		return false;
	}
}
