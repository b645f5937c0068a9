/*
 * Tests whether a date is the first to fourth or the last given weekday of its month.
 * matchesWeekdayRule builds the expected date, via nthWeekdayOfMonth and alignToWeekday for
 * occurrences 1 to 4 or shiftToWeekday for 5, then compares it with the input; monthIndex and
 * daysBetween are separate helpers. Weekday numbers follow DateTimeValue.getDayOfWeek.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class CalendarWeekdays
{
    /**
     * First date in the month on dayOfWeek: the forward gap from the 1st, wrapped into 0 to 6. If
     * the 1st is day 5 and the target day 2, -(5 - 2) = -3 becomes 4, giving the 5th.
     */
    private static DateTimeValue alignToWeekday(int year, int month, int dayOfWeek)
    {
        DateTimeValue date = new DateTimeValue(year, month, 1);
        int offset = -(date.getDayOfWeek() - dayOfWeek);
        if (offset < 0)
        {
            offset += 7;
        }

        date.addDays((double) offset).copyTo(date);
        return date;
    }

    // Difference in calendar years; zero when start lies in a later year than end.
    static int daysBetween(DateTimeValue start, DateTimeValue end)
    {
        if (start.getYear() > end.getYear())
        {
            return 0;
        }
        else
        {
            return end.getYear() - start.getYear();
        }
    }

    private static DateTimeValue firstWeekdayOfMonth(DateTimeValue date, int dayOfWeek)
    {
        return nthWeekdayOfMonth(date.getYear(), date.getMonth(), dayOfWeek, 1);
    }

    private static DateTimeValue secondWeekdayOfMonth(DateTimeValue date, int dayOfWeek)
    {
        return nthWeekdayOfMonth(date.getYear(), date.getMonth(), dayOfWeek, 2);
    }

    private static DateTimeValue thirdWeekdayOfMonth(DateTimeValue date, int dayOfWeek)
    {
        return nthWeekdayOfMonth(date.getYear(), date.getMonth(), dayOfWeek, 3);
    }

    private static DateTimeValue fourthWeekdayOfMonth(DateTimeValue date, int dayOfWeek)
    {
        return nthWeekdayOfMonth(date.getYear(), date.getMonth(), dayOfWeek, 4);
    }

    private static DateTimeValue lastWeekdayOfMonth(DateTimeValue date, int dayOfWeek)
    {
        return shiftToWeekday(date.copy(), dayOfWeek);
    }

    /**
     * Zero-based month, January 0 to December 11; any other month throws
     * ArgumentOutOfRangeException.
     */
    static int monthIndex(DateTimeValue date)
    {
        switch (date.getMonth())
        {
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
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(date.getMonth()), null);
        }
    }

    // Moves back from the last day of the month to the given weekday.
    private static DateTimeValue shiftToWeekday(DateTimeValue date, int dayOfWeek)
    {
        // Last day of the month: the 1st plus one month minus one day.
        DateTimeValue lastDay = new DateTimeValue(date.getYear(), date.getMonth(), 1).addMonths(1).addDays(-1.0D).copy();
        // A positive gap would land in the next month, so a week is taken off: last day 2 and
        // target 5 give 3, then -4.
        int offset = dayOfWeek - lastDay.getDayOfWeek();
        if (offset > 0)
        {
            offset -= 7;
        }

        Check.isTrue(offset <= 0, StringDecoder.decode(new byte[] {}));
        return lastDay.addDays((double) offset);
    }

    /**
     * occurrence 5 means last; values outside 1 to 5 throw ArgumentOutOfRangeException. An
     * occurrence that yields MIN_VALUE fails the comparison for any other date.
     */
    static boolean matchesWeekdayRule(DateTimeValue date, int dayOfWeek, int occurrence)
    {
        DateTimeValue expected = new DateTimeValue();
        switch (occurrence)
        {
            case 1:
                firstWeekdayOfMonth(date.copy(), dayOfWeek).copyTo(expected);
                break;

            case 2:
                secondWeekdayOfMonth(date.copy(), dayOfWeek).copyTo(expected);
                break;

            case 3:
                thirdWeekdayOfMonth(date.copy(), dayOfWeek).copyTo(expected);
                break;

            case 4:
                fourthWeekdayOfMonth(date.copy(), dayOfWeek).copyTo(expected);
                break;

            case 5:
                lastWeekdayOfMonth(date.copy(), dayOfWeek).copyTo(expected);
                break;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(occurrence), null);
        }

        return DateTimeValue.areEqual(expected.copy(), date.copy());
    }

    // Yields NONE when the requested occurrence falls outside the month.
    private static DateTimeValue nthWeekdayOfMonth(int year, int month, int dayOfWeek, int occurrence)
    {
        // MIN_VALUE is returned for no such date; occurrence 0 or below returns it at once.
        DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
        if (occurrence <= 0)
        {
            return result;
        }
        else
        {
            alignToWeekday(year, month, dayOfWeek).copyTo(result);
            if (occurrence > 1)
            {
                // Each later occurrence is a week on: the third is the first plus 14 days; if that
                // leaves the given year and month, MIN_VALUE replaces it.
                result.addDays((double) ((occurrence - 1) * 7)).copyTo(result);
            }

            (result.getYear() == year && result.getMonth() == month ? result : DateTimeValue.MIN_VALUE).copyTo(result);
            return result;
        }
    }
}
