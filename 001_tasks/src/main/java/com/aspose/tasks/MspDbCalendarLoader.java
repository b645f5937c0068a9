/*
 * Loads project calendars from a database. openConnection builds one query and reads a Calendar
 * list with only the guid and name filled in, then assigns uids. It then reads the same query
 * again as keyed rows through SqlRowReader and fills in each matching calendar's base calendar and
 * week data. Calendars must be loaded before populateCalendars runs, because base calendars are
 * found by guid among that loaded list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class MspDbCalendarLoader extends MspDbReaderBase
{
	private final static String queryTemplate = StringDecoder.decode(new byte[]{});

	private ItemList<Calendar> calendars;
	private ItemList<IntegerTypeHandler> rows;

	MspDbCalendarLoader(MspDbSettings settings)
	{
		super(settings);
	}

	final ItemList<Calendar> openConnection() throws java.sql.SQLException
	{
		String query = buildQuery();

		calendars = selectWhere(query);
		// Uids are assigned before any base-calendar links are made.
		CalendarHelper.assignUids(calendars);

		SqlRowReader reader = new SqlRowReader((MspDbSettings)settings);
		// The second read returns keyed rows rather than Calendar objects.
		rows = reader.selectWhere(query);

		populateCalendars();

		return calendars;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {queryTemplate, getSchemaName()});
	}

	private String buildQuery()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {StringUtil.trim(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
	}

	protected Calendar buildCalendar(ResultSet row) throws java.sql.SQLException
	{
		ValueConverterBase converters = getDataSource();

		Calendar calendar = new Calendar();
		// The guid column is converted to CalendarUid, formatted with toString and trimmed before
		// it is stored.
		calendar.setGuid(StringUtil.trim(converters.convertTo(CalendarUid.class, 25, row.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
		calendar.setName(converters.convertTo(String.class, 1, row.getObject(StringDecoder.decode(new byte[]{}))));

		return calendar;
	}

	private void applyBaseCalendar(Calendar calendar, IntegerTypeHandler row)
	{
		IntegerTypeHandler childRow = row;
		// A base calendar is set only when that column is non-empty. If no loaded calendar has
		// that guid, the null lookup result is passed to setBaseCalendar.
		if (!StringUtil.isNullOrEmpty((String)childRow.get(KeyConstants.nameKey.Clone())))
		{
			calendar.setBaseCalendar(ItemFinders.findCalendarByGuid(childRow.get(KeyConstants.nameKey.Clone()), calendars));
		}
	}

	private void applyWorkWeeks(Calendar calendar, IntegerTypeHandler row)
	{
		// When the data blob is present, the same bytes feed both the week reader and the
		// exception index. Otherwise a true flag, unboxed by the cast, applies the project's
		// default working days. Otherwise the calendar is left as it is.
		byte[] childRow = row.get(KeyConstants.dataKey.Clone());
		if (childRow != null)
		{
			new DefaultZeroProvider().readCalendar(calendar, new ByteSlice(childRow), ((MspDbSettings)settings).getProject());
			(new CalendarExceptionsReader()).computeIndex(calendar, new ByteSlice(childRow));
		}
		else if ((boolean)row.get(KeyConstants.flagKey.Clone()))
		{
			calendar.setWeekDays(new WeekDayCollection(((MspDbSettings)settings).getProject().getDefaultWeekWorkingDays()));
		}
	}

	private void populateCalendars()
	{
		Iterator iterator = rows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				IntegerTypeHandler row = (IntegerTypeHandler)iterator.next();
				// Rows whose guid matches no loaded calendar are skipped.
				Calendar calendar = ItemFinders.findCalendarByGuid(row.get(KeyConstants.textKey.Clone()), calendars);
				if (calendar == null)
				{
					continue;
				}

				applyBaseCalendar(calendar, row);
				applyWorkWeeks(calendar, row);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws java.sql.SQLException
	{
		return buildCalendar(reader);
	}
}
