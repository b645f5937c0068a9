package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.diagnostics.Preconditions;

class RecurrenceDates {
    private static DateTicks firstWeekdayInMonth(int year, int month, int weekday) {
        DateTicks date = new DateTicks(year, month, 1);
        int dow = date.getDayOfWeek();
        int diff = dow - weekday;
        int daysToAdd = -diff;
        if (daysToAdd < 0) {
            daysToAdd += 7;
        }
        date = date.addDays(daysToAdd);
        return date;
    }

    static int yearsBetween(DateTicks dateFrom, DateTicks dateTo) {
        if (dateFrom.getYear() > dateTo.getYear()) {
            return 0;
        }
        return dateTo.getYear() - dateFrom.getYear();
    }

    private static DateTicks firstOccurrenceInMonth(DateTicks timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 1);
    }

    private static DateTicks lastOccurrenceInMonth(DateTicks timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 4);
    }

    private static DateTicks lastWeekdayInYear(DateTicks timePoint, int weekday) {
        return lastWeekdayBefore(timePoint.toDateOnly(), weekday);
    }

    static int monthIndex(DateTicks timePoint) {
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

    private static DateTicks secondOccurrenceInMonth(DateTicks timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 2);
    }

    private static DateTicks thirdOccurrenceInMonth(DateTicks timePoint, int weekday) {
        return occurrenceDate(timePoint.getYear(), timePoint.getMonth(), weekday, 3);
    }

    static boolean matchesWeekdayOccurrence(DateTicks calculatedDate, int weekday, int weekNo) {
        DateTicks refDate = new DateTicks();
        switch (weekNo) {
            case 1:
                firstOccurrenceInMonth(calculatedDate.toDateOnly(), weekday).copyTo(refDate);
                break;
            case 2:
                secondOccurrenceInMonth(calculatedDate.toDateOnly(), weekday).copyTo(refDate);
                break;
            case 3:
                thirdOccurrenceInMonth(calculatedDate.toDateOnly(), weekday).copyTo(refDate);
                break;
            case 4:
                lastOccurrenceInMonth(calculatedDate.toDateOnly(), weekday).copyTo(refDate);
                break;
            case 5:
                lastWeekdayInYear(calculatedDate.toDateOnly(), weekday).copyTo(refDate);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        weekNo, null);
        }

        return DateTicks.isEqual(refDate.getTicks(), calculatedDate.getTicks());
    }

    private static DateTicks lastWeekdayBefore(DateTicks dateTime, int weekday) {
        DateTicks lastMonthDay = (new DateTicks(dateTime.getYear(), dateTime.getMonth(), 1)).addMonths(1)
                .addDays(-1).toDateOnly();
        int dayDiff = weekday - lastMonthDay.getDayOfWeek();
        if (dayDiff > 0) {
            dayDiff -= 7;
        }

        Preconditions.check(dayDiff <= 0, StringDecoder.decode(new byte[]{}));
        return lastMonthDay.addDays(dayDiff);
    }

    private static DateTicks occurrenceDate(int year, int month, int weekday, int weekNumber) {
        DateTicks resultDate = DateTicks.EMPTY.toDateOnly();
        if (weekNumber > 0) {
            firstWeekdayInMonth(year, month, weekday).copyTo(resultDate);
            if (weekNumber > 1) {
                resultDate.addDays((weekNumber - 1) * 7).copyTo(resultDate);
            }

            (resultDate.getYear() == year && resultDate.getMonth() == month ? resultDate : DateTicks.EMPTY)
                    .copyTo(resultDate);
        }

        return resultDate;
    }
}
