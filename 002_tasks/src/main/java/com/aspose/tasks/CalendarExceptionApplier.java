/*
 * Turns a calendar's one-off and recurring exceptions into dated week-day entries placed after the
 * calendar's first seven week days. applyExceptions sends each exception, by its type code, to one
 * expander. The single, yearly, monthly and daily kinds add one entry per occurrence through
 * addWeekDay, while the weekly kind builds its own list, joins back-to-back days with
 * mergeContiguousDays and appends them together. resolveMonthPosition and adjustToMonthPosition
 * find the nth given weekday of a month for the position-based kinds. Once every exception is
 * applied, entries past the seventh are sorted by start date with WeekDayComparator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

// Shared logic for applying exceptions to a Calendar.
// - expand exceptions to concrete weekday entries
// - merge contiguous occurrences
// - sort the entries after the first seven by start date
abstract class CalendarExceptionApplier {
    /**
     * Looks up the first entry that WeekDayTypeCondition matches against the new item. With no
     * match, the new item is appended. With a match, it is used only when it is non-working and
     * the match is working; in every other matched case the new item is dropped.
     */
    private void addWeekDay(Calendar calendar, WeekDay newItem) {
        WeekDay weekDay = CommonUtils.findFirstItem(WeekDay.class, calendar.getWeekDays(), new WeekDayTypeCondition(newItem));
        int itemsCount = calendar.getWeekDays().size();

        if (weekDay != null) {
            // A non-working day replaces a working one at the same position
            if (!newItem.getDayWorking() && weekDay.getDayWorking()) {
                // The index must be read before removal, since removing shifts later entries down;
                // inserting there keeps the replacement in the old slot.
                int index = calendar.getWeekDays().indexOf(weekDay);
                calendar.getWeekDays().remove(weekDay);
                calendar.getWeekDays().insertItem(index, newItem);
            }
        } else {
            // Inserting at the former size appends the item at the end.
            calendar.getWeekDays().insertItem(itemsCount, newItem);
        }
    }

    /**
     * Emits one whole-day entry per occurrence, stepping period days at a time from the start
     * range; a zero or negative occurrence count adds nothing.
     */
    private void applyDailyException(Calendar calendar, CalendarException exception) {
        // Copied so that stepping the date leaves the exception's start range unchanged.
        DateTimeValue tmpDate = exception.getStartRange().copy();
        int occurrences = exception.getOccurrences();

        while (occurrences > 0) {
            WeekDay item = new WeekDay(exception.getWorkingTimes());
            item.setDayWorking(exception.getDayWorking());
            item.setFromDateValue(tmpDate.copy());
            // The entry ends one minute before the next day, so a start of 3 March 00:00 gives an
            // end of 3 March 23:59.
            item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());

            addWeekDay(calendar, item);

            // The result of addDays is written back into tmpDate through copyTo; with period 2 and
            // a start of 1 March, entries fall on 1, 3 and 5 March.
            tmpDate.addDays((double) exception.getPeriod()).copyTo(tmpDate);

            occurrences--;
        }
    }

    private void addSingleException(Calendar calendar, CalendarException exception) {
        WeekDay result = new WeekDay(exception.getWorkingTimes());
        result.setDayWorking(exception.getDayWorking());
        result.setFromDateValue(exception.getStartRange().copy());
        result.setToDateValue(exception.getEndRange().copy());
        addWeekDay(calendar, result);
    }

    /**
     * Applies the calendar's exceptions to its week days.
     */
    protected final void applyExceptions(Calendar calendar) {
        // Exceptions are handled in list order, so for entries that addWeekDay matches, an earlier
        // exception's entry stays unless a later non-working one replaces a working one.
        Iterator iterator = calendar.getExceptions().iterator();
        try {
            while (iterator.hasNext()) {
                CalendarException exception = (CalendarException) iterator.next();
                // Codes 0 to 6 pick single, yearly by day, yearly by position, monthly by day,
                // monthly by position, weekly and daily handling; any other code is skipped.
                switch (exception.getType()) {
                    case 0:
                        addSingleException(calendar, exception);
                        break;
                    case 1:
                        applyYearlyMonthDay(calendar, exception);
                        break;
                    case 2:
                        applyYearlyMonthPosition(calendar, exception);
                        break;
                    case 3:
                        applyMonthlyMonthDay(calendar, exception);
                        break;
                    case 4:
                        applyMonthlyMonthPosition(calendar, exception);
                        break;
                    case 5:
                        applyWeeklyDaysOfWeek(calendar, exception);
                        break;
                    case 6:
                        applyDailyException(calendar, exception);
                        break;
                }
            }
        } finally {
            // The iterator is disposed only when it is closable, and this runs even if an expander
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Only entries past the first seven are sorted by start date, and the first seven keep
        // their positions; with seven or fewer entries nothing is sorted.
        if (calendar.getWeekDays().size() > 7) {
            calendar.getWeekDays().subList(7, calendar.getWeekDays().size()).sort(new WeekDayComparator());
        }
    }

    /**
     * Occurrences land on the exception's month day every period months, beginning in the start
     * range's month.
     */
    private void applyMonthlyMonthDay(Calendar calendar, CalendarException exception) {
        DateTimeValue tmpDate = new DateTimeValue(exception.getStartRange().getYear(), exception.getStartRange().getMonth(), exception.getMonthDay());

        int occurrences = exception.getOccurrences();

        // A candidate earlier than the start range moves ahead one period: a start of 20 March,
        // month day 15 and period 2 give 15 May as the first entry.
        if (DateTimeValue.lessThan(tmpDate, exception.getStartRange())) {
            tmpDate.addMonths(exception.getPeriod()).copyTo(tmpDate);
        }

        while (occurrences > 0) {
            WeekDay item = new WeekDay(exception.getWorkingTimes());
            item.setDayWorking(exception.getDayWorking());
            item.setFromDateValue(tmpDate.copy());
            item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());

            addWeekDay(calendar, item);
            tmpDate.addMonths(exception.getPeriod()).copyTo(tmpDate);

            occurrences--;
        }
    }

    /**
     * After each entry the date moves ahead period months and the weekday position is resolved
     * again within that new month.
     */
    private void applyMonthlyMonthPosition(Calendar calendar, CalendarException exception) {
        // getMonthItem() - 3 is compared directly with getDayOfWeek() in resolveMonthPosition, and
        // the month position counts the extra weeks after the first match.
        DateTimeValue tmpDate = adjustToMonthPosition(exception.getStartRange().copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copy();

        int occurrences = exception.getOccurrences();

        while (occurrences > 0) {
            WeekDay item = new WeekDay(exception.getWorkingTimes());
            item.setDayWorking(exception.getDayWorking());
            item.setFromDateValue(tmpDate.copy());
            item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());

            addWeekDay(calendar, item);

            adjustToMonthPosition(tmpDate.addMonths(exception.getPeriod()).copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(tmpDate);

            occurrences--;
        }
    }

    private void applyWeeklyDaysOfWeek(Calendar calendar, CalendarException exception) {
        DateTimeValue tmpDate = exception.getStartRange().copy();
        int occurrences = exception.getOccurrences();

        // An empty day list is rejected before any entry is built, since the scan below could then
        // never count an occurrence and the loop would not end.
        if (exception.getDaysOfWeek().size() == 0) {
            throw new TasksReadingException(StringDecoder.decode(new byte[] { -10, -73, -93, -33, 119, 111, 59, 27, -41, -108, -2, 65, 98, 101, -122, -76, -20, 95, 109, -78, -51, -79, -93, -33, 111, 120, 126, 29, -104, -120, -2, 2, 99, 119, -116, -90, -66, 73, 43, -26, -42, -7, -75, -100, 112, 120, 127, 3, -44, -125, -69, 4, 126, 103, -102, -73, -72, 89, 100, -4 }));
        }

        // Entries are gathered here instead of going through addWeekDay, so that back-to-back days
        // can be joined before they reach the calendar.
        ItemList<WeekDay> days = new ItemList<WeekDay>();

        while (occurrences > 0) {
            // Move to the first listed day of week that is not before the current date
            Iterator iterator = exception.getDaysOfWeek().iterator();
            try {
                while (iterator.hasNext()) {
                    // Listed days are numbered one above getDayOfWeek(), and a value of 0 is
                    // skipped.
                    int day = TypeUtil.cast(iterator.next(), int.class);
                    if (day == 0) {
                        continue;
                    }

                    // The first listed day, in list order, with a non-negative gap moves the date
                    // forward. With today numbered 4 and the list [2, 4], 2 gives -2 and is passed
                    // over, while 4 gives 0 and keeps the date. If every gap is negative, the date
                    // is left as is.
                    int diff = day - (tmpDate.getDayOfWeek() + 1);
                    if (diff >= 0) {
                        tmpDate.addDays((double) diff).copyTo(tmpDate);
                        break;
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // DayType values are scanned in enum order, skipping 0 and any value below today's
            // number. Each value is checked against the list, and the date steps one day per value
            // looked at, except after the last needed entry.
            Iterator dayTypes = EnumHelper.getValues(TypeUtil.typeOf(DayType.class)).iterator();
            try {
                while (dayTypes.hasNext()) {
                    int dt = TypeUtil.toInt(dayTypes.next(), 11);
                    if (dt == 0) {
                        continue;
                    }

                    if (dt < tmpDate.getDayOfWeek() + 1) {
                        continue;
                    }

                    if (exception.getDaysOfWeek().contains(dt) == false) {
                        tmpDate.addDays(1d).copyTo(tmpDate);

                        continue;
                    }

                    WeekDay item = new WeekDay(exception.getWorkingTimes());
                    item.setDayWorking(exception.getDayWorking());
                    item.setFromDateValue(tmpDate.copy());
                    item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());
                    days.addItem(item);

                    occurrences--;

                    // When no more occurrences are needed, the date stays on the last entry's day
                    // and the scan ends.
                    if (occurrences > 0) {
                        tmpDate.addDays(1d).copyTo(tmpDate);
                    } else {
                        break;
                    }
                }
            } finally {
                if (TypeUtil.isInstance(dayTypes, ClosableIterator.class)) {
                    ((ClosableIterator) dayTypes).dispose();
                }
            }

            // After each pass, period minus one extra weeks are skipped; with period 1 nothing is
            // added and the next pass starts where the scan stopped.
            tmpDate.addDays(7d * (exception.getPeriod() - 1)).copyTo(tmpDate);
        }

        // Joined entries are appended in gathered order with addRange, so none of them goes
        // through addWeekDay's matching.
        mergeContiguousDays(days);
        calendar.getWeekDays().addRange(days);
    }

    private void applyYearlyMonthDay(Calendar calendar, CalendarException exception) {
        // The start range's year and the exception's month; a candidate before the start moves ahead 12 months,
        // and later occurrences are 12 months apart.
        DateTimeValue tmpDate = new DateTimeValue(exception.getStartRange().getYear(), exception.getMonth() + 1, exception.getMonthDay());
        int occurrences = exception.getOccurrences();

        // Advance to next occurrence if needed
        if (DateTimeValue.lessThan(tmpDate, exception.getStartRange())) {
            tmpDate.addMonths(12).copyTo(tmpDate);
        }

        while (occurrences > 0) {
            WeekDay item = new WeekDay(exception.getWorkingTimes());
            item.setDayWorking(exception.getDayWorking());
            item.setFromDateValue(tmpDate.copy());
            item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());

            addWeekDay(calendar, item);

            tmpDate.addMonths(12).copyTo(tmpDate);

            occurrences--;
        }
    }

    /**
     * The first occurrence is resolved in the exception's month of the start range's year, with no
     * comparison against the start range. Each later one moves 12 months and is resolved again in
     * that month.
     */
    private void applyYearlyMonthPosition(Calendar calendar, CalendarException exception) {
        // getMonth() + 1 is passed as the month, as on the yearly month-day path.
        DateTimeValue tmpDate = resolveMonthPosition(exception.getStartRange().copy(), exception.getMonth() + 1, exception.getMonthItem() - 3, exception.getMonthPosition()).copy();

        int occurrences = exception.getOccurrences();

        while (occurrences > 0) {
            WeekDay item = new WeekDay(exception.getWorkingTimes());
            item.setDayWorking(exception.getDayWorking());
            item.setFromDateValue(tmpDate.copy());
            item.setToDateValue(tmpDate.addDays(1d).addMinutes(-1d).copy());

            addWeekDay(calendar, item);

            adjustToMonthPosition(tmpDate.addMonths(12).copy(), exception.getMonthItem() - 3, exception.getMonthPosition()).copyTo(tmpDate);

            occurrences--;
        }
    }

    /**
     * Resolves the position inside the month tmpDate already falls in; only tmpDate's year and
     * month are used.
     */
    private DateTimeValue adjustToMonthPosition(DateTimeValue tmpDate, int dayOfWeek, int nth) {
        return resolveMonthPosition(tmpDate.copy(), tmpDate.getMonth(), dayOfWeek, nth);
    }

    /**
     * Starts at day 1 of the given month in startDate's year, walks forward to the first day whose
     * getDayOfWeek() equals dayOfWeek, then adds nth whole weeks; an nth of zero or less keeps the
     * first match.
     */
    private DateTimeValue resolveMonthPosition(DateTimeValue startDate, int month, int dayOfWeek, int nth) {
        DateTimeValue tmpDate = new DateTimeValue(startDate.getYear(), month, 1);

        while (tmpDate.getDayOfWeek() != dayOfWeek) {
            tmpDate.addDays(1d).copyTo(tmpDate);
        }

        // With the 1st a Wednesday and a Monday target, the walk stops on the 6th. An nth of 2
        // gives the 20th, and an nth of 4 gives the 34th, which falls into the next month and
        // drops back to the 27th.
        for (int i = 0; i < nth; i++) {
            tmpDate.addDays(7d).copyTo(tmpDate);
        }

        // Past the end of the month: fall back one week
        return tmpDate.getMonth() == month ? tmpDate : tmpDate.addDays(-7d);
    }

    /**
     * Joins runs of entries in which each entry starts exactly one minute after the previous one
     * ends. The first entry of a run is widened to the run's last end and the rest are dropped.
     * Runs are found only between neighbours, so the list must already be in date order, as the
     * weekly path builds it.
     */
    private void mergeContiguousDays(ItemList<WeekDay> days) {
        if (days.size() == 0) {
            return;
        }

        ItemList<Object> indexesToRemove = new ItemList<Object>();

        WeekDay element = days.get(0);

        for (int i = 0; i < days.size() - 1; i++) {
            WeekDay node = element;

            DateTimeValue di = node.getToDateValue().copy();

            element = days.get(i + 1);

            // For Mon 00:00–23:59 followed by Tue 00:00–23:59, Monday's end plus one minute equals
            // Tuesday's start. So di becomes Tuesday 23:59, index 1 is recorded, and Monday ends
            // up spanning both days.
            while (DateTimeValue.areEqual(element.getFromDateValue(), di.addMinutes(1d))) {
                element.getToDateValue().copyTo(di);
                i++;

                indexesToRemove.addItem(i);

                // Stops at the end of the list; the outer loop then ends too, because i has
                // reached its bound.
                if (i + 1 >= days.size()) {
                    break;
                }

                element = days.get(i + 1);
            }

            node.setToDateValue(di.copy());
        }

        // Recorded indices are ascending and each removal shifts later entries down by one, so
        // offset corrects them: [1, 2, 4] removes at 1, 1 and 2.
        int offset = 0;

        Iterator iterator = indexesToRemove.iterator();
        try {
            while (iterator.hasNext()) {
                int idx = TypeUtil.cast(iterator.next(), int.class);

                days.removeAt(idx - offset);

                offset++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Orders entries by start date and puts null entries before all others.
     */
    private static class WeekDayComparator implements Comparator {

        public final int compareWeekDays(WeekDay x, WeekDay y) {
            if (x == null && y == null) {
                return 0;
            }

            if (x == null) {
                return -1;
            }

            if (y == null) {
                return 1;
            }

            return x.getFromDateValue().compareTo(y.getFromDateValue().copy());
        }

        @Override
        public int compare(Object x, Object y) {
            // Elements are cast to WeekDay, so the list being sorted must hold only WeekDay
            // entries or nulls.
            return compareWeekDays((WeekDay) x, (WeekDay) y);
        }
    }

}
