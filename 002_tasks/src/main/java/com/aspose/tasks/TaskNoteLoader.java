/*
 * Reads rows into CalendarRow objects that hold a uid, a base calendar reference, raw working-day
 * bytes and a default working flag. The uid is converted to a CalendarUid, formatted and
 * upper-cased, while the base calendar reference stays a plain string. The base reader runs the
 * query built from getTableName and calls readRow per row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskNoteLoader extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});

	public TaskNoteLoader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, getSchemaName()});
	}

	protected CalendarRow readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		CalendarRow calendarNameKey = new CalendarRow();
		calendarNameKey.setByKey(CalendarKeys.uidKey.Clone(),
				StringUtil.toUpper(cell.<CalendarUid>convertTo(CalendarUid.class,
						25,
						dr.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
		calendarNameKey.setByKey(CalendarKeys.baseCalendarKey.Clone(),
				cell.<String>convertTo(String.class,
						25,
						dr.getObject(StringDecoder.decode(new byte[]{}))));
		// The bytes are stored as toBytes returns them; nothing here interprets them.
		byte[] data = cell.toBytes(dr.getObject(StringDecoder.decode(new byte[]{})));
		calendarNameKey.setByKey(CalendarKeys.workingDaysKey.Clone(), data);
		calendarNameKey.setByKey(CalendarKeys.defaultWorkingFlagKey.Clone(),
				cell.<Boolean>convertTo(Boolean.class,
						4,
						dr.getObject(StringDecoder.decode(new byte[]{}))));
		return calendarNameKey;
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
