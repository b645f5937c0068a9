/*
 * Calendar arithmetic for recurrence rules: it locates the n-th or last occurrence of a weekday
 * within a month, maps months to zero-based indexes and counts calendar years between dates.
 * matchesWeekdayOccurrence ties the private occurrence helpers together, and those helpers build
 * on firstWeekdayInMonth and lastWeekdayBefore.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.diagnostics.Check;

class RecurrenceDates {
    private static DateTimeValue firstWeekdayInMonth(int year, int month, int weekday) {
        DateTimeValue date = new DateTimeValue(year, month, 1);
        int dow = date.getDayOfWeek();
        // The offset from the 1st is wrapped into 0..6 when weekday uses getDayOfWeek's range: a
        // 1st on day-of-week 5 with weekday 2 gives -3, raised to 4, so the 5th is returned.
        int diff = dow - weekday;
        int daysToAdd = -diff;
        if (daysToAdd < 0) {
            daysToAdd += 7;
        }
        date = date.addDays(daysToAdd);
        return date;
    }

    static int yearsBetween(DateTimeValue dateFrom, DateTimeValue dateTo) {
        // Only the year fields count: 31 December to the next 1 January gives 1, and a later start
        // year gives 0.
        if (dateFrom.getYear() > dateTo.getYear()) {
            return 0;
        }
        return dateTo.getYear() - dateFrom.getYear();
    }

    private static DateTimeValue firstOccurrenceInMonth(DateTimeValue timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 1);
    }

    private static DateTimeValue lastOccurrenceInMonth(DateTimeValue timePoint, int weekday) {
        // Uses the fourth occurrence, so a fifth occurrence in the same month is never returned
        // here; weekNo 5 uses lastWeekdayInYear instead.
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 4);
    }

    private static DateTimeValue lastWeekdayInYear(DateTimeValue timePoint, int weekday) {
        // Yields the last matching weekday of timePoint's month, counted back from that month's
        // final day.
        return lastWeekdayBefore(timePoint.getDate(), weekday);
    }

    static int monthIndex(DateTimeValue timePoint) {
        switch (timePoint.getMonth()) {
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
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        timePoint.getMonth(), null);
        }
    }

    private static DateTimeValue secondOccurrenceInMonth(DateTimeValue timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 2);
    }

    private static DateTimeValue thirdOccurrenceInMonth(DateTimeValue timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 3);
    }

    static boolean matchesWeekdayOccurrence(DateTimeValue calculatedDate, int weekday, int weekNo) {
        DateTimeValue refDate = new DateTimeValue();
        // weekNo 1 to 4 select the n-th occurrence and 5 selects the month's last; for weekNo 2
        // with a first occurrence on the 5th, only the 12th matches.
        switch (weekNo) {
            case 1:
                firstOccurrenceInMonth(calculatedDate.getDate(), weekday).copyTo(refDate);
                break;
            case 2:
                secondOccurrenceInMonth(calculatedDate.getDate(), weekday).copyTo(refDate);
                break;
            case 3:
                thirdOccurrenceInMonth(calculatedDate.getDate(), weekday).copyTo(refDate);
                break;
            case 4:
                lastOccurrenceInMonth(calculatedDate.getDate(), weekday).copyTo(refDate);
                break;
            case 5:
                lastWeekdayInYear(calculatedDate.getDate(), weekday).copyTo(refDate);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        weekNo, null);
        }

        return DateTimeValue.areEqual(refDate.copy(), calculatedDate.copy());
    }

    private static DateTimeValue lastWeekdayBefore(DateTimeValue dateTime, int weekday) {
        // The first of the month plus one month minus one day gives the month's last day.
        DateTimeValue lastMonthDay = (new DateTimeValue(dateTime.getYear(), dateTime.getMonth(), 1)).addMonths(1)
                .addDays(-1).getDate();
        int dayDiff = weekday - lastMonthDay.getDayOfWeek();
        // Keeps the step back within 0..-6: a last day on day-of-week 4 with weekday 6 gives 2,
        // which is lowered to -5.
        if (dayDiff > 0) {
            dayDiff -= 7;
        }

        Check.isTrue(dayDiff <= 0, StringDecoder.decode(new byte[]{}));
        return lastMonthDay.addDays(dayDiff);
    }

    private static DateTimeValue occurrenceDate(int year, int month, int weekday, int weekNumber) {
        DateTimeValue resultDate = DateTimeValue.MIN_VALUE.getDate();
        if (weekNumber > 0) {
            firstWeekdayInMonth(year, month, weekday).copyTo(resultDate);
            if (weekNumber > 1) {
                // A first occurrence lies on day 1 to 7, so adding up to 21 days stays within the
                // month; larger week numbers can spill over, and the result then becomes the
                // minimum value, as it also stays when weekNumber is not positive.
                resultDate.addDays((weekNumber - 1) * 7).copyTo(resultDate);
            }

            (resultDate.getYear() == year && resultDate.getMonth() == month ? resultDate : DateTimeValue.MIN_VALUE)
                    .copyTo(resultDate);
        }

        return resultDate;
    }
}
