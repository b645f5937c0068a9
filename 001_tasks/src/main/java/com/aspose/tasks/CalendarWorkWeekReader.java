/*
 * Reads one work week of a calendar from an XML element and appends it to that calendar's list of
 * work weeks. readValue keeps the element and a new WorkWeek in fields, then needsYearOffset runs
 * the work-hours, name and exception readers in that order. Each reader looks up a decoded child
 * name and appends a decoded text to settings before it reads. The settings group opened by
 * addGroup is cleared once the week has been added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

final class CalendarWorkWeekReader extends ProjectValueReader<Calendar> {
    /**
     * Set by readValue and read by the private readers, so those readers depend on readValue
     * having set both fields first.
     */
    private XmlElement source;
    private WorkWeek workWeek;

    public CalendarWorkWeekReader(Project project, ExpressionBuilder builder) {
        super(project, builder, 8L);
    }

    @Override
    public Calendar readValue(XmlNode source, Calendar calendar) {
        Calendar result = calendar;
        // The cast throws ClassCastException when the node is not an element.
        this.source = (XmlElement) source;
        workWeek = new WorkWeek(calendar);
        settings.assignValue(workWeek);
        settings.addGroup();
        needsYearOffset();
        // The calendar is read here, so it must not be null; the method returns that same calendar
        // object.
        result.getWorkWeeks().add(workWeek);
        settings.clear();
        return result;
    }

    private void needsYearOffset() {
        readWorkHours();
        readWorkWeekName();
        readExceptions();
    }

    private void readWorkWeekName() {
        settings.appendText(StringDecoder.decode(new byte[] {}));
        workWeek.setName(getText(source, StringDecoder.decode(new byte[] {})));
    }

    private void readExceptions() {
        XmlElement exceptionsNode = ProjectAttributeHelper.getChildByName((XmlNode)source,
                StringDecoder.decode(new byte[] {}));
        // A missing exceptions element leaves the week without exceptions and is not treated as an
        // error.
        if (exceptionsNode == null) {
            return;
        }
        settings.appendText(StringDecoder.decode(new byte[] {}));
        new XmlWeekDayReader(getProject(), settings).applyChildren(exceptionsNode, workWeek, StringDecoder.decode(new byte[] {}));
    }

    private void readWorkHours() {
        XmlElement workHoursNode = ProjectAttributeHelper.getChildByName((XmlNode)source,
                StringDecoder.decode(new byte[] {}));
        // Without the work-hours element, the from and to values are left unset.
        if (workHoursNode == null) {
            return;
        }
        settings.appendText(StringDecoder.decode(new byte[] {}));
        workWeek.setFromValue(XmlConvert.toDateTime(ProjectAttributeHelper.getChildText(workHoursNode, StringDecoder.decode(new byte[] {})),
                DateShiftUtil.textConstant).copy());
        settings.appendText(StringDecoder.decode(new byte[] {}));
        workWeek.setToValue(XmlConvert.toDateTime(ProjectAttributeHelper.getChildText(workHoursNode, StringDecoder.decode(new byte[] {})), DateShiftUtil.textConstant).copy());
    }
}
