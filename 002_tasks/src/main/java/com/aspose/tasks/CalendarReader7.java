/*
 * Reads one calendar record from XML into an existing Calendar: its name, uid, an optional base
 * calendar and resource, then its week days and dated exceptions. readItem drives the flow. It
 * calls readWeekDays, which goes through readWeekDay and readDayWorkingTimes to readWorkingTime,
 * and readExceptions, which goes through readExceptionDetails to readExceptionTimes. Every time of
 * day is rebuilt on the date 1/1/1, so only hour, minute and second carry over from the file.
 * Element names come from decoded strings, and the only shared state is the static table of seven
 * day names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

final class CalendarReader7 extends AbstractValueReader<Calendar> {

    /**
     * Lookup of day names: a name's position 0..6 in this table selects week day number 1..7 in
     * readWeekDay, so the order of the entries matters.
     */
    private static final NameTable dayNames = new NameTable(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    public CalendarReader7(Project project, ExpressionBuilder handle) {
        // The numeric flag is passed unchanged to the base reader.
        super(project, handle, 0x8000L);
    }

    @Override
    public Calendar readItem(XmlElement rec, Calendar value) {

        // The passed calendar is filled in place and returned, not copied.
        Calendar calendar = value;
        // When the base-calendar text is present it is parsed as an integer and wrapped in a new
        // Calendar; no existing calendar is looked up here.
        if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(rec,
                StringDecoder.decode(new byte[] {}))))
            calendar.setBaseCalendar(new Calendar(TextValueHelper.parseInt(TextValueHelper.getText(rec,
                    StringDecoder.decode(new byte[] {})))));
        calendar.setName(
                TextValueHelper.getText(rec, StringDecoder.decode(new byte[] {})));
        calendar.setUid(readInt(rec, StringDecoder.decode(new byte[] {})));
        // A resource is attached only when the element's text equals a fixed decoded string, and
        // the new Resource is bound to this reader's project.
        if (StringDecoder.decode(new byte[] {}).equals(
                TextValueHelper.getText(rec,
                        StringDecoder.decode(new byte[] {}))))
            calendar.setResource(new Resource(this.getProject()));

        readWeekDays(rec, calendar); // also null-safe
        readExceptions(rec, calendar); // also null-safe
        return calendar;
    }

    private void readExceptionTimes(CalendarException exeption, XmlElement timeNode) {

        // value is a scratch holder reused for both the start and finish reads; a missing element
        // leaves the matching bound default-constructed.
        DateTimeValue value = new DateTimeValue();
        DateTimeValue start = new DateTimeValue();

        if (hasValue(timeNode,
                StringDecoder.decode(new byte[] {}))) {
            readDate(timeNode, StringDecoder
                    .decode(new byte[] {})).copyTo(value);
            // Only the time of day is kept, e.g. a read of 09:30:00 on any date becomes 1/1/1
            // 09:30:00.
            start = new DateTimeValue(1, 1, 1, value.getHour(), value.getMinute(), value.getSecond());
        }

        DateTimeValue finish = new DateTimeValue();
        if (hasValue(timeNode, StringDecoder.decode(new byte[] {}))) {
            readDate(timeNode, StringDecoder.decode(new byte[] {})).copyTo(value);
            finish = new DateTimeValue(1, 1, 1, value.getHour(), value.getMinute(), value.getSecond());
        }

        // Unlike readWorkingTime, a finish ending in minute 59 is kept exactly as read here.
        WorkingTime worktime = new WorkingTime(start.copy(), finish.copy());
        exeption.getWorkingTimes().add(worktime);
    }

    private WeekDay readWeekDay(XmlElement rec) {

        String dayName = TextValueHelper.getText(rec,
                StringDecoder.decode(new byte[] {}));

        if (StringUtil.isNullOrEmpty(dayName))
            return null; // such week day should be ignored

        WeekDay weekDay;
        // Any index outside 0..6, such as one for a name not in the table, falls to default.
        switch (dayNames.indexOf(dayName)) {
        case 0:
            weekDay = new WeekDay(1);
            break;
        case 1:
            weekDay = new WeekDay(2);
            break;
        case 2:
            weekDay = new WeekDay(3);
            break;
        case 3:
            weekDay = new WeekDay(4);
            break;
        case 4:
            weekDay = new WeekDay(5);
            break;
        case 5:
            weekDay = new WeekDay(6);
            break;
        case 6:
            weekDay = new WeekDay(7);
            break;
        default:
            return null; // unknown week day should be ignored
        }

        // init times
        weekDay.setFromDateValue(new DateTimeValue(1, 1, 1, 0, 0, 0));
        weekDay.setToDateValue(new DateTimeValue(1, 1, 1, 0, 0, 0));

        // Working times are added only after both bounds are reset to midnight; a day that gets
        // none stays non-working.
        this.readDayWorkingTimes(rec, weekDay);
        return weekDay;
    }

    private WorkingTime readWorkingTime(XmlElement workingTime) {

        DateTimeValue start = new DateTimeValue();
        if (hasValue(workingTime, StringDecoder
                .decode(new byte[] {}))) {
            DateTimeValue start1 = readDate(workingTime, StringDecoder.decode(new byte[] {})).copy();
            start = new DateTimeValue(1, 1, 1, start1.getHour(), start1.getMinute(), start1.getSecond());
        }

        DateTimeValue finish = new DateTimeValue();
        if (hasValue(workingTime, StringDecoder.decode(new byte[] {}))) {
            DateTimeValue finish1 = readDate(workingTime, StringDecoder.decode(new byte[] {})).copy();
            // A finish of 23:59 becomes 00:00 of the next day, which after the date reset below is
            // stored as 1/1/1 00:00.
            if (finish1.getMinute() == 59)
                finish1.addMinutes(1.0).copyTo(finish1); // e.g. 17:59 is 18:00
            finish = new DateTimeValue(1, 1, 1, finish1.getHour(), finish1.getMinute(), finish1.getSecond());
        }

        return new WorkingTime(start.copy(), finish.copy());
    }

    public final void readExceptions(XmlElement node, Calendar calendar) {

        ItemList<CalendarException> exceptions = new ItemList<CalendarException>();

        XmlElement exceptionsNode = TextValueHelper.wrapNode(node,
                StringDecoder.decode(new byte[] {}));
        // With no exceptions element the calendar's current exceptions are left untouched, because
        // clearing happens only after the loop.
        if (exceptionsNode == null)
            return;

        int exceptionIdx = 1;
        for (XmlElement exceptionNode : (Iterable<XmlElement>) TextValueHelper.createChildReader(exceptionsNode,
                StringDecoder.decode(new byte[] {}))) {
            CalendarException exception = new CalendarException();
            // The end range is the date of the start plus 1439 minutes, e.g. a start at any hour
            // of a day ends at 23:59 of that same day.
            exception.setStartRange(readDate(exceptionNode,
                    StringDecoder.decode(new byte[] {})).copy());
            // exception lasts until the last minute of its day
            exception.setEndRange(exception.getStartRange().getDate().addMinutes(1439.0).copy());
            // The exception is listed before its working flag is set; the list holds the same
            // object, so setting the flag afterwards still takes effect.
            exceptions.addItem(readExceptionDetails(exceptionNode, exception));
            // An exception counts as working only when at least one time span was read for it.
            exception.setDayWorking(exception.getWorkingTimes().size() > 0);
            // set exception name as 1..n
            exception.setName(IntParser.format(exceptionIdx));
            exceptionIdx++;
        }
        // clear old and set exceptions from file
        calendar.getExceptions().clear();
        calendar.getExceptions().addRange(exceptions);
    }

    public final void readWeekDays(XmlElement node, Calendar calendar) {

        XmlElement weekdaysNode = TextValueHelper.wrapNode(node,
                StringDecoder.decode(new byte[] {}));
        if (weekdaysNode == null)
            return;

        // Week days are appended to the calendar's existing list without clearing it, unlike
        // exceptions; an empty text on the week-days element skips them all.
        String weekDays = TextValueHelper.getText(weekdaysNode,
                StringDecoder.decode(new byte[] {}));
        if (StringUtil.isNullOrEmpty(weekDays))
            return;

        Iterator weekDayRecs = TextValueHelper.createChildReader(weekdaysNode,
                StringDecoder.decode(new byte[] {})).iterator();
        while (weekDayRecs.hasNext()) {
            // Records that readWeekDay rejects because of an empty or unknown name come back as
            // null and are skipped.
            WeekDay weekDay = readWeekDay((XmlElement) weekDayRecs.next());
            if (weekDay != null)
                calendar.getWeekDays().add(weekDay);
        }
    }

    private void readDayWorkingTimes(XmlElement day, WeekDay weekDay) {
        // An empty text here or a missing child reader leaves the day with its midnight bounds and
        // no working times.
        if (StringUtil.isNullOrEmpty(
                TextValueHelper.getText(day, StringDecoder.decode(new byte[] {}))))
            return;

        NamedItemIterator workingTimes = TextValueHelper.createChildReader(day,
                StringDecoder.decode(new byte[] {}));
        if (!workingTimes.wasFound())
            return;

        Iterator iterator = workingTimes.iterator();
        while (iterator.hasNext()) {
            WorkingTime times = readWorkingTime((XmlElement) iterator.next());
            weekDay.getWorkingTimes().add(times);
            // The flag is set only inside the loop, so it stays unchanged when no working time is
            // present.
            weekDay.setDayWorking(true);
        }
    }

    private CalendarException readExceptionDetails(XmlElement exception, CalendarException value) {

        CalendarException details = value;
        // The exception is returned as given, with no times, when this text is empty or no time
        // elements are found.
        if (StringUtil.isNullOrEmpty(TextValueHelper.getText(exception,
                StringDecoder.decode(new byte[] {}))))
            return details;

        NamedItemIterator times = TextValueHelper.createChildReader(exception,
                StringDecoder.decode(new byte[] {}));

        if (!times.wasFound())
            return details;

        Iterator iterator = times.iterator();
        while (iterator.hasNext())
            readExceptionTimes(details, (XmlElement) iterator.next());

        return details;
    }
}
