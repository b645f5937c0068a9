/*
 * Builds a CalendarHours entry from each element in a calendar node list, then copies one entry's
 * minutes per day, minutes per week and days per month into the project. parse fills the
 * calendarHours list in document order. Only after the whole list is read does it call
 * applyCalendarHours, which picks the entry by the project calendar's uid. The parsed hours reach
 * the project only through those three settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarHoursReader extends ParserContextBase {
    /**
     * The node list is kept as given and is read only when parse runs.
     */
    public CalendarHoursReader(Project project, ParseErrorCallback parseCB, XmlNodeList calendars) {
        super(project, parseCB);
        this.calendars = calendars;
    }

    private final XmlNodeList calendars;
    /**
     * Entries in the order their elements appear; searched by uid when the hours are applied.
     */
    private final ItemList<CalendarHours> calendarHours = new ItemList<CalendarHours>();

    /**
     * Ignores output and path and returns element unchanged; its effect is the settings written to
     * the project.
     */
    @Override
    public Object parse(XmlElement output, Object element, String[] path) {
        Iterator iterator = calendars.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement calendar = (XmlElement) iterator.next();
                XmlElement calendarBlock = (XmlElement) calendar;
                // A null node casts to null and is skipped, so it adds no entry.
                if (calendarBlock != null) {
                    CalendarHours calendarItem = new CalendarHours();
                    XmlElement dl = calendarBlock;
                    // The uid is parsed without an emptiness check, while each hour value below is
                    // set only when its child text is non-empty and otherwise stays 0.0.
                    calendarItem.setUid(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{}))));
                    if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerDay(ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerMonth(ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerWeek(ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setWorkHours(ProjectAttributeHelper.parseDouble(ProjectAttributeHelper.getChildText(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    calendarHours.addItem(calendarItem);
                }
            }
        } finally {
            // Disposal runs in finally, so a closable iterator is released even if parsing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Runs after the loop so the uid lookup sees every calendar that was read.
        applyCalendarHours();
        return element;
    }

    // Uses the project calendar's hours when known, else the first calendar read.
    private void applyCalendarHours() {
        // When the project has a calendar but no entry shares its uid, nothing is set, and the
        // first entry is not used as a fallback.
        if (((Calendar) getProject().get(Prj.CALENDAR.Clone())) != null) {
            CalendarHours calendarInfo = TaskUtils.findEntryById(getProject().get(Prj.CALENDAR.Clone()).getUid(), calendarHours);
            if (calendarInfo != null) {
                getProject().set(Prj.MINUTES_PER_DAY.Clone(), calendarInfo.getMinutesPerDay());
                getProject().set(Prj.MINUTES_PER_WEEK.Clone(), calendarInfo.getMinutesPerWeek());
                getProject().set(Prj.DAYS_PER_MONTH.Clone(), calendarInfo.getDaysPerMonth());
            }
        } else if (calendarHours.size() > 0) {
            CalendarHours calendarInfo = calendarHours.get(0);
            getProject().set(Prj.MINUTES_PER_DAY.Clone(), calendarInfo.getMinutesPerDay());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), calendarInfo.getMinutesPerWeek());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), calendarInfo.getDaysPerMonth());
        }
    }
}
