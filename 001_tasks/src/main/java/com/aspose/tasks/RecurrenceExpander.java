/*
 * Expands a calendar exception into a list of occurrence dates. expand dispatches on the exception
 * type to a daily, weekly, monthly or yearly expander. Types 0 and 6 both use the daily rule, and
 * types 7, 8 and any other value give an empty list. Each expander keeps one working
 * DateTimeValue, adds a copy of it per occurrence, and moves it forward in place with copyTo, so
 * dates already returned are not changed later. Both position-based expanders use findWeekday, and
 * the weekly expander uses advanceToListedDay.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class RecurrenceExpander {
    // Moves the date forward to the first listed weekday (in list order) that does not lie before it.
    private static DateTimeValue advanceToListedDay(CalendarException exception, DateTimeValue dateTime) {
        Iterator iterator = exception.getDaysOfWeek().iterator();
        try {
            while (iterator.hasNext()) {
                int dayOfWeek = TypeUtil.cast(iterator.next(), int.class).intValue();
                switch (dayOfWeek) {
                    case 0:
                        continue;
                    default:
                        // Listed days are compared with getDayOfWeek() + 1. For example, a date
                        // with getDayOfWeek 2 and a listed day 5 gives 5 - 3 = 2, so the date
                        // moves forward two days.
                        int dayDifference = (int) (dayOfWeek - (dateTime.getDayOfWeek() + 1));
                        if (dayDifference >= 0) {
                            dateTime.addDays((double) dayDifference).copyTo(dateTime);
                            return dateTime;
                        }
                        // A listed day earlier in the week than the date is skipped. If no listed
                        // day qualifies, the date is returned unchanged.
                        continue;
                }
            }
        } finally {
            // The iterator is disposed even when the loop returns early.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return dateTime;
    }

    private static Collection2<DateTimeValue> expandDaily(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        DateTimeValue dateTime = exception.getStartRange().copy();
        int occurrences = 0;
        // The period must be positive. With zero the date would never advance, and the loop below
        // would not end.
        if (exception.getPeriod() > 0) {
            // The two conditions are joined by OR, so whichever reaches further wins. For example,
            // a start on day 1, an end on day 5 and period 2 give days 1, 3 and 5, and a larger
            // occurrence count keeps going past the end.
            while (DateTimeValue.lessOrEqual(dateTime, exception.getEndRange()) || exception.getEnteredByOccurrences() && occurrences < exception.getOccurrences()) {
                result.addItem(dateTime.copy());
                dateTime.addDays((double) exception.getPeriod()).copyTo(dateTime);
                occurrences++;
            }
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        return result;
    }

    public static Collection2<DateTimeValue> expand(CalendarException exception) {
        switch (exception.getType()) {
            case 0:
                return expandDaily(exception);
            case 1:
                return expandYearlyByDay(exception);
            case 2:
                return expandYearlyByPosition(exception);
            case 3:
                return expandMonthlyByDay(exception);
            case 4:
                return expandMonthlyByPosition(exception);
            case 5:
                return expandWeekly(exception);
            case 6:
                return expandDaily(exception);
            case 7:
                return new ItemList<>();
            case 8:
                return new ItemList<>();
            default:
                return new ItemList<>();
        }
    }

    /**
     * The number of dates always equals getOccurrences, and the end range is not consulted. A
     * count of zero or less gives an empty list.
     */
    private static Collection2<DateTimeValue> expandMonthlyByDay(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        // The first date uses the start's year and month with the exception's month day. If that
        // is before the start, it moves one period later. For example, start day 20, month day 10
        // and period 1 give the 10th of the next month.
        DateTimeValue dateTime = new DateTimeValue(exception.getStartRange().getYear(), exception.getStartRange().getMonth(), exception.getMonthDay());
        int occurrences = exception.getOccurrences();
        if (DateTimeValue.lessThan(dateTime, exception.getStartRange())) {
            dateTime.addMonths(exception.getPeriod()).copyTo(dateTime);
        }
        for (; occurrences > 0; occurrences--) {
            result.addItem(dateTime.copy());
            dateTime.addMonths(exception.getPeriod()).copyTo(dateTime);
        }
        return result;
    }

    private static Collection2<DateTimeValue> expandMonthlyByPosition(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        // getMonthItem() - 3 is the weekday value matched against getDayOfWeek, and
        // getMonthPosition is the number of extra weeks to skip.
        DateTimeValue dateTime = findWeekdayInMonth(exception.getStartRange().copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copy();
        if (DateTimeValue.lessThan(dateTime, exception.getStartRange())) {
            findWeekdayInMonth(dateTime.addMonths(exception.getPeriod()).copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(dateTime);
        }
        for (int q = exception.getOccurrences(); q > 0; q--) {
            result.addItem(dateTime.copy());
            // Only the year and month of the shifted date matter, because findWeekdayInMonth
            // recomputes the day within the new month.
            findWeekdayInMonth(dateTime.addMonths(exception.getPeriod()).copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(dateTime);
        }
        return result;
    }

    private static DateTimeValue findWeekdayInMonth(DateTimeValue date, int dayMask, int x) {
        return findWeekday(date.getYear(), date.getMonth(), dayMask, x);
    }

    // Finds the given weekday in the month, skipping the given number of weeks; steps back a week if that leaves the month.
    private static DateTimeValue findWeekday(int year, int month, int dayMask, int weeks) {
        // For example, if the month's 3rd day is the first to match dayMask, weeks 4 gives the
        // 31st. In a 30-day month that lands in the next month, so the result steps back once to
        // the 24th. dayMask must be a value getDayOfWeek can return, or the search loop does not
        // end.
        DateTimeValue result = new DateTimeValue(year, month, 1);
        while (result.getDayOfWeek() != dayMask) {
            result.addDays(1.0).copyTo(result);
        }
        for (int q = 0; q < weeks; q++) {
            result.addDays(7.0).copyTo(result);
        }
        return result.getMonth() == month ? result : result.addDays(-7.0);
    }

    private static Collection2<DateTimeValue> expandWeekly(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        // At least one listed weekday is required. Without one, no date would ever be counted and
        // the outer loop would not end.
        if (exception.getDaysOfWeek().size() == 0) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        DateTimeValue dateTime = exception.getStartRange().copy();
        for (int remainingOccurrences = exception.getOccurrences(); remainingOccurrences > 0; ) {
            // The date moves to the first listed day on or after it. A copy is passed in and the
            // result is copied back.
            advanceToListedDay(exception, dateTime.copy()).copyTo(dateTime);
            Iterator iterator = EnumHelper.getValues(TypeUtil.typeOf(DayType.class)).iterator();
            try {
                while (iterator.hasNext()) {
                    // DayType values are walked in order. Value 0 and days before the current
                    // weekday are skipped.
                    int dayType = TypeUtil.toInt(iterator.next(), 11);
                    if (dayType != 0 && dayType >= dateTime.getDayOfWeek() + 1) {
                        if (exception.getDaysOfWeek().contains(dayType)) {
                            result.addItem(dateTime.copy());
                            remainingOccurrences--;
                            if (remainingOccurrences <= 0) {
                                break;
                            }
                        }

                        // The date advances one day for every candidate value, listed or not, so
                        // it stays in step with dayType through the rest of the week.
                        dateTime.addDays(1.0).copyTo(dateTime);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Skips the extra weeks between repeats. Period 1 adds 0 days and period 2 adds 7.
            dateTime.addDays((double) (7 * (exception.getPeriod() - 1))).copyTo(dateTime);
        }

        return result;
    }

    private static Collection2<DateTimeValue> expandYearlyByDay(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        // One is added to getMonth before the date is built. For example, a start in month 6 with
        // getMonth 2 and month day 10 gives month 3 day 10, which is before the start, so the
        // first date moves a year later.
        DateTimeValue dateTime = new DateTimeValue(exception.getStartRange().getYear(), exception.getMonth() + 1, exception.getMonthDay());
        int q = exception.getOccurrences();
        if (DateTimeValue.lessThan(dateTime, exception.getStartRange())) {
            dateTime.addMonths(12).copyTo(dateTime);
        }
        for (; q > 0; q--) {
            result.addItem(dateTime.copy());
            dateTime.addMonths(12).copyTo(dateTime);
        }
        return result;
    }

    private static Collection2<DateTimeValue> expandYearlyByPosition(CalendarException exception) {
        Collection2<DateTimeValue> result = new ItemList();
        // The first date is the match in the start year's month. It is not compared with the start
        // range here, so it can come before it.
        DateTimeValue dateTime = findWeekday(exception.getStartRange().getYear(), exception.getMonth() + 1, exception.getMonthItem() - 3, exception.getMonthPosition()).copy();
        for (int remainingOccurrences = exception.getOccurrences(); remainingOccurrences > 0; remainingOccurrences--) {
            result.addItem(dateTime.copy());
            findWeekdayInMonth(dateTime.addMonths(12).copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(dateTime);
        }
        return result;
    }
}
