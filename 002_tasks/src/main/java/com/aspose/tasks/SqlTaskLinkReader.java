package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class SqlTaskLinkReader extends SchemaQueryBase
{
	private static final String query = elv.a(new byte[]{});
	private final Dictionary<String, Task> taskMap;

	SqlTaskLinkReader(MspDbSettings settings, Dictionary<String, Task> taskMap)
	{
		super(settings);
		this.taskMap = taskMap;
	}

	@Override
	protected String isTwentyFourHour()
	{
		return StringUtils
			.format(elv.a(new byte[]{}), new Object[]{ query, getWhereClause() });
	}

	private String buildLinkQuery()
	{
		return StringUtils
			.format(elv.a(new byte[]{}), new Object[]{ StringUtils.normalize(
				((MspDbSettings) settings).getDatabaseInfo().getValue(elv.a(new byte[]{}))) });
	}

	protected IntegerRowMapper readAll(ResultSet rs) throws SQLException
	{
		ValueConverter2 converter = getConverter();

		IntegerRowMapper row = new IntegerRowMapper();
		row.put(SharedFieldKeys.stringKeyZero, converter.convert(String.class,
			25, rs.getObject(elv.a(new byte[]{}))));
		row.put(SharedFieldKeys.stringKeyOne, converter.convert(String.class,
			25, rs.getObject(elv.a(new byte[]{}))));
		row.put(SharedFieldKeys.integerKeyTwo,
			converter.convert(Integer.class, 37, rs.getObject(elv.a(new byte[]{}))));
		row.put(SharedFieldKeys.integerKeyFour,
			converter.convert(Integer.class, 17, rs.getObject(elv.a(new byte[]{}))));
		row.put(SharedFieldKeys.byteKeyThree, converter.convert(Byte.class, 43,
			rs.getObject(elv.a(new byte[]{}))));
		return row;
	}

	final void getProject() throws SQLException
	{
		Iterator iterator = executeQuery(buildLinkQuery()).iterator();
		try
		{
			while(iterator.hasNext())
			{
				IntegerRowMapper row = (IntegerRowMapper) iterator.next();

				Task predecessor = DictionaryHelper
					.get(taskMap, (String) row.get(SharedFieldKeys.stringKeyZero.getName()));

				Task task = DictionaryHelper
					.get(taskMap, (String) row.get(SharedFieldKeys.stringKeyOne.getName()));

				int linkType = (Integer) row.get(SharedFieldKeys.integerKeyTwo.getName());

				TaskLink link = new TaskLink(predecessor, task, linkType);
				link.setLagFormat((Byte) row.get(SharedFieldKeys.byteKeyThree.getName()));
				link.setLinkLag((Integer) row.get(SharedFieldKeys.integerKeyFour.getName()));
				((MspDbSettings) settings).getProject().getTaskLinks().addLink(link);
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	@Override
	protected Object mapRow(ResultSet rs) throws SQLException
	{
		return readAll(rs);
	}
}
