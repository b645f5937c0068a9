/*
 * Loads a project's calendars from a database through the AbstractDbReader base. openConnection
 * selects calendar records and a set of detail rows filtered by the configured project id. It then
 * links each calendar to its base calendar, week days and exceptions, and finally assigns the
 * project calendar. readRow maps each result row to a Calendar carrying only uid and name;
 * everything else comes from the detail rows through ProjectCalendarReader. The calendars and
 * calendarRows fields are filled by openConnection and read by linkCalendars, applyBaseCalendar
 * and linkProjectCalendar, so those helpers depend on openConnection running first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class CalendarReader extends AbstractDbReader
{
    private static final String queryName = StringDecoder.decode(new byte[] {});

    private final ProjectCalendarReader calendarWriter;

    /**
     * Set by loadCalendar and read by applyCalendarData; holds only the most recently loaded
     * single calendar.
     */
    private Calendar calendar;

    private Collection2<Calendar> calendars;

    private ByteFieldAdapter calendarRow;

    private Collection2<ByteFieldAdapter> calendarRows;

    private final Project project;

    CalendarReader(PrimaveraDbSettings settings, Project project)
    {
        super(settings);
        this.project = project;
        calendarWriter = new ProjectCalendarReader();
    }

    public final Collection2<Calendar> openConnection() throws SQLException
    {
        // Calendar records and detail rows are both filtered by the same project id, so
        // linkCalendars can match rows to calendars by uid.
        calendars = selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), ((PrimaveraDbSettings) settings).getProjectId()));
        calendarRows = new PrimaveraDbResourceReader((PrimaveraDbSettings) settings).selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), ((PrimaveraDbSettings) settings).getProjectId()));
        // Linking must come before linkProjectCalendar, because that step searches the
        // already-populated calendars collection.
        linkCalendars(calendars);
        linkProjectCalendar();
        return calendars;
    }

    /**
     * Fetches the first calendar record and the first detail row for one uid and fills week days
     * and exceptions; unlike linkCalendars, it does not set a base calendar.
     */
    public final Calendar loadCalendar(int uid) throws SQLException
    {
        calendar = (Calendar) selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), uid)).get(0);
        calendarRow = (ByteFieldAdapter) new PrimaveraDbResourceReader((PrimaveraDbSettings) settings).selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), uid)).get(0);
        applyCalendarData();
        return calendar;
    }

    @Override
    protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), queryName);
    }

    protected Calendar readAll(ResultSet resultSet) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        Calendar calendar = new Calendar();
        // Converts the raw column value to Integer and the name column to String through the data
        // source converter before assigning them.
        calendar.setUid(converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))).intValue());
        calendar.setName(converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        return calendar;
    }

    private void applyBaseCalendar(Calendar calendar, ByteFieldAdapter calendarRow)
    {
        // A second-integer value of -1 marks a calendar without a base; in that case the base
        // calendar is left unchanged.
        int baseCalUid = (Integer) calendarRow.get(AttributeKeys.SECOND_INTEGER_VALUE.Clone());
        if (baseCalUid != -1)
        {
            calendar.setBaseCalendar(ProjectHelper.findCalendarByUid(baseCalUid, calendars));
        }
    }

    private void applyCalendarData()
    {
        // The whitespace-stripped name from the detail row is the key ProjectCalendarReader uses
        // to find week days and exceptions.
        String calName = ProjectHelper.stripWhitespace(calendarRow.get(AttributeKeys.STRING_VALUE.Clone()));
        calendarWriter.readWeekDays(calendar, calName);
        calendarWriter.readExceptions(calendar, calName);
    }

    private void linkCalendars(Collection2<Calendar> calendars)
    {
        Iterator<ByteFieldAdapter> iter = calendarRows.iterator();
        try
        {
            while (iter.hasNext())
            {
                ByteFieldAdapter calendarRow = iter.next();
                // Detail rows whose integer value matches no loaded calendar uid are skipped
                // rather than creating new calendars.
                Calendar calendar = ProjectHelper.findCalendarByUid((Integer) calendarRow.get(AttributeKeys.INTEGER_VALUE.Clone()), calendars);
                if (calendar == null)
                {
                    continue;
                }

                applyBaseCalendar(calendar, calendarRow);
                String calName = ProjectHelper.stripWhitespace(calendarRow.get(AttributeKeys.STRING_VALUE.Clone()));
                calendarWriter.readWeekDays(calendar, calName);
                calendarWriter.readExceptions(calendar, calName);
            }
        }
        finally
        {
            // Runs even when reading a row throws, so a closable iterator over the result rows is
            // always released.
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
            {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    private void linkProjectCalendar() throws SQLException
    {
        // The calendar uid is taken from project.getUidCounter(); if it is not among the project's
        // calendars, it is loaded on its own, added to the collection, and then set.
        int calendarUid = project.getUidCounter();
        Calendar calendar = ProjectHelper.findCalendarByUid(calendarUid, calendars);
        if (calendar != null)
        {
            project.set(Prj.CALENDAR.Clone(), calendar);
        }
        else
        {
            Calendar projectCalendar = loadCalendar(calendarUid);
            calendars.addItem(projectCalendar);
            project.set(Prj.CALENDAR.Clone(), projectCalendar);
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException
    {
        return readAll(resultSet);
    }
}
