package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lookup.FieldNameTable;
import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.IntegerBoxing;
import com.aspose.tasks.private_.system.StringUtils;

import java.util.Iterator;

final class CalendarReader7 extends AbstractValueReader<Calendar> {

    private static final FieldNameTable dayNames = new FieldNameTable(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    public CalendarReader7(Project project, ProjectHandle handle) {
        super(project, handle, 0x8000L);
    }

    @Override
    public Calendar readCalendar(MppRecord rec, Calendar value) {

        Calendar calendar = value;
        if (!StringUtils.isNullOrEmpty(TextValueHelper.getText(rec,
                StringDecoder.decode(new byte[] {}))))
            calendar.setBaseCalendar(new Calendar(TextValueHelper.parseInt(TextValueHelper.getText(rec,
                    StringDecoder.decode(new byte[] {})))));
        calendar.setName(
                TextValueHelper.getText(rec, StringDecoder.decode(new byte[] {})));
        calendar.setUid(readInt(rec, StringDecoder.decode(new byte[] {})));
        if (StringDecoder.decode(new byte[] {}).equals(
                TextValueHelper.getText(rec,
                        StringDecoder.decode(new byte[] {}))))
            calendar.setResource(new Resource(this.getProject()));

        readWeekDays(rec, calendar); // also null-safe
        readExceptions(rec, calendar); // also null-safe
        return calendar;
    }

    private void readExceptionTimes(CalendarException exeption, MppRecord timeNode) {

        DateValue value = new DateValue();
        DateValue start = new DateValue();

        if (hasValue(timeNode,
                StringDecoder.decode(new byte[] {}))) {
            readDuration(timeNode, StringDecoder
                    .decode(new byte[] {})).copyTo(value);
            start = new DateValue(1, 1, 1, value.getHour(), value.getMinute(), value.getSecond());
        }

        DateValue finish = new DateValue();
        if (hasValue(timeNode, StringDecoder.decode(new byte[] {}))) {
            readDuration(timeNode, StringDecoder.decode(new byte[] {})).copyTo(value);
            finish = new DateValue(1, 1, 1, value.getHour(), value.getMinute(), value.getSecond());
        }

        WorkingTime worktime = new WorkingTime(start.copy(), finish.copy());
        exeption.getWorkingTimes().addWorkingTime(worktime);
    }

    private WeekDay readWeekDay(MppRecord rec) {

        String dayName = TextValueHelper.getText(rec,
                StringDecoder.decode(new byte[] {}));

        if (StringUtils.isNullOrEmpty(dayName))
            return null; // such week day should be ignored

        WeekDay weekDay;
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
        weekDay.setFromDateInternal(new DateValue(1, 1, 1, 0, 0, 0));
        weekDay.setToDateInternal(new DateValue(1, 1, 1, 0, 0, 0));

        this.readDayWorkingTimes(rec, weekDay);
        return weekDay;
    }

    private WorkingTime readWorkingTime(MppRecord workingTime) {

        DateValue start = new DateValue();
        if (hasValue(workingTime, StringDecoder
                .decode(new byte[] {}))) {
            DateValue start1 = readDuration(workingTime, StringDecoder.decode(new byte[] {})).copy();
            start = new DateValue(1, 1, 1, start1.getHour(), start1.getMinute(), start1.getSecond());
        }

        DateValue finish = new DateValue();
        if (hasValue(workingTime, StringDecoder.decode(new byte[] {}))) {
            DateValue finish1 = readDuration(workingTime, StringDecoder.decode(new byte[] {})).copy();
            if (finish1.getMinute() == 59)
                finish1.addMinutes(1.0).copyTo(finish1); // e.g. 17:59 is 18:00
            finish = new DateValue(1, 1, 1, finish1.getHour(), finish1.getMinute(), finish1.getSecond());
        }

        return new WorkingTime(start.copy(), finish.copy());
    }

    public final void readExceptions(MppRecord node, Calendar calendar) {

        ItemList<CalendarException> exceptions = new ItemList<CalendarException>();

        MppRecord exceptionsNode = TextValueHelper.selectNode(node,
                StringDecoder.decode(new byte[] {}));
        if (exceptionsNode == null)
            return;

        int exceptionIdx = 1;
        for (MppRecord exceptionNode : (Iterable<MppRecord>) TextValueHelper.wrapNode(exceptionsNode,
                StringDecoder.decode(new byte[] {}))) {
            CalendarException exception = new CalendarException();
            exception.setFromDateInternal(readDuration(exceptionNode,
                    StringDecoder.decode(new byte[] {})).copy());
            // exception lasts until the last minute of its day
            exception.setToDateInternal(exception.getFromDateInternal().getDate().addMinutes(1439.0).copy());
            exceptions.addItem(readExceptionDetails(exceptionNode, exception));
            exception.setDayWorking(exception.getWorkingTimes().size() > 0);
            // set exception name as 1..n
            exception.setName(IntegerBoxing.toString(exceptionIdx));
            exceptionIdx++;
        }
        // clear old and set exceptions from file
        calendar.getExceptions().clear();
        calendar.getExceptions().addRange(exceptions);
    }

    public final void readWeekDays(MppRecord node, Calendar calendar) {

        MppRecord weekdaysNode = TextValueHelper.selectNode(node,
                StringDecoder.decode(new byte[] {}));
        if (weekdaysNode == null)
            return;

        String weekDays = TextValueHelper.getText(weekdaysNode,
                StringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(weekDays))
            return;

        Iterator weekDayRecs = TextValueHelper.wrapNode(weekdaysNode,
                StringDecoder.decode(new byte[] {})).iterator();
        while (weekDayRecs.hasNext()) {
            WeekDay weekDay = readWeekDay((MppRecord) weekDayRecs.next());
            if (weekDay != null)
                calendar.getWeekDays().add(weekDay);
        }
    }

    private void readDayWorkingTimes(MppRecord day, WeekDay weekDay) {
        if (StringUtils.isNullOrEmpty(
                TextValueHelper.getText(day, StringDecoder.decode(new byte[] {}))))
            return;

        NamedItemIterator workingTimes = TextValueHelper.wrapNode(day,
                StringDecoder.decode(new byte[] {}));
        if (!workingTimes.wasFound())
            return;

        Iterator iterator = workingTimes.iterator();
        while (iterator.hasNext()) {
            WorkingTime times = readWorkingTime((MppRecord) iterator.next());
            weekDay.getWorkingTimes().addWorkingTime(times);
            weekDay.setDayWorking(true);
        }
    }

    private CalendarException readExceptionDetails(MppRecord exception, CalendarException value) {

        CalendarException details = value;
        if (StringUtils.isNullOrEmpty(TextValueHelper.getText(exception,
                StringDecoder.decode(new byte[] {}))))
            return details;

        NamedItemIterator times = TextValueHelper.wrapNode(exception,
                StringDecoder.decode(new byte[] {}));

        if (!times.wasFound())
            return details;

        Iterator iterator = times.iterator();
        while (iterator.hasNext())
            readExceptionTimes(details, (MppRecord) iterator.next());

        return details;
    }
}
