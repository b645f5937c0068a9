/*
 * Reads a project's calendars from a database and fills in their base calendar, week days and
 * exceptions. getProject selects calendar rows for the settings' project id through this reader's
 * own table, and selects detail records for the same id through a PrimaveraDbResourceReader. It
 * then joins each record to its calendar by uid and parses the record's XML into that calendar.
 * Finally it makes the calendar whose uid equals the project's getUidCounter value the project
 * calendar. If that uid is not among the loaded rows, loadCalendar fetches it alone, using the
 * calendar and calendarRecord fields as scratch state for applyCalendarCodes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class CalendarReader2 extends AbstractDbReader
{
	public CalendarReader2(PrimaveraDbSettings settings, Project project)
	{
		super(settings);
		this.project = project;
	}

	/**
	 * The calendars must be loaded first, because applyCalendarDetails resolves base calendars
	 * against this.calendars. linkProjectCalendar runs last so that a separately loaded project
	 * calendar lands in the returned collection.
	 */
	public final Collection2<Calendar> getProject() throws SQLException
	{
		this.calendars = this.selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(((PrimaveraDbSettings)this.settings).getProjectId())}));
		this.calendarRecords = new PrimaveraDbResourceReader((PrimaveraDbSettings)this.settings).selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(((PrimaveraDbSettings)this.settings).getProjectId())}));
		this.applyCalendarDetails(this.calendars);
		this.linkProjectCalendar();
		return this.calendars;
	}

	/**
	 * Takes element 0 of each query result, so the uid is expected to match at least one calendar
	 * row and one detail record. It overwrites the calendar and calendarRecord fields that
	 * applyCalendarCodes reads, and unlike applyCalendarDetails it sets no base calendar.
	 */
	public final Calendar loadCalendar(int uid) throws SQLException
	{
		this.calendar = (Calendar)this.selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(uid)})).get(0);
		this.calendarRecord = (ByteFieldAdapter)new PrimaveraDbResourceReader((PrimaveraDbSettings)this.settings).selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(uid)})).get(0);
		this.applyCalendarCodes();
		return this.calendar;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {CalendarReader2.selectQuery});
	}

	/**
	 * Only uid and name are filled here; base calendar, week days and exceptions come later from
	 * the detail records.
	 */
	protected Calendar readAll(ResultSet row) throws SQLException
	{
		ValueConverterBase convertor = this.getDataSource();
		Calendar calendar = new Calendar();
		calendar.setUid(convertor.convertTo(Integer.class, 17, row.getObject(StringDecoder.decode(new byte[] {}))).intValue());
		calendar.setName(convertor.convertTo(String.class, 1, row.getObject(StringDecoder.decode(new byte[] {}))));
		return calendar;
	}

	private void applyBaseCalendar(Calendar calendar, ByteFieldAdapter calendarRecord)
	{
		// A value of -1 means the record names no base calendar; any other uid is looked up only
		// among this.calendars, the set loaded in getProject.
		int baseCalendarUid = (Integer)calendarRecord.get(AttributeKeys.SECOND_INTEGER_VALUE.Clone());
		if (baseCalendarUid != -1)
		{
			calendar.setBaseCalendar(ConstantMapper.findCalendarByUid(baseCalendarUid, this.calendars));
		}
	}

	private void applyCalendarCodes()
	{
		String xml = ConstantMapper.stripWhitespace(this.calendarRecord.get(AttributeKeys.STRING_VALUE.Clone()));
		calendarWriter.readWeekDays(this.calendar, xml);
		calendarWriter.readExceptions(this.calendar, xml);
	}

	private void applyCalendarDetails(Collection2<Calendar> calendars)
	{
		Iterator calendarRecordIt = this.calendarRecords.iterator();
		try
		{
			while (calendarRecordIt.hasNext())
			{
				ByteFieldAdapter calendarRecord = (ByteFieldAdapter)calendarRecordIt.next();
				// Records are matched to calendars by the uid in INTEGER_VALUE; a record whose uid
				// matches no loaded calendar is skipped.
				Calendar calendar = ConstantMapper.findCalendarByUid(((Integer)calendarRecord.get(AttributeKeys.INTEGER_VALUE.Clone())).intValue(), calendars);
				if (calendar == null)
				{
					continue;
				}
				this.applyBaseCalendar(calendar, calendarRecord);
				// Week days and exceptions are both parsed from the same whitespace-stripped XML
				// held in STRING_VALUE.
				String xml = ConstantMapper.stripWhitespace(calendarRecord.get(AttributeKeys.STRING_VALUE.Clone()));
				calendarWriter.readWeekDays(calendar, xml);
				calendarWriter.readExceptions(calendar, xml);
			}
		}
		finally
		{
			// Disposal runs in finally, so a closable iterator is released even when parsing a
			// record throws.
			if (TypeUtil.isInstance(calendarRecordIt, ClosableIterator.class))
			{
				((ClosableIterator)calendarRecordIt).dispose();
			}
		}
	}

	private void linkProjectCalendar() throws SQLException
	{
		// The project's uid counter value is used as the uid of its calendar.
		int uid = this.project.getUidCounter();
		Calendar projectCalendar = ConstantMapper.findCalendarByUid(uid, this.calendars);
		if (projectCalendar != null)
		{
			this.project.set(Prj.CALENDAR.Clone(), projectCalendar);
		}
		else
		{
			// the project calendar is not among the loaded ones, so it is read on its own
			projectCalendar = this.loadCalendar(uid);
			this.calendars.addItem(projectCalendar);
			this.project.set(Prj.CALENDAR.Clone(), projectCalendar);
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException
	{
		return this.readAll(row);
	}

	private static final String selectQuery = StringDecoder.decode(new byte[] {});

	private ByteFieldAdapter calendarRecord;

	private Collection2<Calendar> calendars;

	private Calendar calendar;

	private Collection2<ByteFieldAdapter> calendarRecords;

	private final Project project;

	/**
	 * One parser instance is reused for every calendar this reader fills.
	 */
	private final ProjectCalendarReader calendarWriter = new ProjectCalendarReader();
}
