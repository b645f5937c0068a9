/*
 * Stores a signed duration as one long tick count and derives every other view from it.
 * Constructors and the from* factories turn days, hours, minutes, seconds and milliseconds into
 * ticks, and the getters divide the ticks back into whole components or fractional totals.
 * Arithmetic and comparison act on the raw ticks alone, and toString writes a form tryParse
 * accepts. The only mutation is copyTo, so the shared ZERO, MIN_VALUE and MAX_VALUE constants must
 * never be its target.
 */
package com.aspose.tasks.private_.runtime;

import java.util.Locale;

/**
 * A time span counted in ticks of 100 nanoseconds. A value type: copy() gives an independent copy,
 * copyTo() overwrites another instance.
 */
public final class ValueAccumulator implements Comparable<ValueAccumulator> {
	/**
	 * Each constant is built from the one before, so a millisecond is 10,000 ticks and a day is
	 * 864,000,000,000 ticks.
	 */
	static final long TICKS_PER_MILLISECOND = 10000L;
	static final long TICKS_PER_SECOND = TICKS_PER_MILLISECOND * 1000L;
	static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60L;
	static final long TICKS_PER_HOUR = TICKS_PER_MINUTE * 60L;
	static final long TICKS_PER_DAY = TICKS_PER_HOUR * 24L;

	public static final ValueAccumulator ZERO = new ValueAccumulator(0L);
	public static final ValueAccumulator MIN_VALUE = new ValueAccumulator(Long.MIN_VALUE);
	public static final ValueAccumulator MAX_VALUE = new ValueAccumulator(Long.MAX_VALUE);

	/**
	 * The whole state; every other value is computed from it on demand.
	 */
	private long ticks;

	public ValueAccumulator() {
	}

	public ValueAccumulator(long ticks) {
		this.ticks = ticks;
	}

	public ValueAccumulator(int hours, int minutes, int seconds) {
		this(0, hours, minutes, seconds, 0);
	}

	public ValueAccumulator(int days, int hours, int minutes, int seconds) {
		this(days, hours, minutes, seconds, 0);
	}

	/**
	 * Each int is multiplied by a long constant, so the sum is computed in long arithmetic; for
	 * example (1, 2, 0, 0, 0) gives 864,000,000,000 + 72,000,000,000 = 936,000,000,000 ticks.
	 */
	public ValueAccumulator(int days, int hours, int minutes, int seconds, int milliseconds) {
		this(days * TICKS_PER_DAY + hours * TICKS_PER_HOUR + minutes * TICKS_PER_MINUTE + seconds * TICKS_PER_SECOND
				+ milliseconds * TICKS_PER_MILLISECOND);
	}

	/**
	 * Converts a count of a unit that is scale ticks long to whole milliseconds, rounding halves
	 * away from zero, then to ticks, so anything finer is lost: fromSeconds(1.2345) gives 1234.5
	 * ms, rounded to 1235, which is 12,350,000 ticks.
	 */
	private static ValueAccumulator fromScaled(double value, long scale) {
		if (Double.isNaN(value))
			throw new IllegalArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
		// scale / TICKS_PER_MILLISECOND is integer division of exact multiples, giving 1 for
		// milliseconds, 1,000 for seconds and 86,400,000 for days.
		double ms = value * (scale / TICKS_PER_MILLISECOND);
		ms = ms >= 0 ? Math.floor(ms + 0.5) : Math.ceil(ms - 0.5);
		// The bound is checked on the millisecond count before multiplying by 10,000, so that
		// multiplication stays inside the long range; infinities fail here too.
		if (ms > Long.MAX_VALUE / TICKS_PER_MILLISECOND || ms < Long.MIN_VALUE / TICKS_PER_MILLISECOND)
			throw new ArithmeticException("TimeSpan overflowed because the duration is too long.");
		return new ValueAccumulator((long) ms * TICKS_PER_MILLISECOND);
	}

	public static ValueAccumulator fromTicks(long ticks) {
		return new ValueAccumulator(ticks);
	}

