/*
 * Maps database rows to WeekDay objects. readWeekDays builds a query from the settings' base query
 * plus an id filter and hands it to selectWhere. readRow turns each returned row into a WeekDay by
 * converting the day type, working flag, date range and working times through the data source
 * converter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class WeekDayRowMapper extends AbstractDbReader
{
	@Override
	protected String getTableName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public WeekDayRowMapper(MpdSettings settings)
	{
		super(settings);
	}

	protected WeekDay readWeekDay(ResultSet set) throws SQLException
	{
		ValueConverterBase converter = getDataSource();
		// The day type is converted first because it is needed to construct the WeekDay; the
		// numeric second argument of each convertTo call is passed through unchanged.
		int dayType = converter.convertTo(Integer.class, 41,
				set.getObject(StringDecoder.decode(new byte[]{}))).intValue();
		WeekDay day = new WeekDay(dayType);
		day.setDayWorking(converter.convertTo(Boolean.class, 4,
				set.getObject(StringDecoder.decode(new byte[]{}))).booleanValue());
		day.setFromDateValue(converter.convertTo(DateTimeValue.class, 2,
				set.getObject(StringDecoder.decode(new byte[]{}))));
		day.setToDateValue(converter.convertTo(DateTimeValue.class, 2,
				set.getObject(StringDecoder.decode(new byte[]{}))));
		readWorkingTimes(day, set);
		return day;
	}

	final ItemList<WeekDay> readWeekDays(int id) throws SQLException
	{
		// The formatted id filter is appended directly to the base query string, with no separator
		// added here.
		return selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(),
				StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{Integer.valueOf(id)})}));
	}

	// Reads up to five working-time ranges, stopping at the first empty start.
	private void readWorkingTimes(WeekDay day, ResultSet set) throws SQLException
	{
		ValueConverterBase converter = getDataSource();
		for (int i = 1; i <= 5; i++)
		{
			// A slot counts as empty when its converted start equals DateTimeValue.MIN_VALUE; its
			// end time is then not read.
			DateTimeValue from = converter.convertTo(DateTimeValue.class, 2,
					set.getObject(StringUtil.concat(new String[]{}))).copy();
			if (DateTimeValue.areEqual(from, DateTimeValue.MIN_VALUE))
				break;
			DateTimeValue to = converter.convertTo(DateTimeValue.class, 2,
					set.getObject(StringUtil.concat(new String[]{}))).copy();
			WorkingTime time = new WorkingTime(from.copy(), to.copy());
			// Ranges are appended in slot order.
			day.getWorkingTimes().add(time);
		}
	}

	@Override
	protected Object readRow(ResultSet set) throws SQLException
	{
		return readWeekDay(set);
	}
}
