/*
 * Holds a single long count of 100-nanosecond ticks from BASE and converts it to
 * java.time.LocalDateTime through toLocal, and back through toTicks. Every field getter, the month
 * and year arithmetic and the formatter go through that pair. All constructors funnel into the
 * range check on ticks, so any arithmetic that leaves 0..MAX_TICKS throws. Conversions to and from
 * java.util.Date read the value as wall-clock time in the JVM default zone. Parsing tries ISO
 * first and then a list of SimpleDateFormat patterns, while formatting interprets .NET format
 * strings by hand.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.globalization.CultureInfo;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time of day without a zone, counted in ticks of 100 nanoseconds from 0001-01-01 00:00:00.
 * A value type: copy() gives an independent copy, copyTo() overwrites another instance.
 */
public final class DateTimeValue implements Comparable<DateTimeValue> {
	/**
	 * A tick is 100 ns, so these multiply up to 864,000,000,000 ticks per day.
	 */
	static final long TICKS_PER_MILLISECOND = 10000L;
	static final long TICKS_PER_SECOND = TICKS_PER_MILLISECOND * 1000L;
	static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60L;
	static final long TICKS_PER_HOUR = TICKS_PER_MINUTE * 60L;
	static final long TICKS_PER_DAY = TICKS_PER_HOUR * 24L;
	private static final long MAX_TICKS = 3155378975999999999L;
	private static final LocalDateTime BASE = LocalDateTime.of(1, 1, 1, 0, 0);
	// ticks of 1970-01-01, 1601-01-01 (file time) and 1899-12-30 (OLE automation date)
	private static final long UNIX_EPOCH_TICKS = 621355968000000000L;
	private static final long FILE_TIME_EPOCH_TICKS = 504911232000000000L;
	private static final long OA_EPOCH_TICKS = 599264352000000000L;
	/**
	 * tryParse tries these in order after ISO fails, and the first pattern that consumes the whole
	 * trimmed text wins, so the order decides between patterns that both fit.
	 */
	private static final String[] PARSE_PATTERNS = {
			"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "M/d/yyyy h:mm:ss a", "M/d/yyyy h:mm a", "M/d/yyyy H:mm:ss", "M/d/yyyy H:mm",
			"M/d/yyyy", "M/d/yy h:mm a", "M/d/yy H:mm", "M/d/yy", "d MMM yyyy HH:mm", "d MMM yyyy", "MMM d, yyyy", "HH:mm:ss",
			"HH:mm", "h:mm a" };

	public static final DateTimeValue MIN_VALUE = new DateTimeValue(0L);
	public static final DateTimeValue MAX_VALUE = new DateTimeValue(MAX_TICKS);

	private long ticks;

	public DateTimeValue() {
	}

	public DateTimeValue(long ticks) {
		// The single gate for the range rule: every factory, add method and parser ends here, so
		// going past either end throws IllegalArgumentException.
		if (ticks < 0 || ticks > MAX_TICKS)
			throw new IllegalArgumentException("ticks");
		this.ticks = ticks;
	}

	/** With a .NET DateTimeKind (0 unspecified, 1 UTC, 2 local); values here carry no zone, so the kind is not kept. */
	public DateTimeValue(long ticks, long kind) {
		this(ticks);
	}

	public DateTimeValue(int year, int month, int day) {
		this(year, month, day, 0, 0, 0, 0);
	}

	public DateTimeValue(int year, int month, int day, int hour, int minute, int second) {
		this(year, month, day, hour, minute, second, 0);
	}

