package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.StringHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskNoteLoader extends DbReaderBase
{
	private static final String tableName = ResourceDecoder.decode(new byte[]{});

	public TaskNoteLoader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String buildQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	protected CalendarRow readRows(ResultSet dr) throws SQLException
	{
		ValueConverter4 cell = getConverter();
		CalendarRow calendarNameKey = new CalendarRow();
		calendarNameKey.setByKey(CalendarKeys.uidKey.Clone(),
				StringHelper.toUpper(cell.<HashResult>convertTo(HashResult.class,
						25,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))).format(ResourceDecoder.decode(new byte[]{}))));
		calendarNameKey.setByKey(CalendarKeys.baseCalendarKey.Clone(),
				cell.<String>convertTo(String.class,
						25,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		byte[] data = cell.toBytes(dr.getObject(ResourceDecoder.decode(new byte[]{})));
		calendarNameKey.setByKey(CalendarKeys.workingDaysKey.Clone(), data);
		calendarNameKey.setByKey(CalendarKeys.defaultWorkingFlagKey.Clone(),
				cell.<Boolean>convertTo(Boolean.class,
						4,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		return calendarNameKey;
	}

	@Override
	protected Object mapRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
