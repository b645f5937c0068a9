package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.DateParser;
import com.aspose.tasks.private_.xml.MppNode;
import com.aspose.tasks.private_.xml.MppRecord;

/**
 Reads <c>WeekDay</c> element of a calendar week days list.
*/
final class CalendarWeekDayReader2 extends AbstractValueReader<Object> {
    private static final AccessorMap<String, Integer> dayTypeIndexes;

    private WeekDay weekDay;
    private MppRecord source;

    public CalendarWeekDayReader2(Project owner, TokenStack stack) {
        super(owner, stack, 8L);
    }

    private static AccessorMap<String, Integer> needsCompat() {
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

    private void readWeekDay() {
        String dayType = TextValueHelper.getText(source, StringDecoder.decode(new byte[]{}));
        weekDay = new WeekDay(dayTypeIndexes.get_Item(dayType).intValue());
        owner.registerWeekDay(weekDay);

        weekDay.setDayWorking(readBoolean(source, StringDecoder.decode(new byte[]{})));

        MppRecord timePeriodNode = TextValueHelper.selectNode((MppNode) source, StringDecoder.decode(new byte[]{}));
        if (timePeriodNode != null) {
            weekDay.setPeriodStart(DateParser.parse(TextValueHelper.getText(timePeriodNode, StringDecoder.decode(new byte[]{}))
                    , ProjectDates.DEFAULT_TEXT).toDate());
            weekDay.setPeriodEnd(DateParser.parse(TextValueHelper.getText(timePeriodNode, StringDecoder.decode(new byte[]{}))
                    , ProjectDates.DEFAULT_TEXT).toDate());
        }
        MppRecord workingTimesNode = TextValueHelper.selectNode((MppNode) source, StringDecoder.decode(new byte[]{}));
        if (workingTimesNode == null) {
            return;
        }
        Iterable<? extends MppRecord> wtnodes = TextValueHelper.wrapNode(workingTimesNode, StringDecoder.decode(new byte[]{}));
        for (MppRecord wtnode : wtnodes) {
            WorkingTime wt = new WorkingTime(readDuration(wtnode, StringDecoder.decode(new byte[]{}))
                    .toDate(), readDuration(wtnode, StringDecoder.decode(new byte[]{})).toDate());
            weekDay.getWorkingTimes().addItem(wt);
        }
    }

    @Override
    public Object readItem(MppRecord source, Object owner) {
        Calendar calendar = TypeUtil.tryCast(owner, Calendar.class);
        this.source = source;
        readWeekDay();
        if (weekDay.getDayType() == 0) /* default settings, skip it */ {
            return calendar;
        }
        if (calendar != null)
        /* loading base calendar */ {
            calendar.getWeekDays().add(weekDay);
        } else {
            WorkWeek workWeek = TypeUtil.tryCast(owner, WorkWeek.class);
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
