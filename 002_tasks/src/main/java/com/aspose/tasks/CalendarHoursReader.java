package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.util.BitOps;
import com.aspose.tasks.private_.data.DataBlock;
import com.aspose.tasks.private_.data.DataElement;
import com.aspose.tasks.private_.data.DataEntry;

import java.util.Iterator;

class CalendarHoursReader extends ParserContextBase {
    public CalendarHoursReader(Project project, ParseErrorCallback parseCB, DataEntry calendars) {
        super(project, parseCB);
        this.calendars = calendars;
    }

    private final DataEntry calendars;
    private final List<CalendarHours> calendarHours = new List<CalendarHours>();

    @Override
    public Object parse(DataBlock output, Object element, String[] path) {
        Iterator iterator = calendars.iterator();
        try {
            while (iterator.hasNext()) {
                DataElement calendar = (DataElement) iterator.next();
                DataBlock calendarBlock = (DataBlock) calendar;
                if (calendarBlock != null) {
                    CalendarHours calendarItem = new CalendarHours();
                    DataBlock dl = calendarBlock;
                    calendarItem.setUid(FieldStream.parseIntOrMin(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{}))));
                    if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerDay(FieldStream.parseDoubleOrNaN(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerMonth(FieldStream.parseDoubleOrNaN(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setHoursPerWeek(FieldStream.parseDoubleOrNaN(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    if (!StringHelper.isNullOrEmpty(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{})))) {
                        calendarItem.setWorkHours(FieldStream.parseDoubleOrNaN(FieldStream.getTextValue(dl, StringDecoder.decode(new byte[]{}))));
                    }

                    calendarHours.addItem(calendarItem);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        applyCalendarHours();
        return element;
    }

    // Uses the project calendar's hours when known, else the first calendar read.
    private void applyCalendarHours() {
        if (((Calendar) getProject().get(Prj.CALENDAR.Clone())) != null) {
            CalendarHours calendarInfo = TaskUtils.findEntryById(getProject().get(Prj.CALENDAR.Clone()).getUid(), calendarHours);
            if (calendarInfo != null) {
                getProject().set(Prj.MINUTES_PER_DAY.Clone(), calendarInfo.getMinutesPerDay());
                getProject().set(Prj.MINUTES_PER_WEEK.Clone(), calendarInfo.getMinutesPerWeek());
                getProject().set(Prj.DAYS_PER_MONTH.Clone(), calendarInfo.getDaysPerMonth());
            }
        } else if (calendarHours.size() > 0) {
            CalendarHours calendarInfo = calendarHours.getItem(0);
            getProject().set(Prj.MINUTES_PER_DAY.Clone(), calendarInfo.getMinutesPerDay());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), calendarInfo.getMinutesPerWeek());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), calendarInfo.getDaysPerMonth());
        }
    }
}
