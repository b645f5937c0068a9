package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CalendarDisplayBase;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class CalendarExceptionExpander {
    private static DateValue advanceToDayOfWeek(CalendarException exception, DateValue date) {
        Iterator iterator = ((exception.getDaysOfWeek()).iterator());
        try {
            while (iterator.hasNext()) {
                {
                    int dow = TypeUtil.castTo(iterator.next(), int.class);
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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return date;
    }

    private static ItemIterable<DateValue> generateDaily(CalendarException exception) {
        ItemList<DateValue> ret = new ItemList<DateValue>();
        DateValue date = (exception.getFromDateValue()).copy();
        int count = 0;
        if (exception.getPeriod() <= 0) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[] {}));
        }

        for (; (DateValue.isOnOrBefore(date, exception.getToDateValue())) ||
                (exception.getEnteredByOccurrences() && (count < exception.getOccurrences())); count++) {
            ret.addItem((date.copy()));
            date.addDays((double) exception.getPeriod()).copyTo(date);
        }
        return ret;
    }

    public static ItemIterable<DateValue> expand(CalendarException exception) {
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
            return new ItemList<DateValue>();
        case 8:
            return new ItemList<DateValue>();
        default:
            return new ItemList<DateValue>();
        }
    }

    private static ItemIterable<DateValue> generateMonthlyByDate(CalendarException exception) {
        DateValue date;
        ItemList<DateValue> ret = new ItemList<DateValue>();
        {
            date = new DateValue((exception.getFromDateValue()).getYear(),
                    (exception.getFromDateValue()).getMonth(), exception.getMonthDay());
        }
        int count = exception.getOccurrences();
        if (DateValue.isBefore(date, exception.getFromDateValue())) {
            date.addMonths(exception.getPeriod()).copyTo(date);
        }

        while (count > 0) {
            ret.addItem((date.copy()));
            date.addMonths(exception.getPeriod()).copyTo(date);
            --count;
        }
        return ret;
    }

    private static ItemIterable<DateValue> generateMonthlyByPosition(CalendarException exception) {
        DateValue date = (getNthWeekdayOfMonth(exception.getFromDateValue().copy(),
                exception.getMonthItem() - 3, exception.getMonthPosition()).copy());
        ItemList<DateValue> ret = new ItemList<DateValue>();
        if (DateValue.isBefore(date, exception.getFromDateValue())) {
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

    private static DateValue getNthWeekdayOfMonth(DateValue date, int dow, int ordinal) {
        return findNthWeekdayOfMonth(date.getYear(), date.getMonth(), dow, ordinal);
    }

    private static DateValue findNthWeekdayOfMonth(int year, int month, int dow, int ordinal) {
        int week;
        DateValue date = new DateValue(year, month, 1);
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

    private static ItemIterable<DateValue> generateWeekly(CalendarException exception) {
        ItemList<DateValue> ret = new ItemList<DateValue>();
        if ((exception.getDaysOfWeek()).size() == 0) {
            throw new TasksException(StringDecoder.decode(new byte[] {}));
        }

        DateValue date = (exception.getFromDateValue()).copy();
        int count = exception.getOccurrences();
        while (count > 0) {
            advanceToDayOfWeek(exception, date.copy()).copyTo(date);
            Iterator iterator = ((CalendarDisplayBase.getValues(TypeUtil.typeOf(DayType.class))).iterator());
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
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }
            // Skip the weeks between recurrences.
            date.addDays((double) (7 * (exception.getPeriod() - 1))).copyTo(date);
        }
        return ret;
    }

    private static ItemIterable<DateValue> generateYearlyByDate(CalendarException exception) {
        DateValue date;
        ItemList<DateValue> ret = new ItemList<DateValue>();
        {
            date =
                    new DateValue((exception.getFromDateValue()).getYear(), (exception.getFromDateValue()).getMonth(), exception.getMonthDay());
        }
        int count = exception.getOccurrences();
        if (DateValue.isBefore(date, exception.getFromDateValue())) {
            date.addMonths(12).copyTo(date);
        }

        for (; count > 0; --count) {
            ret.addItem((date.copy()));
            date.addMonths(12).copyTo(date);
        }

        return ret;
    }

    private static ItemIterable<DateValue> generateYearlyByPosition(CalendarException exception) {
        DateValue date = (findNthWeekdayOfMonth(exception.getFromDateValue().getYear(),
                exception.getMonth() + 1, exception.getMonthItem() - 3, exception.getMonthPosition()).copy());
        ItemList<DateValue> ret = new ItemList<DateValue>();
        for (int count = exception.getOccurrences(); count > 0; --count) {
            ret.addItem((date.copy()));
            getNthWeekdayOfMonth(date.addMonths(12).copy(),
                    exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(date);
        }

        return ret;
    }
}
