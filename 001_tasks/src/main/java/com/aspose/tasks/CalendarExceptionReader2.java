package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlValueParser;

/**
 * Reads a calendar exception and adds it to the calendar.
 */
class CalendarExceptionReader2 extends ProjectValueReader<Calendar> {
    private final GenericDictionary<String, Integer> monthItems;
    private final GenericDictionary<String, Integer> monthPositions;
    private final GenericDictionary<String, Integer> months;

    public CalendarExceptionReader2(Project project, ExpressionBuilder controller) {
        super(project, controller, 8L);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 0);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 1);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 2);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 3);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 4);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 5);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 6);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 7);
        exceptionTypes.addItem(qc0.a(new byte[]{}), 8);
        monthItems = new ItemMap<>();
        monthItems.addItem(qc0.a(new byte[]{}), 0);
        monthItems.addItem(qc0.a(new byte[]{}), 1);
        monthItems.addItem(qc0.a(new byte[]{}), 2);
        monthItems.addItem(qc0.a(new byte[]{}), 3);
        monthItems.addItem(qc0.a(new byte[]{}), 4);
        monthItems.addItem(qc0.a(new byte[]{}), 5);
        monthItems.addItem(qc0.a(new byte[]{}), 6);
        monthItems.addItem(qc0.a(new byte[]{}), 7);
        monthItems.addItem(qc0.a(new byte[]{}), 8);
        monthItems.addItem(qc0.a(new byte[]{}), 9);
        monthPositions = new ItemMap<>();
        monthPositions.addItem(qc0.a(new byte[]{}), 0);
        monthPositions.addItem(qc0.a(new byte[]{}), 1);
        monthPositions.addItem(qc0.a(new byte[]{}), 2);
        monthPositions.addItem(qc0.a(new byte[]{}), 3);
        monthPositions.addItem(qc0.a(new byte[]{}), 4);
        months = new ItemMap<>();
        months.addItem(qc0.a(new byte[]{}), 0);
        months.addItem(qc0.a(new byte[]{}), 1);
        months.addItem(qc0.a(new byte[]{}), 2);
        months.addItem(qc0.a(new byte[]{}), 3);
        months.addItem(qc0.a(new byte[]{}), 4);
        months.addItem(qc0.a(new byte[]{}), 5);
        months.addItem(qc0.a(new byte[]{}), 6);
        months.addItem(qc0.a(new byte[]{}), 7);
        months.addItem(qc0.a(new byte[]{}), 8);
        months.addItem(qc0.a(new byte[]{}), 9);
        months.addItem(qc0.a(new byte[]{}), 10);
        months.addItem(qc0.a(new byte[]{}), 11);
    }

    @Override
    public Calendar readCalendar(XmlElement ex, Calendar cal) {
        Calendar tmp = cal;
        CalendarException calendarException = new CalendarException();
        settings.push(calendarException);
        TextHolder activitySettings = settings.getCurrentField();

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setEnteredByOccurrences(XmlNodeUtil.parseBoolean(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));

        XmlElement node = XmlNodeUtil.getChildByName((XmlNode) ex, qc0.a(new byte[]{}));
        if (node != null) {
            activitySettings.setValue(qc0.a(new byte[]{}));
            settings.pushName(qc0.a(new byte[]{}));
            calendarException.setFromDateValue(getDateTime(node, qc0.a(new byte[]{})).copy());
            settings.replaceName(qc0.a(new byte[]{}));
            calendarException.setToDateValue(getDateTime(node, qc0.a(new byte[]{})).copy());
            settings.pop();
        }

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setOccurrences(getInt(ex, qc0.a(new byte[]{})));

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setName(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{})));

        activitySettings.setValue(qc0.a(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{})) != null) {
            calendarException.setType(exceptionTypes.get_Item(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));
        }

        activitySettings.setValue(qc0.a(new byte[]{}));
        int value = getInt(ex, qc0.a(new byte[]{}));
        calendarException.setPeriod(value == Integer.MIN_VALUE ? 1 : value);

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setDayTypes(parseDayTypes(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));

        activitySettings.setValue(qc0.a(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{})) != null) {
            calendarException.setMonthItem(monthItems.get_Item(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));
        }

        activitySettings.setValue(qc0.a(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{})) != null) {
            calendarException.setMonthPosition(monthPositions.get_Item(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));
        }

        activitySettings.setValue(qc0.a(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{})) != null) {
            calendarException.setMonth(months.get_Item(XmlNodeUtil.getChildText(ex, qc0.a(new byte[]{}))));
        }

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setMonthDay(getInt(ex, qc0.a(new byte[]{})));

        activitySettings.setValue(qc0.a(new byte[]{}));
        calendarException.setDayWorking(hasValue(ex, qc0.a(new byte[]{})));
        XmlElement workingTimes = XmlNodeUtil.getChildByName((XmlNode) ex, qc0.a(new byte[]{}));
        if (workingTimes != null) {
            activitySettings.setValue(qc0.a(new byte[]{}));
            LabelEntry counter = settings.pushCollection(qc0.a(new byte[]{}));
            for (XmlElement time : XmlNodeUtil.createFieldNode(workingTimes, qc0.a(new byte[]{}))) {
                settings.pushName(qc0.a(new byte[]{}));
                DateTimeValue start = XmlValueParser.parseDateTime(XmlNodeUtil.getChildText(time, qc0.a(new byte[]{})), qc0.a(new byte[]{})).copy();
                settings.replaceName(qc0.a(new byte[]{}));
                DateTimeValue finish = XmlValueParser.parseDateTime(XmlNodeUtil.getChildText(time, qc0.a(new byte[]{})), qc0.a(new byte[]{})).copy();
                WorkingTime wt = new WorkingTime(start.copy(), finish.copy());
                calendarException.getWorkingTimes().add(wt);
                counter.increment();
                settings.pop();
            }
            settings.pop();
        }

        tmp.getExceptions().add(calendarException, false);

        settings.pop();
        return tmp;
    }

    private final GenericDictionary<String, Integer> exceptionTypes = new ItemMap<>();

    private DayTypeCollection parseDayTypes(String daysString) {
        return daysString != null ? new DayTypeCollection(XmlValueParser.parseList(daysString)) : new DayTypeCollection();
    }
}