	public static ValueAccumulator fromMilliseconds(double value) {
		return fromScaled(value, TICKS_PER_MILLISECOND);
	}

	public static ValueAccumulator fromSeconds(double value) {
		return fromScaled(value, TICKS_PER_SECOND);
	}

	public static ValueAccumulator fromMinutes(double value) {
		return fromScaled(value, TICKS_PER_MINUTE);
	}

	public static ValueAccumulator fromHours(double value) {
		return fromScaled(value, TICKS_PER_HOUR);
	}

	public static ValueAccumulator fromDays(double value) {
		return fromScaled(value, TICKS_PER_DAY);
	}

	public static ValueAccumulator parse(String text) {
		// tryParse reports success through its return value and passes the parsed value back in
		// this one-element array.
		ValueAccumulator[] result = new ValueAccumulator[1];
		if (!tryParse(text, result))
			throw new IllegalArgumentException("String was not recognized as a valid TimeSpan.");
		return result[0];
	}

	/** Parses the constant form [-]d, [-][d.]hh:mm, [-][d.]hh:mm:ss or [-][d.]hh:mm:ss.fffffff. */
	public static boolean tryParse(String text, ValueAccumulator[] result) {
		// A fresh copy rather than ZERO itself, so the shared constant never reaches the caller
		// through result; it is also the value left on every failure.
		result[0] = ZERO.copy();
		if (text == null)
			return false;
		// Group 1 is the sign, group 2 a bare day count, group 3 the days before a dot, groups 4
		// to 6 hours, minutes and seconds, and group 7 the fraction of 1 to 7 digits; matches() on
		// the trimmed text requires the whole string to fit.
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("(-)?(?:(\\d+)|(?:(\\d+)\\.)?(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,7}))?)?)")
				.matcher(text.trim());
		if (!m.matches())
			return false;
		long ticks;
		// A bare number such as "3" is read as days, giving 3 × 864,000,000,000 ticks.
		if (m.group(2) != null) {
			ticks = Long.parseLong(m.group(2)) * TICKS_PER_DAY;
		} else {
			int hours = Integer.parseInt(m.group(4));
			int minutes = Integer.parseInt(m.group(5));
			int seconds = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
			// Clock components out of range, such as "24:00" or "10:60", are rejected; the day
			// count has no upper check.
			if (hours > 23 || minutes > 59 || seconds > 59)
				return false;
			String fraction = m.group(7) == null ? "" : m.group(7);
			// Right-padding turns the digits into a count of ticks: ".5" becomes 5000000, which is
			// half a second.
			while (fraction.length() < 7)
				fraction += "0";
			// For "1.02:03:04.5" this sums 864,000,000,000 + 72,000,000,000 + 1,800,000,000 +
			// 40,000,000 + 5,000,000 = 937,845,000,000 ticks.
			ticks = (m.group(3) == null ? 0 : Long.parseLong(m.group(3))) * TICKS_PER_DAY + hours * TICKS_PER_HOUR
					+ minutes * TICKS_PER_MINUTE + seconds * TICKS_PER_SECOND + Long.parseLong(fraction);
		}
		// The sign negates the whole span, so "-1.12:00" is minus one and a half days, not minus
		// one day plus twelve hours.
		result[0] = new ValueAccumulator(m.group(1) != null ? -ticks : ticks);
		return true;
	}

	public long getTicks() {
		return ticks;
	}

	/**
	 * Components divide with truncation toward zero, so a negative span gives negative parts: -90
	 * minutes has hours -1 and minutes -30.
	 */
	public int getDays() {
		return (int) (ticks / TICKS_PER_DAY);
	}

	public int getHours() {
		return (int) (ticks / TICKS_PER_HOUR % 24);
	}

	public int getMinutes() {
		return (int) (ticks / TICKS_PER_MINUTE % 60);
	}

	public int getSeconds() {
		return (int) (ticks / TICKS_PER_SECOND % 60);
	}

	public int getMilliseconds() {
		return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
	}

