/*
 * Reads one work week from an XML element into a new WorkWeek attached to the given calendar.
 * readItem registers the week with owner, then reads the work times, the name and the exceptions
 * in that order, adds the week to the calendar's work weeks, and clears owner. The reader and
 * workWeek fields carry the current element and week between the private steps, so these steps are
 * valid only while readItem runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

final class WorkWeekReader2 extends AbstractValueReader<Calendar>
{

    public WorkWeekReader2(Project project, ExpressionBuilder projectHandle)
    {
        super(project, projectHandle, 8L);
    }

    @Override
    public Calendar readItem(XmlElement mppStream, Calendar calendar)
    {
        reader = mppStream;
        workWeek = new WorkWeek(calendar);
        // The week is registered with owner before any child is read and cleared only after it is
        // added to the calendar.
        owner.assignValue(workWeek);
        owner.addGroup();
        needsCompat();
        calendar.getWorkWeeks().add(workWeek);
        owner.clear();
        return calendar;
    }

    private void needsCompat()
    {
        readWorkTimes();
        readWorkWeekName();
        readExceptions();
    }

    private void readWorkWeekName()
    {
        owner.appendText(StringDecoder.decode(new byte[]{}));
        workWeek.setName(readString(reader, StringDecoder.decode(new byte[]{})));
    }

    private void readExceptions()
    {
        // When the child element is absent, no exception days are read and the week keeps none
        // from this element.
        XmlElement classRecord = TextValueHelper.wrapNode((XmlNode)reader, StringDecoder.decode(new byte[]{}));
        if (classRecord == null)
        {
            return;
        } else
        {
            owner.appendText(StringDecoder.decode(new byte[]{}));
            (new CalendarWeekDayReader2(getProject(), owner)).readChildren(classRecord, workWeek, StringDecoder.decode(new byte[]{}));
            return;
        }
    }

    private void readWorkTimes()
    {
        // Without this child element, the week's from and to values are left unset; when present,
        // both dates are parsed with XmlConvert.toDateTime using ProjectDates.TEXT_VALUE.
        XmlElement propertyRecord = TextValueHelper.wrapNode((XmlNode)reader, StringDecoder.decode(new byte[]{}));
        if (propertyRecord == null)
        {
            return;
        }
        owner.appendText(StringDecoder.decode(new byte[]{}));
        workWeek.setFromValue(XmlConvert.toDateTime(TextValueHelper.getText(propertyRecord, StringDecoder.decode(new byte[]{})), ProjectDates.TEXT_VALUE));
        owner.appendText(StringDecoder.decode(new byte[]{}));
        workWeek.setToValue(XmlConvert.toDateTime(TextValueHelper.getText(propertyRecord, StringDecoder.decode(new byte[]{})), ProjectDates.TEXT_VALUE));
    }

    private WorkWeek workWeek;
    private XmlElement reader;
}
