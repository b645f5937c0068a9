/*
 * Turns one week-day XML element into a WeekDay and attaches it to a calendar or a work week.
 * readItem stores the element in a field and calls readWeekDay, which reads from that field the
 * day type, the working flag, an optional time period and optional working times. readItem then
 * picks where the day goes from the owner's runtime type. A lookup table built once at class load
 * turns day-type text into the integer type given to the WeekDay constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 Reads <c>WeekDay</c> element of a calendar week days list.
*/
final class CalendarWeekDayReader2 extends AbstractValueReader<Object> {
    /**
     * Shared by every instance and filled by the static initializer before any reader runs; only
     * read afterwards.
     */
    private static final GenericDictionary<String, Integer> dayTypeIndexes;

    /**
     * Result of the latest readWeekDay call, which readItem inspects next; each call overwrites
     * the previous day.
     */
    private WeekDay weekDay;
    private XmlElement source;

    public CalendarWeekDayReader2(Project owner, ExpressionBuilder stack) {
        super(owner, stack, 8L);
    }

    /**
     * Pairs eight decoded strings with the day-type indexes 0 through 7, in that order.
     */
    private static GenericDictionary<String, Integer> needsCompat() {
        Dictionary<String, Integer> result = new Dictionary<String, Integer>();
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(5));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(6));
        result.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(7));
        return result;
    }

    /**
     * Reads from the source field, so readItem must set it first. The day goes to
     * owner.assignValue before its other fields are filled. Working times are appended in document
     * order, each built from two dates read from its own element.
     */
    private void readWeekDay() {
        String dayType = TextValueHelper.getText(source, StringDecoder.decode(new byte[]{}));
        weekDay = new WeekDay(dayTypeIndexes.get_Item(dayType).intValue());
        owner.assignValue(weekDay);

        weekDay.setDayWorking(readBoolean(source, StringDecoder.decode(new byte[]{})));

        XmlElement timePeriodNode = TextValueHelper.wrapNode((XmlNode) source, StringDecoder.decode(new byte[]{}));
        if (timePeriodNode != null) {
            weekDay.setFromDateValue(XmlConvert.toDateTime(TextValueHelper.getText(timePeriodNode, StringDecoder.decode(new byte[]{}))
                    , ProjectDates.TEXT_VALUE));
            weekDay.setToDateValue(XmlConvert.toDateTime(TextValueHelper.getText(timePeriodNode, StringDecoder.decode(new byte[]{}))
                    , ProjectDates.TEXT_VALUE));
        }
        XmlElement workingTimesNode = TextValueHelper.wrapNode((XmlNode) source, StringDecoder.decode(new byte[]{}));
        if (workingTimesNode == null) {
            return;
        }
        Iterable<? extends XmlElement> wtnodes = TextValueHelper.createChildReader(workingTimesNode, StringDecoder.decode(new byte[]{}));
        for (XmlElement wtnode : wtnodes) {
            WorkingTime wt = new WorkingTime(readDate(wtnode, StringDecoder.decode(new byte[]{})),
                    readDate(wtnode, StringDecoder.decode(new byte[]{})));
            weekDay.getWorkingTimes().addItem(wt);
        }
    }

    @Override
    public Object readItem(XmlElement source, Object owner) {
        Calendar calendar = TypeUtil.as(owner, Calendar.class);
        this.source = source;
        readWeekDay();
        // A day of type 0 is never added to a collection, although readWeekDay has already passed
        // it to assignValue.
        if (weekDay.getDayType() == 0) /* default settings, skip it */ {
            return calendar;
        }
        // When the owner is neither a Calendar nor a WorkWeek the day is dropped; the return value
        // is null whenever the owner is not a Calendar.
        if (calendar != null)
        /* loading base calendar */ {
            calendar.getWeekDays().add(weekDay);
        } else {
            WorkWeek workWeek = TypeUtil.as(owner, WorkWeek.class);
            if (workWeek != null) {
                workWeek.getWeekDays().add(weekDay);
            }
        }

        return calendar;
    }

    static {
        dayTypeIndexes = needsCompat();
    }
}
