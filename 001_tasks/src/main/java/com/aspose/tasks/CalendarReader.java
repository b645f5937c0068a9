package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class CalendarReader extends AbstractDbReader
{
    private static final String queryName = ByteArrays.decode(new byte[] {});

    private final ProjectCalendarReader calendarWriter;

    private Calendar calendar;

    private ItemCollection<Calendar> calendars;

    private ByteFieldAdapter calendarRow;

    private ItemCollection<ByteFieldAdapter> calendarRows;

    private final Project project;

    CalendarReader(PrimaveraDbSettings settings, Project project)
    {
        super(settings);
        this.project = project;
        calendarWriter = new ProjectCalendarReader();
    }

    public final ItemCollection<Calendar> openConnection() throws SQLException
    {
        calendars = selectWhere(StringUtil.format(ByteArrays.decode(new byte[] {}), ((PrimaveraDbSettings) settings).getProjectId()));
        calendarRows = new PrimaveraDbResourceReader((PrimaveraDbSettings) settings).selectWhere(StringUtil.format(ByteArrays.decode(new byte[] {}), ((PrimaveraDbSettings) settings).getProjectId()));
        linkCalendars(calendars);
        linkProjectCalendar();
        return calendars;
    }

    public final Calendar loadCalendar(int uid) throws SQLException
    {
        calendar = (Calendar) selectWhere(StringUtil.format(ByteArrays.decode(new byte[] {}), uid)).itemAt(0);
        calendarRow = (ByteFieldAdapter) new PrimaveraDbResourceReader((PrimaveraDbSettings) settings).selectWhere(StringUtil.format(ByteArrays.decode(new byte[] {}), uid)).itemAt(0);
        applyCalendarData();
        return calendar;
    }

    @Override
    protected String getTableName()
    {
        return StringUtil.format(ByteArrays.decode(new byte[] {}), queryName);
    }

    protected Calendar readAll(ResultSet resultSet) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        Calendar calendar = new Calendar();
        calendar.setUid(converter.convert(Integer.class, 17, resultSet.getObject(ByteArrays.decode(new byte[] {}))).intValue());
        calendar.setName(converter.convert(String.class, 1, resultSet.getObject(ByteArrays.decode(new byte[] {}))));
        return calendar;
    }

    private void applyBaseCalendar(Calendar calendar, ByteFieldAdapter calendarRow)
    {
        int baseCalUid = (Integer) calendarRow.get(ColumnKeys.BASE_CALENDAR.Clone());
        if (baseCalUid != -1)
        {
            calendar.setBaseCalendar(ProjectHelper.findCalendarByUid(baseCalUid, calendars));
        }
    }

    private void applyCalendarData()
    {
        String calName = ProjectHelper.stripWhitespace(calendarRow.get(ColumnKeys.NAME.Clone()));
        calendarWriter.readWeekDays(calendar, calName);
        calendarWriter.readExceptions(calendar, calName);
    }

    private void linkCalendars(ItemCollection<Calendar> calendars)
    {
        Iterator<ByteFieldAdapter> iter = calendarRows.iterator();
        try
        {
            while (iter.hasNext())
            {
                ByteFieldAdapter calendarRow = iter.next();
                Calendar calendar = ProjectHelper.findCalendarByUid((Integer) calendarRow.get(ColumnKeys.UID.Clone()), calendars);
                if (calendar == null)
                {
                    continue;
                }

                applyBaseCalendar(calendar, calendarRow);
                String calName = ProjectHelper.stripWhitespace(calendarRow.get(ColumnKeys.NAME.Clone()));
                calendarWriter.readWeekDays(calendar, calName);
                calendarWriter.readExceptions(calendar, calName);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
            {
                ((ClosableIterator) iter).close();
            }
        }
    }

    private void linkProjectCalendar() throws SQLException
    {
        int calendarUid = project.getPendingCount();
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