	/**
	 * Totals keep the fraction: 36 hours gives getTotalDays 1.5, while getDays gives 1.
	 */
	public double getTotalDays() {
		return (double) ticks / TICKS_PER_DAY;
	}

	public double getTotalHours() {
		return (double) ticks / TICKS_PER_HOUR;
	}

	public double getTotalMinutes() {
		return (double) ticks / TICKS_PER_MINUTE;
	}

	public double getTotalSeconds() {
		return (double) ticks / TICKS_PER_SECOND;
	}

	public double getTotalMilliseconds() {
		return (double) ticks / TICKS_PER_MILLISECOND;
	}

	/**
	 * Math.addExact throws ArithmeticException instead of wrapping when the sum leaves the long
	 * range; subtract and negate behave the same way.
	 */
	public ValueAccumulator add(ValueAccumulator other) {
		return new ValueAccumulator(Math.addExact(ticks, other.ticks));
	}

	public ValueAccumulator subtract(ValueAccumulator other) {
		return new ValueAccumulator(Math.subtractExact(ticks, other.ticks));
	}

	public ValueAccumulator negate() {
		return new ValueAccumulator(Math.negateExact(ticks));
	}

	public ValueAccumulator duration() {
		return new ValueAccumulator(Math.abs(ticks));
	}

	/**
	 * The static forms only delegate to the instance methods, so they share their overflow
	 * behaviour and throw NullPointerException on a null left operand.
	 */
	public static ValueAccumulator add(ValueAccumulator left, ValueAccumulator right) {
		return left.add(right);
	}

	public static ValueAccumulator subtract(ValueAccumulator left, ValueAccumulator right) {
		return left.subtract(right);
	}

	public static ValueAccumulator negate(ValueAccumulator value) {
		return value.negate();
	}

	/**
	 * Every comparison looks at ticks alone, which keeps it consistent with equals, compareTo and
	 * hashCode.
	 */
	public static int compare(ValueAccumulator left, ValueAccumulator right) {
		return Long.compare(left.ticks, right.ticks);
	}

	public static boolean areEqual(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks == right.ticks;
	}

	public static boolean notEqual(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks != right.ticks;
	}

	public static boolean lessThan(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks < right.ticks;
	}

	public static boolean greaterThan(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks > right.ticks;
	}

	public static boolean lessOrEqual(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks <= right.ticks;
	}

	public static boolean greaterOrEqual(ValueAccumulator left, ValueAccumulator right) {
		return left.ticks >= right.ticks;
	}

	public ValueAccumulator copy() {
		return new ValueAccumulator(ticks);
	}

	/**
	 * Overwrites the target in place, so every holder of that target instance sees the change.
	 */
	public void copyTo(ValueAccumulator target) {
		target.ticks = ticks;
	}

	@Override
	public int compareTo(ValueAccumulator other) {
		return Long.compare(ticks, other.ticks);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ValueAccumulator && ((ValueAccumulator) obj).ticks == ticks;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits of ticks together, the same result as Long.hashCode, so
		// equal tick counts hash equally.
		return (int) (ticks ^ (ticks >>> 32));
	}

	/** The .NET constant form: [-][d.]hh:mm:ss[.fffffff]. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The sign is written once and the components are computed from the absolute value, so -90
		// minutes prints as -01:30:00 and not with a sign on each part.
		long t = ticks;
		if (t < 0) {
			sb.append('-');
			t = -t;
		}
		long days = t / TICKS_PER_DAY;
		// Days and the fraction appear only when they are non-zero: 1.5 seconds prints as
		// 00:00:01.5000000, and exactly two days prints as 2.00:00:00.
		if (days != 0)
			sb.append(days).append('.');
		sb.append(String.format(Locale.US, "%02d:%02d:%02d", t / TICKS_PER_HOUR % 24, t / TICKS_PER_MINUTE % 60, t / TICKS_PER_SECOND % 60));
		long fraction = t % TICKS_PER_SECOND;
		if (fraction != 0)
			sb.append(String.format(Locale.US, ".%07d", fraction));
		return sb.toString();
	}
}
