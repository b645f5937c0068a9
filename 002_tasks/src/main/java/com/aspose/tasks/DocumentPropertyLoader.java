/*
 * Reads rows of one table into TaskBaselineIndex objects, each holding an assignment key, a task
 * key and a resource key as strings. The base reader runs the query built from getTableName and
 * calls readRow once per result row, which hands the row to readRows.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class DocumentPropertyLoader extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});

	public DocumentPropertyLoader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		// The table name is formatted together with the schema name from the base class, so the
		// loader follows whichever schema the settings give.
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, getSchemaName()});
	}

	protected TaskBaselineIndex readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		TaskBaselineIndex taskBaselineIndex = new TaskBaselineIndex();
		// All three keys go through the same converter call and argument, and differ only in
		// source column and target key.
		taskBaselineIndex.setValueInternal(AssignmentKeys.assignmentKey, cell.<String>convertTo(String.class,
				25,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		taskBaselineIndex.setValueInternal(AssignmentKeys.taskKey, cell.<String>convertTo(String.class, 25, dr.getObject(StringDecoder.decode(new byte[]{}))));
		taskBaselineIndex.setValueInternal(AssignmentKeys.resourceKey, cell.<String>convertTo(String.class,
				25,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		return taskBaselineIndex;
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
