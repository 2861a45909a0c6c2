package LanvoLor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A point in time with the offset it was written in. addSeconds changes it; normalize gives it in UTC.
 */
public class DateTime implements Comparable<DateTime> {

	/** units of difference() */
	public static final int DAYS = 0, HOURS = 1, MINUTES = 2, SECONDS = 3;

	private OffsetDateTime value;

	private DateTime(OffsetDateTime value) {
		this.value = value;
	}

	public static DateTime now() {
		return new DateTime(OffsetDateTime.now(ZoneOffset.UTC).withNano(0));
	}

	/** an ISO 8601 date and time with its offset ("2024-01-31T10:00:00Z", "2024-01-31T10:00:00+02:00") */
	public static DateTime parse(String text) throws DateTimeException {
		return parse(text, true, false);
	}

	/**
	 * strict: only an ISO 8601 date and time with its offset; otherwise also a date alone, a space instead of
	 * the 'T' and no offset. utc: a time without offset is UTC, else the local time zone's.
	 */
	public static DateTime parse(String text, boolean strict, boolean utc) throws DateTimeException {
		if (text == null) {
			throw new DateTimeException("No date given.");
		}
		String s = text.trim();
		try {
			return new DateTime(OffsetDateTime.parse(s));
		} catch (DateTimeParseException e) {
			if (strict) {
				throw new DateTimeException("Invalid date: '" + text + "'.");
			}
		}
		ZoneId zone = utc ? ZoneOffset.UTC : ZoneId.systemDefault();
		try {
			LocalDateTime local = s.length() <= 10 ? LocalDate.parse(s).atStartOfDay()
					: LocalDateTime.parse(s.replace(' ', 'T'));
			return new DateTime(local.atZone(zone).toOffsetDateTime());
		} catch (DateTimeParseException e) {
			throw new DateTimeException("Invalid date: '" + text + "'.");
		}
	}

	/** the same point in time in UTC */
	public DateTime normalize() {
		return new DateTime(value.withOffsetSameInstant(ZoneOffset.UTC));
	}

	@Override
	public int compareTo(DateTime other) {
		return value.toInstant().compareTo(other.value.toInstant());
	}

	/** this minus the other, in whole units (DAYS, HOURS, MINUTES, SECONDS) */
	public long difference(DateTime other, int unit) throws DateTimeException {
		long seconds = value.toEpochSecond() - other.value.toEpochSecond();
		switch (unit) {
			case DAYS: return seconds / 86400;
			case HOURS: return seconds / 3600;
			case MINUTES: return seconds / 60;
			case SECONDS: return seconds;
			default: throw new DateTimeException("Unknown time unit: " + unit + ".");
		}
	}

	public void addSeconds(long seconds) {
		value = value.plusSeconds(seconds);
	}

	/** written with a java.time pattern ("yyyy-MM-dd'T'HH:mm:ss'Z'") in its own offset */
	public String format(String pattern) {
		return DateTimeFormatter.ofPattern(pattern).format(value);
	}

	public int getYear() {
		return value.getYear();
	}

	public int getHour() {
		return value.getHour();
	}

	public int getMinute() {
		return value.getMinute();
	}

	public int getSecond() {
		return value.getSecond();
	}

}
