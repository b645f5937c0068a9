/*
 * Builds WeekDay objects from rows of one database table read by the base reader. Each row gives a
 * day id, a working flag, a from date and a to date, and up to five working time ranges.
 * queryWeekDays appends a filter formatted with a calendar id to the settings query.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class WeekDayReader extends AbstractDbReader {
	public WeekDayReader(MpdSettings mpdSettings) {
		super(mpdSettings);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException {
		// Each row becomes one WeekDay, working times included.
		return readAll(rs);
	}

	protected WeekDay readAll(ResultSet rs) throws SQLException {
		ValueConverterBase converter = getDataSource();
		int dayId = converter.convertTo(Integer.class, 41, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue();

		WeekDay wd = new WeekDay(dayId);
		wd.setDayWorking(converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))).booleanValue());
		wd.setFromDateValue(converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
		wd.setToDateValue(converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
		readWorkingTimes(wd, rs);
		return wd;
	}

	final ItemList<WeekDay> queryWeekDays(int calendarId) throws SQLException {
		// The calendar id is formatted into a clause, which is appended to the settings query
		// before selecting.
		return selectWhere(StringUtil.concat(new String[] { ((MpdSettings)settings).getQuery(), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(calendarId) }) }));
	}

	private void readWorkingTimes(WeekDay wd, ResultSet rs) throws SQLException {
		ValueConverterBase converter = getDataSource();
		// Reads at most five start and finish pairs, stopping at the first start that equals
		// DateTimeValue.MIN_VALUE; only the time of day of each value is kept.
		for (int k = 1; k <= 5; k++) {
			DateTimeValue start = converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringUtil.concat(new String[] {}))).copy();
			if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE)) {
				break;
			}

			DateTimeValue finish = converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringUtil.concat(new String[] {}))).copy();
			WorkingTime wt = new WorkingTime(start.getTimeOfDay(), finish.getTimeOfDay());
			wd.getWorkingTimes().add(wt);
		}
	}
}
