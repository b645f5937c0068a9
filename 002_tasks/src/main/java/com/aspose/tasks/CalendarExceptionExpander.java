/*
 * Expands a recurring CalendarException into the list of dates it covers. expand picks a generator
 * by the exception's type code. Each generator starts from the start range and steps by the
 * period. The monthly, yearly and weekly generators stop after getOccurrences() dates, while the
 * daily one also runs until the end of the range. The helpers move a DateTimeValue in place with
 * copyTo, so callers pass copies when they need to keep the original.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarExceptionExpander {
    /**
     * Moves date to the first listed weekday, in the list's iteration order, that is not earlier
     * than date. List entries are numbered one above getDayOfWeek(). For example, with
     * getDayOfWeek() = 2, an entry of 5 gives diff 5 - 3 = 2 and the date advances two days.
     * Entries of 0 are skipped, and if every entry is earlier the date comes back unchanged. The
     * argument is changed in place and also returned.
     */
    private static DateTimeValue advanceToDayOfWeek(CalendarException exception, DateTimeValue date) {
        Iterator iterator = ((exception.getDaysOfWeek()).iterator());
        try {
            while (iterator.hasNext()) {
                {
                    int dow = TypeUtil.cast(iterator.next(), int.class);
                    if (dow == 0) {
                        continue;
                    }

                    int diff = dow - (date.getDayOfWeek() + 1);
                    if (diff >= 0) {
                        date.addDays((double) diff).copyTo(date);
                        break;
                    }

                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return date;
    }

    /**
     * A period of zero or less is rejected because the loop advances by that many days and would
     * otherwise never pass the end range. Example: start on the 1st, end on the 5th and period 2
     * give the 1st, 3rd and 5th. When getEnteredByOccurrences() is true, the loop also keeps going
     * until getOccurrences() dates exist, whichever limit lasts longer.
     */
    private static AssignmentList<DateTimeValue> generateDaily(CalendarException exception) {
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        DateTimeValue date = (exception.getStartRange()).copy();
        int count = 0;
        if (exception.getPeriod() <= 0) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[] {}));
        }

        for (; (DateTimeValue.lessOrEqual(date, exception.getEndRange())) ||
                (exception.getEnteredByOccurrences() && (count < exception.getOccurrences())); count++) {
            ret.addItem((date.copy()));
            date.addDays((double) exception.getPeriod()).copyTo(date);
        }
        return ret;
    }

    /**
     * Types 0 and 6 both use the daily generator. Types 7 and 8 and any other code yield an empty
     * list.
     */
    public static AssignmentList<DateTimeValue> expand(CalendarException exception) {
        switch (exception.getType()) {
        case 0:
            return generateDaily(exception);
        case 1:
            return generateYearlyByDate(exception);
        case 2:
            return generateYearlyByPosition(exception);
        case 3:
            return generateMonthlyByDate(exception);
        case 4:
            return generateMonthlyByPosition(exception);
        case 5:
            return generateWeekly(exception);
        case 6:
            return generateDaily(exception);
        case 7:
            return new ItemList<DateTimeValue>();
        case 8:
            return new ItemList<DateTimeValue>();
        default:
            return new ItemList<DateTimeValue>();
        }
    }

    /**
     * The first candidate is the configured day in the start range's month, moved ahead one period
     * if it falls before the start range. Example: a start range on the 15th, month day 10 and
     * period 1 give the 10th of the next month first, then one date per month. A non-positive
     * occurrence count gives an empty list.
     */
    private static AssignmentList<DateTimeValue> generateMonthlyByDate(CalendarException exception) {
        DateTimeValue date;
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        {
            date = new DateTimeValue((exception.getStartRange()).getYear(),
                    (exception.getStartRange()).getMonth(), exception.getMonthDay());
        }
        int count = exception.getOccurrences();
        if (DateTimeValue.lessThan(date, exception.getStartRange())) {
            date.addMonths(exception.getPeriod()).copyTo(date);
        }

        while (count > 0) {
            ret.addItem((date.copy()));
            date.addMonths(exception.getPeriod()).copyTo(date);
            --count;
        }
        return ret;
    }

    /**
     * Uses getMonthItem() - 3 as the weekday to match and getMonthPosition() as the number of
     * extra weeks. Each step adds the period in months and recomputes the position, because the
     * same position falls on a different day in each month.
     */
    private static AssignmentList<DateTimeValue> generateMonthlyByPosition(CalendarException exception) {
        DateTimeValue date = (getNthWeekdayOfMonth(exception.getStartRange().copy(),
                exception.getMonthItem() - 3, exception.getMonthPosition()).copy());
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        if (DateTimeValue.lessThan(date, exception.getStartRange())) {
            getNthWeekdayOfMonth(date.addMonths(exception.getPeriod()).copy(),
                    exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(date);
        }

        for (int count = exception.getOccurrences(); count > 0; --count) {
            ret.addItem((date.copy()));
            getNthWeekdayOfMonth(date.addMonths(exception.getPeriod()).copy(),
                    exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(date);
        }

        return ret;
    }

    private static DateTimeValue getNthWeekdayOfMonth(DateTimeValue date, int dow, int ordinal) {
        return findNthWeekdayOfMonth(date.getYear(), date.getMonth(), dow, ordinal);
    }

    /**
     * Finds the first day of the month whose getDayOfWeek() equals dow, then adds seven days per
     * ordinal, so ordinal 0 is the first match. dow must be a value getDayOfWeek() returns, or the
     * first loop never stops.
     */
    private static DateTimeValue findNthWeekdayOfMonth(int year, int month, int dow, int ordinal) {
        int week;
        DateTimeValue date = new DateTimeValue(year, month, 1);
        while ((date.getDayOfWeek()) != dow) {
            date.addDays(1.0).copyTo(date);
        }

        week = 0;
        while (week < ordinal) {
            date.addDays(7.0).copyTo(date);
            ++week;
        }

        // Stepping past the month's end falls back to its last matching weekday.
        return (date.getMonth()) == month ? date
                : date.addDays(-7.0);
    }

    /**
     * An empty weekday set is rejected, since no date would ever be recorded and count would never
     * fall. Each outer pass jumps to a selected weekday. It then walks one day at a time through
     * the DayType values not before the current weekday, recording days found in getDaysOfWeek()
     * until the count runs out.
     */
    private static AssignmentList<DateTimeValue> generateWeekly(CalendarException exception) {
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        if ((exception.getDaysOfWeek()).size() == 0) {
            throw new TasksException(StringDecoder.decode(new byte[] {}));
        }

        DateTimeValue date = (exception.getStartRange()).copy();
        int count = exception.getOccurrences();
        while (count > 0) {
            advanceToDayOfWeek(exception, date.copy()).copyTo(date);
            Iterator iterator = ((EnumHelper.getValues(TypeUtil.typeOf(DayType.class))).iterator());
            try {
                while (iterator.hasNext()) {
                    {
                        final int day = TypeUtil.toInt(iterator.next(), 11);
                        if (day != 0 && day >= (date.getDayOfWeek() + 1)) {
                            if ((exception.getDaysOfWeek()).contains(day)) {
                                ret.addItem((date.copy()));
                                if (--count <= 0) {
                                    break;
                                }
                            }

                            date.addDays(1.0).copyTo(date);
                        }

                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // Skip the weeks between recurrences.
            date.addDays((double) (7 * (exception.getPeriod() - 1))).copyTo(date);
        }
        return ret;
    }

    /**
     * Adds 1 to getMonth() before building the date, and moves a date that falls before the start
     * range on by 12 months. Example: a start range of 1 June, month value 2 and day 5 give 5
     * March. That is earlier than the start, so the first entry is 5 March of the next year.
     */
    private static AssignmentList<DateTimeValue> generateYearlyByDate(CalendarException exception) {
        DateTimeValue date;
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        {
            date =
                    new DateTimeValue((exception.getStartRange()).getYear(), exception.getMonth() + 1, exception.getMonthDay());
        }
        int count = exception.getOccurrences();
        if (DateTimeValue.lessThan(date, exception.getStartRange())) {
            date.addMonths(12).copyTo(date);
        }

        for (; count > 0; --count) {
            ret.addItem((date.copy()));
            date.addMonths(12).copyTo(date);
        }

        return ret;
    }

    /**
     * Takes the position within month getMonth() + 1 of the start range's year. For each later
     * entry it moves 12 months and recomputes the position, because the same weekday position
     * lands on a different date each year.
     */
    private static AssignmentList<DateTimeValue> generateYearlyByPosition(CalendarException exception) {
        DateTimeValue date = (findNthWeekdayOfMonth(exception.getStartRange().getYear(),
                exception.getMonth() + 1, exception.getMonthItem() - 3, exception.getMonthPosition()).copy());
        ItemList<DateTimeValue> ret = new ItemList<DateTimeValue>();
        for (int count = exception.getOccurrences(); count > 0; --count) {
            ret.addItem((date.copy()));
            getNthWeekdayOfMonth(date.addMonths(12).copy(),
                    exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(date);
        }

        return ret;
    }
}
