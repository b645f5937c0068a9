/*
 * Writes a calendar into an XML record: identity fields, a base-calendar reference or default
 * fields, then week days and exceptions with their working times. write is the entry point and
 * calls writeWeekDays and writeExceptions. Both pass each set of times to writeWorkingTimes, where
 * StartOf and PreviousEnd adjust each start and end before writing it as text. A derived calendar
 * gets its week days and exceptions from its base calendar, not from itself. Each loop disposes
 * its iterator in a finally block when the iterator is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class CalendarWriter implements ElementWriter<Calendar> {
    // a zero end time is written as 23:59
    private ValueAccumulator PreviousEnd(ValueAccumulator date) {
        if (ValueAccumulator.areEqual(date, ValueAccumulator.ZERO)) {
            return new ValueAccumulator(23, 59, 0);
        }

        // Minutes of 30 become 29, so an end of 17:30 is written as 17:29; any minute value other
        // than 0 or 30 is cut to the whole hour, so 17:45 gives 17:00.
        int minute = date.getMinutes() == 0 || date.getMinutes() == 30 ? date.getMinutes() - 1 : 0;
        return new ValueAccumulator(date.getHours(), minute, 0);
    }

    private ValueAccumulator StartOf(ValueAccumulator date) {
        // Keeps a start on the hour or half hour and cuts any other minute value to the hour, so
        // 08:45 is written as 08:00.
        int minute = date.getMinutes() == 0 || date.getMinutes() == 30 ? date.getMinutes() : 0;
        return new ValueAccumulator(date.getHours(), minute, 0);
    }

    @Override
    public final void write(Calendar calendar, XmlElement record, int offset) {
        Calendar cal = calendar;
        // A derived calendar records its base calendar's uid; a base calendar gets a child filled
        // with default fields instead.
        if (!cal.isBaseCalendar()) {
            TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), cal.getBaseCalendar().getUid());
        } else {
            TextLabels.writeDefaultFields(TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
        }

        // The boolean flag is written only for calendars tied to a resource.
        if (cal.getResource() != null) {
            TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        }

        TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), cal.getName());
        TextValueHelper.setInt(record, StringDecoder.decode(new byte[]{}), cal.getUid());
        TextLabels.writeDefaultFields(TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));

        // The class text is chosen by whether the calendar belongs to a resource.
        String classType = cal.getResource() == null ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{});
        TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), classType);

        // Derived calendars write the week days and exceptions of their base calendar, so
        // getBaseCalendar must be non-null for them, as the uid call above already requires.
        Calendar c = cal.isBaseCalendar() ? cal : cal.getBaseCalendar();
        writeWeekDays(record, c);
        writeExceptions(record, c);
    }

    private void writeExceptions(XmlElement parent, Calendar calendar) {
        // With no exceptions, no exceptions container is created at all, unlike week days, whose
        // container is always added.
        if (calendar.getExceptions() == null || calendar.getExceptions().size() == 0) {
            return;
        }

        XmlElement record = TextValueHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[]{}));
        Iterator it = calendar.getExceptions().iterator();
        try {
            while (it.hasNext()) {
                CalendarException exp = ((CalendarException) it.next());
                XmlElement entry = TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{}));
                // Each exception entry stores a copy of its start range, followed by its own
                // working times.
                TextValueHelper.setRecordDefault(entry, StringDecoder.decode(new byte[]{}), exp.getStartRange().copy());
                writeWorkingTimes(entry, exp.getWorkingTimes());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void writeWeekDays(XmlElement parent, Calendar calendar) {
        XmlElement record = TextValueHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[]{}));
        Iterator it = calendar.getWeekDays().iterator();
        try {
            while (it.hasNext()) {
                WeekDay weekDay = ((WeekDay) it.next());
                // Week days with day type 0 are skipped, so only the other day types reach the
                // output.
                if (weekDay.getDayType() != 0) {
                    writeWeekDay(record, weekDay);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void writeWeekDay(XmlElement parent, WeekDay wd) {
        XmlElement record = TextValueHelper.getOrCreateChild(parent, StringDecoder.decode(new byte[]{}));
        TextValueHelper.setText(record, StringDecoder.decode(new byte[]{}), EnumHelper.getName(DayType.class, wd.getDayType()));
        writeWorkingTimes(record, wd.getWorkingTimes());
    }

    private void writeWorkingTimes(XmlElement record, Iterable<WorkingTime> workingTimes) {
        // Counts the entries written so that an empty list can be detected after the loop.
        int times = 0;
        Iterator it = workingTimes.iterator();
        try {
            while (it.hasNext()) {
                WorkingTime time = ((WorkingTime) it.next());
                XmlElement t = TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{}));
                TextValueHelper.setText(t, StringDecoder.decode(new byte[]{}), StartOf(time.getStart().getTimeOfDay().copy()).toString());
                TextValueHelper.setText(t, StringDecoder.decode(new byte[]{}), PreviousEnd(time.getEnd().getTimeOfDay().copy()).toString());
                times += 1;
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        // With no working times, a child with default fields is written, so the record still gets
        // a child in place of the times.
        if (times == 0) {
            TextLabels.writeDefaultFields(TextValueHelper.getOrCreateChild(record, StringDecoder.decode(new byte[]{})));
        }
    }
}
