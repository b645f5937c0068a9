/*
 * Base for calendars that break a DateTimeValue into parts. Subclasses supply those parts, and the
 * week-of-year logic here builds only on getDayOfYear and getDayOfWeek. A calendar can be made
 * read-only, after which setters that call verifyWritable throw InvalidOperationException.
 * getWeekOfYear selects one of three rules. The two full-day rules may step back into the previous
 * year, down to the minimum supported date.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;

/**
 * A calendar in the form of System.Globalization.Calendar: splits a date into era, year, month and day,
 * and numbers the weeks of a year. Days of the week count from 0 (Sunday).
 */
@Internal
public abstract class BaseCalendar {
	/** The last year that a two-digit year stands for; -1 until a calendar sets its default. */
	int twoDigitYearMax = -1;

	private boolean readOnly;

	public DateTimeValue getMinSupportedDateTime() {
		return DateTimeValue.MIN_VALUE.copy();
	}

	public DateTimeValue getMaxSupportedDateTime() {
		return DateTimeValue.MAX_VALUE.copy();
	}

	public abstract int[] getEras();

	/** The era that era number 0 stands for. */
	public int getCurrentEraValue() {
		// Takes the first entry of getEras as the current era; an empty eras array makes this
		// throw.
		return getEras()[0];
	}

	public abstract int getDayOfMonth(DateTimeValue time);

	public abstract int getDayOfWeek(DateTimeValue time);

	public abstract int getDayOfYear(DateTimeValue time);

	public abstract int getDaysInYear(int year, int era);

	public abstract int getEra(DateTimeValue time);

	public abstract int getMonth(DateTimeValue time);

	public abstract int getYear(DateTimeValue time);

	public int getTwoDigitYearMax() {
		return twoDigitYearMax;
	}

	public void setTwoDigitYearMax(int value) {
		verifyWritable();
		twoDigitYearMax = value;
	}

	/** A writable copy. */
	public abstract Object cloneCalendar();

	public boolean isReadOnly() {
		return readOnly;
	}

	void setReadOnly(boolean value) {
		readOnly = value;
	}

	void verifyWritable() {
		if (readOnly)
			throw new InvalidOperationException("Instance is read-only.");
	}

	/**
	 * The week of the year the date falls in. rule: 0 the first week starts on the first day of the year,
	 * 1 the first week is the first full week, 2 the first week is the first with four days of the year.
	 */
	public int getWeekOfYear(DateTimeValue time, int rule, int firstDayOfWeek) {
		if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
			throw new ArgumentOutOfRangeException("firstDayOfWeek");
		switch (rule) {
			case 0:
				return getFirstDayWeekOfYear(time, firstDayOfWeek);
			case 1:
				return getWeekOfYearFullDays(time, firstDayOfWeek, 7);
			case 2:
				return getWeekOfYearFullDays(time, firstDayOfWeek, 4);
			default:
				throw new ArgumentOutOfRangeException("rule");
		}
	}

	private int getFirstDayWeekOfYear(DateTimeValue time, int firstDayOfWeek) {
		int dayOfYear = getDayOfYear(time) - 1;
		// the day of the week of the first day of the year
		int dayForJan1 = getDayOfWeek(time) - (dayOfYear % 7);
		// dayForJan1 lies in -6..6 and firstDayOfWeek in 0..6, so adding 14 keeps the sum
		// positive, and % 7 gives 0..6 days before the first week boundary. Example: 1 January is
		// a Tuesday (2), weeks start on Sunday (0), and the date is 10 January (dayOfYear 9). Then
		// offset is 2 and the week is (9+2)/7+1 = 2.
		int offset = (dayForJan1 - firstDayOfWeek + 14) % 7;
		return (dayOfYear + offset) / 7 + 1;
	}

	private int getWeekOfYearFullDays(DateTimeValue time, int firstDayOfWeek, int fullDays) {
		int dayOfYear = getDayOfYear(time) - 1;
		int dayForJan1 = getDayOfWeek(time) - (dayOfYear % 7);
		int offset = (firstDayOfWeek - dayForJan1 + 14) % 7;
		// When the partial week before the first boundary has at least fullDays days, it counts as
		// week 1, so offset moves back 7. Example for the four-day rule with Monday (1) first and
		// 1 January a Thursday (4): offset is (1-4+14)%7 = 4, which is at least 4, so it becomes
		// -3. 1 January then gives day 3, which is week 1.
		if (offset != 0 && offset >= fullDays)
			offset -= 7;
		int day = dayOfYear - offset;
		if (day >= 0)
			return day / 7 + 1;
		// the date belongs to the last week of the year before
		if (time.getTicks() <= getMinSupportedDateTime().getTicks() + (long) dayOfYear * 864000000000L)
			return getWeekOfYearOfMinSupportedDateTime(firstDayOfWeek, fullDays);
		// Recurses on the last day of the previous year, dayOfYear + 1 days back, since this date
		// shares that day's week.
		return getWeekOfYearFullDays(time.addDays(-(dayOfYear + 1)), firstDayOfWeek, fullDays);
	}

	private int getWeekOfYearOfMinSupportedDateTime(int firstDayOfWeek, int fullDays) {
		DateTimeValue min = getMinSupportedDateTime();
		int dayOfYear = getDayOfYear(min) - 1;
		int dayOfWeekOfJan1 = getDayOfWeek(min) - dayOfYear % 7;
		int offset = (firstDayOfWeek + 7 - dayOfWeekOfJan1) % 7;
		if (offset == 0 || offset >= fullDays)
			return 1;
		// the year before the first supported one is taken to have 365 days
		int daysInYearBefore = 365 - 1;
		// Steps back 364 days plus one from this year's 1 January; the result may be -1, which the
		// + 14 below absorbs.
		int dayOfWeekOfPreviousJan1 = dayOfWeekOfJan1 - 1 - daysInYearBefore % 7;
		int daysInInitialPartialWeek = (firstDayOfWeek - dayOfWeekOfPreviousJan1 + 14) % 7;
		int day = daysInYearBefore - daysInInitialPartialWeek;
		if (daysInInitialPartialWeek >= fullDays)
			day += 7;
		return day / 7 + 1;
	}
}
