/*
 * Turns database rows into calendar records. The table name is formatted from a query string and
 * the schema name, and each row of the result set becomes one CalendarRow whose UID, base
 * calendar, working days and default working flag are read from named columns through the data
 * source's converter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class MspDbRowReader extends MspDbReaderBase
{
	private static final String selectQuery = StringDecoder.decode(new byte[]{});

	public MspDbRowReader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { selectQuery, getSchemaName() });
	}

	/**
	 * Reads only the row the cursor currently points at and never calls next, so the caller must
	 * position the ResultSet first. The UID is converted to a CalendarUid, formatted and
	 * upper-cased, and the working days stay as raw bytes.
	 */
	protected CalendarRow readAll(ResultSet resultSet) throws SQLException
	{
		ValueConverterBase converter = getDataSource();
		CalendarRow row = new CalendarRow();
		row.set(CalendarKeys.uidKey.Clone(), StringUtil.toUpper(converter.<CalendarUid>convertTo(CalendarUid.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
		row.set(CalendarKeys.baseCalendarKey.Clone(), converter.<String>convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
		byte[] bytes = converter.toBytes(resultSet.getObject(StringDecoder.decode(new byte[]{})));
		row.set(CalendarKeys.workingDaysKey.Clone(), bytes);
		row.set(CalendarKeys.defaultWorkingFlagKey.Clone(), converter.<Boolean>convertTo(Boolean.class, 4, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
		return row;
	}

	@Override
	protected Object readRow(ResultSet resultSet) throws SQLException
	{
		// Row hook for the base reader, which hands back the CalendarRow unchanged as an Object.
		return readAll(resultSet);
	}
}
