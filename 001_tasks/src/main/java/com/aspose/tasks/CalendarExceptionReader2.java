/*
 * Builds one CalendarException from an XML exception element and appends it to the calendar passed
 * in. The constructor fills four lookup tables that map text codes from the XML to numeric
 * exception type, month item, month position and month values. readCalendar reads each child field
 * in turn. Before each read it sets the current field name on the shared settings stack, so the
 * stack always names the part being parsed. The date range and working times push their own levels
 * and pop them again, and the outer push is popped just before the method returns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlValueParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads a calendar exception and adds it to the calendar.
 */
class CalendarExceptionReader2 extends ProjectValueReader<Calendar> {
    /**
     * Maps decoded text codes to month item numbers 0 through 9.
     */
    private final GenericDictionary<String, Integer> monthItems;
    /**
     * Maps decoded text codes to month position numbers 0 through 4.
     */
    private final GenericDictionary<String, Integer> monthPositions;
    /**
     * Maps decoded text codes to month numbers 0 through 11, twelve entries in all.
     */
    private final GenericDictionary<String, Integer> months;

    public CalendarExceptionReader2(Project project, ExpressionBuilder controller) {
        super(project, controller, 8L);
        // exceptionTypes is declared further down, but its field initializer runs right after the
        // super call and before this body, so it is already non-null here. Its nine entries map
        // decoded codes to type numbers 0 through 8.
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 1);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 2);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 3);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 4);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 5);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 6);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 7);
        exceptionTypes.addItem(StringDecoder.decode(new byte[]{}), 8);
        // Each of the other three tables is created just before it is filled, and readCalendar
        // only reads them through get_Item.
        monthItems = new Dictionary<>();
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 0);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 1);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 2);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 3);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 4);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 5);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 6);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 7);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 8);
        monthItems.addItem(StringDecoder.decode(new byte[]{}), 9);
        monthPositions = new Dictionary<>();
        monthPositions.addItem(StringDecoder.decode(new byte[]{}), 0);
        monthPositions.addItem(StringDecoder.decode(new byte[]{}), 1);
        monthPositions.addItem(StringDecoder.decode(new byte[]{}), 2);
        monthPositions.addItem(StringDecoder.decode(new byte[]{}), 3);
        monthPositions.addItem(StringDecoder.decode(new byte[]{}), 4);
        months = new Dictionary<>();
        months.addItem(StringDecoder.decode(new byte[]{}), 0);
        months.addItem(StringDecoder.decode(new byte[]{}), 1);
        months.addItem(StringDecoder.decode(new byte[]{}), 2);
        months.addItem(StringDecoder.decode(new byte[]{}), 3);
        months.addItem(StringDecoder.decode(new byte[]{}), 4);
        months.addItem(StringDecoder.decode(new byte[]{}), 5);
        months.addItem(StringDecoder.decode(new byte[]{}), 6);
        months.addItem(StringDecoder.decode(new byte[]{}), 7);
        months.addItem(StringDecoder.decode(new byte[]{}), 8);
        months.addItem(StringDecoder.decode(new byte[]{}), 9);
        months.addItem(StringDecoder.decode(new byte[]{}), 10);
        months.addItem(StringDecoder.decode(new byte[]{}), 11);
    }

    /**
     * Returns the same Calendar instance it was given, with one exception added to it. The
     * settings push at the start is balanced by the pop before the return, so on a normal return
     * the stack depth is unchanged.
     */
    @Override
    public Calendar readCalendar(XmlElement ex, Calendar cal) {
        Calendar tmp = cal;
        CalendarException calendarException = new CalendarException();
        settings.push(calendarException);
        // activitySettings is the field holder at the top of the stack. Each setValue below
        // replaces the field name rather than pushing a new level.
        TextHolder activitySettings = settings.getCurrentField();

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        calendarException.setEnteredByOccurrences(XmlNodeUtil.parseBoolean(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));

        // The range child is optional. When present, its from and to dates are read under one
        // pushed name level: replaceName swaps the name between the two reads and pop removes it.
        XmlElement node = XmlNodeUtil.getChildByName((XmlNode) ex, StringDecoder.decode(new byte[]{}));
        if (node != null) {
            activitySettings.setValue(StringDecoder.decode(new byte[]{}));
            settings.pushName(StringDecoder.decode(new byte[]{}));
            calendarException.setFromDateValue(getDateTime(node, StringDecoder.decode(new byte[]{})).copy());
            settings.replaceName(StringDecoder.decode(new byte[]{}));
            calendarException.setToDateValue(getDateTime(node, StringDecoder.decode(new byte[]{})).copy());
            settings.pop();
        }

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        calendarException.setOccurrences(getInt(ex, StringDecoder.decode(new byte[]{})));

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        calendarException.setName(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{})));

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{})) != null) {
            calendarException.setType(exceptionTypes.get_Item(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));
        }

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        // When getInt returns Integer.MIN_VALUE the period falls back to 1; any other value, such
        // as 3, is stored as it is.
        int value = getInt(ex, StringDecoder.decode(new byte[]{}));
        calendarException.setPeriod(value == Integer.MIN_VALUE ? 1 : value);

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        // parseDayTypes turns null text into an empty DayTypeCollection, so the exception never
        // receives a null collection here.
        calendarException.setDayTypes(parseDayTypes(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        // Month item, month position and month are set only when their child text is non-null, so
        // absent children leave the exception's own values untouched. Present text is translated
        // through the matching table.
        if (XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{})) != null) {
            calendarException.setMonthItem(monthItems.get_Item(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));
        }

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{})) != null) {
            calendarException.setMonthPosition(monthPositions.get_Item(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));
        }

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        if (XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{})) != null) {
            calendarException.setMonth(months.get_Item(XmlNodeUtil.getChildText(ex, StringDecoder.decode(new byte[]{}))));
        }

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        // Month day takes getInt's result unchanged, with no fallback like the one used for the
        // period.
        calendarException.setMonthDay(getInt(ex, StringDecoder.decode(new byte[]{})));

        activitySettings.setValue(StringDecoder.decode(new byte[]{}));
        // The working flag comes from hasValue on the child rather than from parsing its text.
        calendarException.setDayWorking(hasValue(ex, StringDecoder.decode(new byte[]{})));
        // The working-times container is optional. Inside it, each time's start and finish are
        // read under one pushed name that replaceName renames and pop removes, and the final pop
        // closes the collection level opened by pushCollection.
        XmlElement workingTimes = XmlNodeUtil.getChildByName((XmlNode) ex, StringDecoder.decode(new byte[]{}));
        if (workingTimes != null) {
            activitySettings.setValue(StringDecoder.decode(new byte[]{}));
            LabelEntry counter = settings.pushCollection(StringDecoder.decode(new byte[]{}));
            for (XmlElement time : XmlNodeUtil.createFieldNode(workingTimes, StringDecoder.decode(new byte[]{}))) {
                settings.pushName(StringDecoder.decode(new byte[]{}));
                DateTimeValue start = XmlValueParser.parseDateTime(XmlNodeUtil.getChildText(time, StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{})).copy();
                settings.replaceName(StringDecoder.decode(new byte[]{}));
                DateTimeValue finish = XmlValueParser.parseDateTime(XmlNodeUtil.getChildText(time, StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{})).copy();
                WorkingTime wt = new WorkingTime(start.copy(), finish.copy());
                // Working times are added in document order, and counter.increment keeps the
                // collection level's count in step with them.
                calendarException.getWorkingTimes().add(wt);
                counter.increment();
                settings.pop();
            }
            settings.pop();
        }

        // The exception is added to the calendar only after all its fields and working times are
        // filled.
        tmp.getExceptions().add(calendarException, false);

        settings.pop();
        return tmp;
    }

    private final GenericDictionary<String, Integer> exceptionTypes = new Dictionary<>();

    /**
     * Null input yields an empty collection; otherwise the text is split by
     * XmlValueParser.parseList and wrapped.
     */
    private DayTypeCollection parseDayTypes(String daysString) {
        return daysString != null ? new DayTypeCollection(XmlValueParser.parseList(daysString)) : new DayTypeCollection();
    }
}