	public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		// The millisecond becomes nanoseconds for LocalDateTime.of, which throws DateTimeException
		// on an impossible field such as month 13.
		this(toTicks(LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000)));
	}

	/** With a .NET DateTimeKind, as DateTimeValue(long, long): the kind is not kept. */
	public DateTimeValue(int year, int month, int day, int hour, int minute, int second, long kind) {
		// Only a long argument such as 1L reaches this overload; an int literal in that position
		// binds to the millisecond constructor instead.
		this(year, month, day, hour, minute, second, 0);
	}

	private static long toTicks(LocalDateTime value) {
		long days = ChronoUnit.DAYS.between(BASE.toLocalDate(), value.toLocalDate());
		// Whole days since BASE times TICKS_PER_DAY, plus the time of day in ticks. One day and
		// six hours after BASE gives 864,000,000,000 + 216,000,000,000 = 1,080,000,000,000;
		// nanoseconds below 100 are dropped.
		return days * TICKS_PER_DAY + value.toLocalTime().toNanoOfDay() / 100L;
	}

	private LocalDateTime toLocal() {
		// The inverse of toTicks; ticks are never negative, so the division and remainder split
		// cleanly into days and time of day.
		return BASE.plusDays(ticks / TICKS_PER_DAY).plusNanos(ticks % TICKS_PER_DAY * 100L);
	}

	public static DateTimeValue fromDate(Date date) {
		// A null Date maps to the smallest value instead of throwing.
		if (date == null)
			return MIN_VALUE.copy();
		// The instant is read as wall-clock time in the JVM default zone, the same zone toJavaDate
		// uses on the way back.
		return new DateTimeValue(toTicks(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())));
	}

	public static Date toDate(DateTimeValue value) {
		return value.toJavaDate();
	}

	public static DateTimeValue fromFileTime(long fileTime) {
		// File time counts the same 100 ns units from its own epoch, so only the offset is added;
		// a negative sum throws.
		return new DateTimeValue(FILE_TIME_EPOCH_TICKS + fileTime);
	}

	public static DateTimeValue fromBinary(long data) {
		// Clears the top two bits and uses the remaining 62 as ticks.
		return new DateTimeValue(data & 0x3FFFFFFFFFFFFFFFL);
	}

	public static DateTimeValue now() {
		return new DateTimeValue(toTicks(LocalDateTime.now()));
	}

	public Date toJavaDate() {
		return Date.from(toLocal().atZone(ZoneId.systemDefault()).toInstant());
	}

	/** The value read as UTC (values here carry no kind, as .NET's unspecified kind), in the local time zone. */
	public DateTimeValue toLocalTime() {
		// The ticks are read as UTC and shifted to the default zone, for example by +2 hours where
		// that zone is two hours ahead; toUniversalTime undoes the shift.
		return new DateTimeValue(toTicks(toLocal().atZone(java.time.ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()));
	}

	/** The value read as local time, in UTC (the inverse of toLocalTime). */
	public DateTimeValue toUniversalTime() {
		return new DateTimeValue(toTicks(toLocal().atZone(ZoneId.systemDefault()).withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime()));
	}

	public double toOaDate() {
		// Milliseconds from the OLE automation epoch, truncated toward zero.
		long ms = (ticks - OA_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
		if (ms < 0) {
			long frac = ms % 86400000L;
			if (frac != 0)
				ms -= (86400000L + frac) * 2;
		}
		return (double) ms / 86400000.0;
	}

	public long toFileTime() {
		return ticks - FILE_TIME_EPOCH_TICKS;
	}

	public long getTicks() {
		return ticks;
	}

	public int getYear() {
		return toLocal().getYear();
	}

	public int getMonth() {
		return toLocal().getMonthValue();
	}

	public int getDay() {
		return toLocal().getDayOfMonth();
	}

	public int getHour() {
		return toLocal().getHour();
	}

	public int getMinute() {
		return toLocal().getMinute();
	}

	public int getSecond() {
		return toLocal().getSecond();
	}

	public int getMillisecond() {
		// Taken straight from the ticks rather than through toLocal; sub-millisecond ticks are
		// truncated.
		return (int) (ticks % TICKS_PER_SECOND / TICKS_PER_MILLISECOND);
	}

	/** Day of the week, 0 = Sunday ... 6 = Saturday. */
	public int getDayOfWeek() {
		DayOfWeek day = toLocal().getDayOfWeek();
		// DayOfWeek runs from Monday = 1 to Sunday = 7, so % 7 turns Sunday into 0 and leaves the
		// other days unchanged.
		return day.getValue() % 7;
	}

	public int getDayOfYear() {
		return toLocal().getDayOfYear();
	}

	/** The date part, at midnight. */
	public DateTimeValue getDate() {
		// Subtracting the remainder drops the time of day, and the result is never below zero.
		return new DateTimeValue(ticks - ticks % TICKS_PER_DAY);
	}

	public ValueAccumulator getTimeOfDay() {
		return new ValueAccumulator(ticks % TICKS_PER_DAY);
	}

	public DateTimeValue addTicks(long value) {
		return new DateTimeValue(ticks + value);
	}

	private DateTimeValue addScaled(double value, long scale) {
		// Rounds to whole milliseconds, half away from zero, before converting to ticks.
		// addSeconds(1.0004) is 1000.4 + 0.5 = 1000.9, truncated to 1000 ms, and addDays(-0.5)
		// gives -43,200,000 ms.
		long ms = (long) (value * (scale / TICKS_PER_MILLISECOND) + (value >= 0 ? 0.5 : -0.5));
		return addTicks(ms * TICKS_PER_MILLISECOND);
	}

	public DateTimeValue addSeconds(double value) {
		return addScaled(value, TICKS_PER_SECOND);
	}

	public DateTimeValue addMinutes(double value) {
		return addScaled(value, TICKS_PER_MINUTE);
	}

	public DateTimeValue addHours(double value) {
		return addScaled(value, TICKS_PER_HOUR);
	}

	public DateTimeValue addDays(double value) {
		return addScaled(value, TICKS_PER_DAY);
	}

	public DateTimeValue addMonths(int months) {
		// plusMonths keeps the day unless the target month is shorter, in which case it clamps to
		// that month's last day: a 31st plus one month lands on the 30th of a 30-day month.
		return new DateTimeValue(toTicks(toLocal().plusMonths(months)));
	}

	public DateTimeValue addYears(int years) {
		// A leap day plus one year clamps to the 28th of February.
		return new DateTimeValue(toTicks(toLocal().plusYears(years)));
	}

	public DateTimeValue add(ValueAccumulator span) {
		return addTicks(span.getTicks());
	}

	public DateTimeValue subtract(ValueAccumulator span) {
		return addTicks(-span.getTicks());
	}

	public ValueAccumulator subtract(DateTimeValue other) {
		return new ValueAccumulator(ticks - other.ticks);
	}

	public static DateTimeValue add(DateTimeValue date, ValueAccumulator span) {
		return date.add(span);
	}

	public static DateTimeValue subtract(DateTimeValue date, ValueAccumulator span) {
		return date.subtract(span);
	}

	public static ValueAccumulator subtract(DateTimeValue left, DateTimeValue right) {
		return left.subtract(right);
	}

	public static boolean areEqual(DateTimeValue left, DateTimeValue right) {
		return left.ticks == right.ticks;
	}

	public static boolean notEqual(DateTimeValue left, DateTimeValue right) {
		return left.ticks != right.ticks;
	}

	public static boolean lessThan(DateTimeValue left, DateTimeValue right) {
		return left.ticks < right.ticks;
	}

	public static boolean greaterThan(DateTimeValue left, DateTimeValue right) {
		return left.ticks > right.ticks;
	}

	public static boolean lessOrEqual(DateTimeValue left, DateTimeValue right) {
		return left.ticks <= right.ticks;
	}

	public static boolean greaterOrEqual(DateTimeValue left, DateTimeValue right) {
		return left.ticks >= right.ticks;
	}

	/** Whether both values fall on the same calendar day. */
	public static boolean sameDate(DateTimeValue left, DateTimeValue right) {
		// Compares whole days since BASE by integer division, ignoring the time of day.
		return left.ticks / TICKS_PER_DAY == right.ticks / TICKS_PER_DAY;
	}

	public static DateTimeValue parse(String text) {
		DateTimeValue[] result = new DateTimeValue[1];
		if (!tryParse(text, result))
			throw new IllegalArgumentException("String was not recognized as a valid DateTime.");
		return result[0];
	}

	public static DateTimeValue parse(String text, String[] formats, Object provider, int styles) {
		DateTimeValue[] result = new DateTimeValue[1];
		if (!tryParseExact(text, formats, provider, styles, result))
			throw new IllegalArgumentException("String was not recognized as a valid DateTime.");
		return result[0];
	}

	public static boolean tryParse(String text, DateTimeValue[] result) {
		// ISO first, then PARSE_PATTERNS with a null provider, which tryParseExact maps to
		// Locale.US.
		return tryParseIso(text, result) || tryParseExact(text, PARSE_PATTERNS, null, 0, result);
	}

	public static boolean tryParse(String text, Object provider, int styles, DateTimeValue[] result) {
		return tryParseIso(text, result) || tryParseExact(text, PARSE_PATTERNS, provider, styles, result);
	}

	/** An ISO local date and time, with a fraction of a second of any length read as a decimal fraction. */
	public static boolean tryParseIso(String text, DateTimeValue[] result) {
		if (text == null)
			return false;
		try {
			// LocalDateTime.parse needs both a date and a time joined by T; a date alone fails
			// here and is left to the patterns.
			result[0] = new DateTimeValue(toTicks(LocalDateTime.parse(text.trim())));
			return true;
		} catch (java.time.format.DateTimeParseException | IllegalArgumentException e) {
			return false;
		}
	}

	public static boolean tryParseExact(String text, String format, Object provider, int styles, DateTimeValue[] result) {
		return tryParseExact(text, new String[] { format }, provider, styles, result);
	}

	public static boolean tryParseExact(String text, String[] formats, Object provider, int styles, DateTimeValue[] result) {
		// Set first, so a failed parse always leaves MIN_VALUE's ticks in result[0].
		result[0] = MIN_VALUE.copy();
		if (text == null)
			return false;
		String s = text.trim();
		// A provider that is not a Locale, including a CultureInfo or null, means US month names
		// and AM/PM markers.
		Locale locale = provider instanceof Locale ? (Locale) provider : Locale.US;
		for (String format : formats) {
			SimpleDateFormat parser = new SimpleDateFormat(toJavaPattern(format), locale);
			// Non-lenient, so an out-of-range field such as day 32 is rejected instead of rolling
			// over into the next month.
			parser.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = parser.parse(s, position);
			// parse stops at the first unread character, so checking the index makes trailing text
			// fail instead of being ignored.
			if (date != null && position.getIndex() == s.length()) {
				// SimpleDateFormat and fromDate both work in the JVM default zone, so the trip
				// through Date keeps the wall-clock fields that were parsed.
				result[0] = fromDate(date);
				return true;
			}
		}
		return false;
	}

	private static String toJavaPattern(String format) {
		// a letter that is neither a .NET nor a SimpleDateFormat format letter (the T of "yyyy-MM-ddTHH:mm:ss") is
		// literal text: quoted
		StringBuilder quoted = new StringBuilder();
		boolean inQuote = false;
		for (char c : format.toCharArray()) {
			inQuote ^= c == '\'';
			// inQuote is flipped before the test, so the opening quote and everything up to the
			// closing one pass through untouched.
			boolean literal = !inQuote && (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') && "GyYMLwWDdFEuaHkKhmsSzZXfgt".indexOf(c) < 0;
			quoted.append(literal ? "'" + c + "'" : String.valueOf(c));
		}
		// the .NET format letters that differ from SimpleDateFormat
		return quoted.toString().replace("tt", "a").replace("dddd", "EEEE").replace("ddd", "EEE").replace('f', 'S');
	}

	public DateTimeValue copy() {
		return new DateTimeValue(ticks);
	}

	public void copyTo(DateTimeValue target) {
		target.ticks = ticks;
	}

	@Override
	public int compareTo(DateTimeValue other) {
		return Long.compare(ticks, other.ticks);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DateTimeValue && ((DateTimeValue) obj).ticks == ticks;
	}

	@Override
	public int hashCode() {
		return (int) (ticks ^ (ticks >>> 32));
	}

	@Override
	public String toString() {
		return toString("G");
	}

	/**
	 * Formats with a .NET date format: a standard one-letter format (d D t T g G f F s u M Y) or a custom pattern
	 * (d dd ddd dddd M MM MMM MMMM y yy yyyy h hh H HH m mm s ss f.. t tt, quoted text, \\ escapes), in English names.
	 */
	public String toString(String format) {
		return toString(format, Locale.US);
	}

	public String toShortDateString() {
		return toString("d");
	}

	public String toShortTimeString() {
		return toString("t");
	}

	public String toString(CultureInfo culture) {
		return toString("G", culture);
	}

	/** As toString(format), with the month and day names and the AM/PM designators of the culture. */
	public String toString(String format, CultureInfo culture) {
		// A null or root (invariant) culture formats with US names.
		Locale locale = culture == null || CultureInfo.toLocale(culture).equals(Locale.ROOT) ? Locale.US : CultureInfo.toLocale(culture);
		return toString(format, locale);
	}

	private String toString(String format, Locale locale) {
		if (format == null || format.isEmpty())
			format = "G";
		// Any one-letter format is a standard format, so d alone means the short date, never the
		// bare day number; an unknown letter throws.
		if (format.length() == 1) {
			switch (format.charAt(0)) {
			case 'd': format = "M/d/yyyy"; break;
			case 'D': format = "dddd, MMMM d, yyyy"; break;
			case 't': format = "h:mm tt"; break;
			case 'T': format = "h:mm:ss tt"; break;
			case 'g': format = "M/d/yyyy h:mm tt"; break;
			case 'G': format = "M/d/yyyy h:mm:ss tt"; break;
			case 'f': format = "dddd, MMMM d, yyyy h:mm tt"; break;
			case 'F': format = "dddd, MMMM d, yyyy h:mm:ss tt"; break;
			case 's': format = "yyyy'-'MM'-'dd'T'HH':'mm':'ss"; break;
			case 'u': format = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'"; break;
			case 'M': case 'm': format = "MMMM d"; break;
			case 'Y': case 'y': format = "MMMM yyyy"; break;
			default: throw new IllegalArgumentException("Input string was not in a correct format.");
			}
		}
		LocalDateTime local = toLocal();
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < format.length()) {
			char ch = format.charAt(i);
			// n is the length of the run of one letter, and it picks the form, as with d, dd, ddd
			// or dddd.
			int n = 1;
			while (i + n < format.length() && format.charAt(i + n) == ch)
				n++;
			switch (ch) {
			case 'd':
				if (n == 1)
					sb.append(local.getDayOfMonth());
				else if (n == 2)
					sb.append(String.format(Locale.US, "%02d", local.getDayOfMonth()));
				else
					sb.append(local.getDayOfWeek().getDisplayName(n == 3 ? java.time.format.TextStyle.SHORT : java.time.format.TextStyle.FULL, locale));
				break;
			case 'M':
				if (n <= 2)
					sb.append(n == 1 ? String.valueOf(local.getMonthValue()) : String.format(Locale.US, "%02d", local.getMonthValue()));
				else
					sb.append(local.getMonth().getDisplayName(n == 3 ? java.time.format.TextStyle.SHORT : java.time.format.TextStyle.FULL, locale));
				break;
			case 'y':
				if (n <= 2)
					sb.append(n == 1 ? String.valueOf(local.getYear() % 100) : String.format(Locale.US, "%02d", local.getYear() % 100));
				else
					sb.append(String.format(Locale.US, "%0" + n + "d", local.getYear()));
				break;
			case 'h':
				// Maps hours 0..23 onto 12, 1..11, 12, 1..11: hour 0 gives (0 + 11) % 12 + 1 = 12
				// and hour 13 gives 1.
				int h12 = (local.getHour() + 11) % 12 + 1;
				sb.append(n == 1 ? String.valueOf(h12) : String.format(Locale.US, "%02d", h12));
				break;
			case 'H':
				sb.append(n == 1 ? String.valueOf(local.getHour()) : String.format(Locale.US, "%02d", local.getHour()));
				break;
			case 'm':
				sb.append(n == 1 ? String.valueOf(local.getMinute()) : String.format(Locale.US, "%02d", local.getMinute()));
				break;
			case 's':
				sb.append(n == 1 ? String.valueOf(local.getSecond()) : String.format(Locale.US, "%02d", local.getSecond()));
				break;
			case 'f':
			case 'F':
				// The sub-second ticks as seven digits, cut to n: a remainder of 1,230,000 ticks
				// gives 123 for fff, and F then drops any trailing zeros.
				String fraction = String.format(Locale.US, "%07d", ticks % TICKS_PER_SECOND).substring(0, Math.min(n, 7));
				if (ch == 'F')
					fraction = fraction.replaceAll("0+$", "");
				// Only F can leave the fraction empty, since f always keeps at least one digit.
				if (fraction.isEmpty() && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
					sb.setLength(sb.length() - 1); // no fraction: the point before it goes too
				sb.append(fraction);
				break;
			case 't':
				String designator = java.text.DateFormatSymbols.getInstance(locale).getAmPmStrings()[local.getHour() < 12 ? 0 : 1];
				// A single t gives only the first letter of the designator, as A or P in US
				// English.
				sb.append(n == 1 ? designator.substring(0, 1) : designator);
				break;
			case '\'':
			case '"':
				// Quoted text is copied as it stands up to the matching quote, or to the end if
				// the quote is never closed; n is reset so the loop skips past the closing quote.
				int end = format.indexOf(ch, i + 1);
				if (end < 0)
					end = format.length();
				sb.append(format, i + 1, end);
				n = end + 1 - i;
				break;
			case '\\':
				// Copies the next character literally and consumes both; a trailing backslash
				// copies nothing.
				if (i + 1 < format.length())
					sb.append(format.charAt(i + 1));
				n = 2;
				break;
			default:
				// Any other character, such as / or :, is copied once per repeat.
				for (int k = 0; k < n; k++)
					sb.append(ch);
			}
			i += n;
		}
		return sb.toString();
	}
}
