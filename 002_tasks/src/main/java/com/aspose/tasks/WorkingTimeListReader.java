/*
 * Parses one work week element for a calendar: parse stores the element and a name from the id
 * array, builds a new WorkWeek for the calendar, reads its date range, name and week days from
 * child nodes, then adds it to the calendar's work weeks and returns the calendar. The current
 * element and work week live in fields, so the private read methods depend on parse having set
 * them and one instance handles one element at a time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;

class WorkingTimeListReader extends ParserContextBase {
    private String name;
    private XmlNode data;
    private WorkWeek workWeek;

    public WorkingTimeListReader(Project project, ParseErrorCallback callback) {
        super(project, callback);
    }

    @Override
    public Object parse(XmlElement data, Object container, String[] id) {
        // The container must be a Calendar; any other object fails the cast.
        final Calendar calendar = (Calendar) container;
        this.name = id[0];
        this.data = data;
        this.workWeek = new WorkWeek(calendar);
        // The week is filled in before it is added to the calendar's list.
        readWorkWeek();
        calendar.getWorkWeeks().add(this.workWeek);
        return calendar;
    }

    private void readWorkWeek() {
        readDates();
        readName();
        readWeekDays();
    }

    private void readName() {
        String innerText = MspdiXmlHelper.getTextValue(this.data, StringDecoder.decode(new byte[]{}));
        this.workWeek.setName(innerText);
    }

    private void readWeekDays() {
        // Week days are read only when this child element exists; each matching descendant goes to
        // a WeekDayReader2 bound to the same project and error callback, with this work week as
        // the target.
        XmlNode context = MspdiXmlHelper.getFirstChild(this.data, StringDecoder.decode(new byte[]{}));
        if (context != null) {
            String regionId = StringUtil.concat(new String[]{});
            WeekDayReader2 reader = new WeekDayReader2(getProject(), getParseErrorCallback());
            final String[] ref = {regionId};
            MspdiXmlHelper.forEachChild(context.getElementsByTagName(StringDecoder.decode(new byte[]{})), reader,
                    this.workWeek, ref[0], StringDecoder.decode(new byte[]{}), ref);
            String result = ref[0];
        }
    }

    private void readDates() {
        XmlNode context = MspdiXmlHelper.getFirstChild(this.data, StringDecoder.decode(new byte[]{}));
        // Both bounds come from one child element and are converted with the same date format;
        // without that element this reader leaves the from and to values unset.
        if (context != null) {
            this.workWeek.setFromValue(XmlConvert.toDateTime(
                    MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})),
                    DateShiftUtil.textConstant).copy());
            this.workWeek.setToValue(XmlConvert.toDateTime(
                    MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})),
                    DateShiftUtil.textConstant).copy());
        }
    }
}
