/*
 * Loads task links from a database table into the project held by the settings. getProject runs
 * the link query, and readAll turns each row into an IntegerRowMapper holding two task keys, a
 * link type, a lag and a lag format. Each key pair is looked up in taskMap to build a TaskLink.
 * The iterator is disposed when closable, even if reading fails.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class SqlTaskLinkReader extends MspDbReaderBase
{
	private static final String query = StringDecoder.decode(new byte[]{});
	private final Dictionary<String, Task> taskMap;

	SqlTaskLinkReader(MspDbSettings settings, Dictionary<String, Task> taskMap)
	{
		super(settings);
		this.taskMap = taskMap;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil
			.format(StringDecoder.decode(new byte[]{}), new Object[]{ query, getSchemaName() });
	}

	private String buildLinkQuery()
	{
		// The query text is formatted with a normalized value read from the settings properties.
		return StringUtil
			.format(StringDecoder.decode(new byte[]{}), new Object[]{ StringUtil.normalize(
				((MspDbSettings) settings).getProperties().get(StringDecoder.decode(new byte[]{}))) });
	}

	protected IntegerRowMapper readAll(ResultSet rs) throws SQLException
	{
		// Each column passes through the data source converter to the Java type that getProject
		// later casts it to.
		ValueConverterBase converter = getDataSource();

		IntegerRowMapper row = new IntegerRowMapper();
		row.setValue(SharedFieldKeys.stringKeyZero, converter.convertTo(String.class,
			25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValue(SharedFieldKeys.stringKeyOne, converter.convertTo(String.class,
			25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValue(SharedFieldKeys.integerKeyTwo,
			converter.convertTo(Integer.class, 37, rs.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValue(SharedFieldKeys.integerKeyFour,
			converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValue(SharedFieldKeys.byteKeyThree, converter.convertTo(Byte.class, 43,
			rs.getObject(StringDecoder.decode(new byte[]{}))));
		return row;
	}

	final void getProject() throws SQLException
	{
		Iterator iterator = selectWhere(buildLinkQuery()).iterator();
		try
		{
			while(iterator.hasNext())
			{
				IntegerRowMapper row = (IntegerRowMapper) iterator.next();

				// The first key gives the predecessor and the second the successor of the new
				// link.
				Task predecessor = DictionaryHelper
					.get(taskMap, (String) row.getValue(SharedFieldKeys.stringKeyZero));

				Task task = DictionaryHelper
					.get(taskMap, (String) row.getValue(SharedFieldKeys.stringKeyOne));

				int linkType = (Integer) row.getValue(SharedFieldKeys.integerKeyTwo);

				TaskLink link = new TaskLink(predecessor, task, linkType);
				link.setLagFormat((Byte) row.getValue(SharedFieldKeys.byteKeyThree));
				link.setLinkLag((Integer) row.getValue(SharedFieldKeys.integerKeyFour));
				((MspDbSettings) settings).getProject().getTaskLinks().addLink(link);
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return readAll(rs);
	}
}
