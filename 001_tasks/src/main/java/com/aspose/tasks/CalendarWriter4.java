/*
 * Writes one Calendar into an XmlElement as child elements. writeChunk sets the header fields:
 * base-calendar link or marker, resource flag, name, uid and type. It then delegates to
 * writeWeekDays and writeExceptions, both of which end in writeWorkingTimes. Every working
 * interval's start and end are normalised to hour and minute with zero seconds by adjustStartTime
 * and adjustEndTime before being written as text. A derived calendar's day and exception data are
 * taken from its base calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class CalendarWriter4 implements ChunkWriter<Calendar> {
    private ValueAccumulator adjustEndTime(ValueAccumulator value) {
        // An end time of exactly zero is written as 23:59:00, so an interval ending at midnight is
        // still after its start.
        if (ValueAccumulator.areEqual(value, ValueAccumulator.ZERO)) {
            return new ValueAccumulator(23, 59, 0);
        }

        // Ends on a full or half hour move back one minute; other minutes become zero.
        int minute = 0;
        if (value.getMinutes() == 0 || value.getMinutes() == 30) {
            minute = value.getMinutes() - 1;
        }

        // Seconds are always dropped. For example, 17:45:20 becomes 17:00:00.
        return new ValueAccumulator(value.getHours(), minute, 0);
    }

    private ValueAccumulator adjustStartTime(ValueAccumulator value) {
        // Start times keep a minute of 0 or 30 and lose any other minute. For example, 8:30 stays
        // 8:30 and 8:15 becomes 8:00; seconds become zero.
        int minute = 0;
        if (value.getMinutes() == 0 || value.getMinutes() == 30) {
            minute = value.getMinutes();
        }

        return new ValueAccumulator(value.getHours(), minute, 0);
    }

    @Override
    public final void writeChunk(Calendar model, XmlElement element, int format) {
        Calendar calendar = model;
        // A derived calendar records its base calendar's uid, while a base calendar gets a
        // formatter-written child instead. A non-base calendar is expected to have a base calendar
        // here.
        if (!calendar.isBaseCalendar()) {
            ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[]{}), calendar.getBaseCalendar().getUid());
        } else {
            ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{})));
        }

        if (calendar.getResource() != null) {
            ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanStateLabel(true));
        }

        ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[]{}), calendar.getName());
        ProjectAttributeHelper.setIntChild(element, StringDecoder.decode(new byte[]{}), calendar.getUid());
        ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{})));
        String type = "";
        // The type text depends only on whether the calendar belongs to a resource.
        if (calendar.getResource() == null) {
            type = StringDecoder.decode(new byte[]{});
        } else {
            type = StringDecoder.decode(new byte[]{});
        }

        ProjectAttributeHelper.setTextChild(element, StringDecoder.decode(new byte[]{}), type);
        // Week days and exceptions come from the calendar itself when it is a base calendar,
        // otherwise from its base calendar, so a derived calendar's own entries are not written
        // here.
        writeWeekDays(element, calendar.isBaseCalendar() ? calendar : calendar.getBaseCalendar());
        writeExceptions(element, calendar.isBaseCalendar() ? calendar : calendar.getBaseCalendar());
    }

    private void writeExceptions(XmlElement element, Calendar calendar) {
        // No exceptions container is created when the list is null or empty.
        if (calendar.getExceptions() == null || calendar.getExceptions().size() == 0) {
            return;
        }

        XmlElement exceptions = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{}));
        Iterator iterator = calendar.getExceptions().iterator();
        try {
            while (iterator.hasNext()) {
                CalendarException exception = (CalendarException) iterator.next();
                XmlElement exceptionElement = ProjectAttributeHelper.getOrCreateChild(exceptions, StringDecoder.decode(new byte[]{}));
                ProjectAttributeHelper.setIntChild(exceptionElement, StringDecoder.decode(new byte[]{}), exception.getType());
                writeWorkingTimes(exceptionElement, exception.getWorkingTimes());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeWeekDays(XmlElement element, Calendar calendar) {
        // The week-days container is created even when every day is skipped.
        XmlElement weekDays = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{}));
        Iterator iterator = calendar.getWeekDays().iterator();
        try {
            while (iterator.hasNext()) {
                WeekDay weekDay = (WeekDay) iterator.next();
                // Days with type 0 produce no element.
                if (weekDay.getDayType() == 0) {
                    continue;
                }

                writeWeekDay(weekDays, weekDay);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void writeWeekDay(XmlElement element, WeekDay weekDay) {
        XmlElement weekDayElement = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{}));
        // The day type is written by its enum name through EnumHelper, not as a number.
        ProjectAttributeHelper.setTextChild(weekDayElement, StringDecoder.decode(new byte[]{}), EnumHelper.getName(DayType.class, weekDay.getDayType()));
        writeWorkingTimes(weekDayElement, weekDay.getWorkingTimes());
    }

    private void writeWorkingTimes(XmlElement element, Iterable<WorkingTime> workingTimes) {
        // count lets the method tell an empty sequence apart after the loop.
        int count = 0;
        Iterator iterator = workingTimes.iterator();
        try {
            while (iterator.hasNext()) {
                WorkingTime wt = (WorkingTime) iterator.next();
                XmlElement intervalElement = ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{}));
                ProjectAttributeHelper.setTextChild(intervalElement, StringDecoder.decode(new byte[]{}), adjustStartTime(wt.getStart().getTimeOfDay().copy()).toString());
                ProjectAttributeHelper.setTextChild(intervalElement, StringDecoder.decode(new byte[]{}), adjustEndTime(wt.getEnd().getTimeOfDay().copy()).toString());
                count++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // With no intervals, a formatter-written child is added in their place.
        if (count == 0) {
            ColumnTextFormatter.writeTo(ProjectAttributeHelper.getOrCreateChild(element, StringDecoder.decode(new byte[]{})));
        }
    }
}
