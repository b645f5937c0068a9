/*
 * Reads rows of a query built around queryTemplate into records holding two integer fields, a
 * calendar key and a type key. readRows builds a new PrimaveraLinkRecord for each row, and readRow
 * returns it to the base reader.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraLinkReader extends AbstractDbReader
{
	private static final String queryTemplate = StringDecoder.decode(
			new byte[] {});

	public PrimaveraLinkReader(PrimaveraDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { queryTemplate });
	}

	protected PrimaveraLinkRecord readRows(ResultSet set) throws SQLException
	{
		PrimaveraLinkRecord record = new PrimaveraLinkRecord();

		// Both values are converted to Integer by the data source; the calendar value replaces the
		// -1 the record starts with.
		record.setByKey(ResourceKeys.calendarKey.Clone(), getDataSource().convertTo(
				Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));

		record.setByKey(ResourceKeys.typeKey.Clone(), getDataSource().convertTo(
				Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));
		return record;
	}

	@Override
	protected Object readRow(ResultSet set) throws SQLException
	{
		return readRows(set);
	}
}
