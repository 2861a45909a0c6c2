package LanvoLor;

/**
 * A date or time that cannot be read, written or computed.
 */
public class DateTimeException extends DataException {

	public DateTimeException(String message) {
		super(ErrorType.PARSE.name(), message);
	}
}
