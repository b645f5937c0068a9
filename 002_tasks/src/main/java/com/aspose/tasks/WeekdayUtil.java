/*
 * Decides whether a date is the first, second, third, fourth or last given weekday of its own
 * month. Occurrence 5 selects the last one. The nth occurrence is found from the first matching
 * day of the month plus whole weeks. The last occurrence is found by stepping back from the
 * month's final day.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.diagnostics.Check;

class WeekdayUtil {
	private static com.aspose.tasks.private_.runtime.DateTimeValue firstWeekdayInMonth(int year, int month, int weekDay) {
		DateTimeValue result = new DateTimeValue(year, month, 1);
		// Wraps weekDay minus the month's first weekday into 0..6. For example, a month starting
		// on day-of-week 4 with weekDay 1 gives -3, then 4, so the result is the 5th.
		int delta = -(result.getDayOfWeek() - weekDay);
		if (delta < 0)
			delta += 7;

		result.addDays((double) delta).copyTo(result);
		return result;
	}

	static int daysBetween(DateTimeValue start, DateTimeValue end) {
		// Returns only the difference in years, and 0 when start's year is later.
		if (start.getYear() > end.getYear())
			return 0;

		return end.getYear() - start.getYear();
	}

	private static DateTimeValue firstOccurrence(DateTimeValue date, int weekday) {
		return nthWeekdayInMonth(date.getYear(), date.getMonth(), weekday, 1);
	}

	private static DateTimeValue fourthOccurrence(DateTimeValue date, int weekday) {
		return nthWeekdayInMonth(date.getYear(), date.getMonth(), weekday, 4);
	}

	private static DateTimeValue lastOccurrence(DateTimeValue date, int weekday) {
		return precedingWeekday(date.copy(), weekday);
	}

	/**
	 * Maps months 1..12 to 0..11 and throws for any other month.
	 */
	static int monthIndex(DateTimeValue date) {
		switch (date.getMonth()) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		case 7:
			return 6;
		case 8:
			return 7;
		case 9:
			return 8;
		case 10:
			return 9;
		case 11:
			return 10;
		case 12:
			return 11;

		default:
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), date.getMonth(), null);
		}
	}

	private static DateTimeValue secondOccurrence(DateTimeValue date, int weekday) {
		return nthWeekdayInMonth(date.getYear(), date.getMonth(), weekday, 2);
	}

	private static DateTimeValue thirdOccurrence(DateTimeValue date, int weekday) {
		return nthWeekdayInMonth(date.getYear(), date.getMonth(), weekday, 3);
	}

	static boolean matchesOccurrence(DateTimeValue date, int weekday, int occurrence) {
		DateTimeValue dateOccurrence = new DateTimeValue();
		switch (occurrence) {
		case 1:
			firstOccurrence(date.copy(), weekday).copyTo(dateOccurrence);
			break;
		case 2:
			secondOccurrence(date.copy(), weekday).copyTo(dateOccurrence);
			break;
		case 3:
			thirdOccurrence(date.copy(), weekday).copyTo(dateOccurrence);
			break;
		case 4:
			fourthOccurrence(date.copy(), weekday).copyTo(dateOccurrence);
			break;
		case 5:
			lastOccurrence(date.copy(), weekday).copyTo(dateOccurrence);
			break;
		default:
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), occurrence, null);
		}

		// Only the date parts are compared, so the time of day of the input does not matter.
		return DateTimeValue.areEqual(dateOccurrence.getDate(), date.getDate());
	}

	private static DateTimeValue precedingWeekday(DateTimeValue date, int weekday) {
		// last day of the month: first day, plus one month, minus one day
		DateTimeValue endOfMonth = new DateTimeValue(date.getYear(), date.getMonth(), 1).addMonths(1).addDays(-1.0).copy();
		// Wraps the offset into -6..0. For example, a month ending on day-of-week 2 with weekday 5
		// gives 3, then -4, landing four days before the end.
		int dayOffset = weekday - endOfMonth.getDayOfWeek();
		if (dayOffset > 0)
			dayOffset -= 7;

		Check.isTrue(dayOffset <= 0, StringDecoder.decode(new byte[] {}));
		return endOfMonth.addDays((double) dayOffset);
	}

	private static DateTimeValue nthWeekdayInMonth(int year, int month, int weekday, int occurrence) {
		DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
		// A non-positive occurrence returns MIN_VALUE without computing anything.
		if (occurrence <= 0)
			return result;

		firstWeekdayInMonth(year, month, weekday).copyTo(result);
		if (occurrence > 1) {
			int days = (occurrence - 1) * 7;
			result.addDays((double) days).copyTo(result);
		}

		// an occurrence that falls outside the month yields MIN_VALUE
		DateTimeValue value = (result.getYear() == year && result.getMonth() == month) ? result : DateTimeValue.MIN_VALUE;
		value.copyTo(result);
		return result;
	}

}
