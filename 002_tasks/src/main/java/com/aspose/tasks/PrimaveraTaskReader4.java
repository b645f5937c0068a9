/*
 * Reads the tasks of one project from a Primavera database and links them to that project.
 * readTasks maps rows with a query built from the project id, then initTaskFlags numbers and flags
 * every task, and then setRootTask makes the first task the root. readRow is the per-row hook and
 * delegates to readTask, which builds a Task from the current row's columns. The tasks field is
 * filled only by readTasks, so both private helpers rely on being called after it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class PrimaveraTaskReader4 extends AbstractDbReader
{
	private static final String formatArgument = StringDecoder.decode(new byte[]{});
	private final Project project;
	private Collection2<Task> tasks;

	public PrimaveraTaskReader4(final Project project, final PrimaveraDbSettings settings)
	{
		super(settings);
		this.project = project;
	}

	@Override
	protected String getQuery()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ formatArgument });
	}

	public final Collection2<Task> readTasks() throws SQLException
	{
		this.tasks = this.mapRowsFor(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ ((PrimaveraDbSettings)settings).getProjectId() }));
		this.initTaskFlags();
		this.setRootTask();
		return tasks;
	}

	protected Task readTask(final ResultSet rs) throws SQLException
	{
		final ItemConverter nb;
		Task tsk;
		nb = this.getDataSource();
		(tsk = new Task(this.project)).setPrimaveraProperties(new PrimaveraTaskProperties());
		// Each column value is converted through the data source with a target type and a
		// conversion code before it is stored.
		tsk.set(Tsk.UID.Clone(), nb.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
		tsk.set(Tsk.WBS.Clone(), nb.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		tsk.set(Tsk.NAME.Clone(), nb.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		// Cost and both dates go through setFieldValue rather than set, and the converted dates
		// are copied before storing.
		tsk.setFieldValue(Tsk.COST.Clone(), nb.convertTo(CostValue.class, 3, rs.getObject(StringDecoder.decode(new byte[]{}))).getValue());
		tsk.setFieldValue(Tsk.START.Clone(), nb.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
		tsk.setFieldValue(Tsk.FINISH.Clone(), nb.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
		tsk.set(Tsk.GUID.Clone(), nb.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		tsk.setOutlineIndex(nb.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		tsk.getPrimaveraProperties().setSequenceNumber(nb.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		return tsk;
	}

	private void setRootTask()
	{
		((PrimaveraDbSettings)settings).getProject().setRootTask(this.tasks.size() > 0 ? this.tasks.getItem(0) : null);
	}

	private void initTaskFlags()
	{
		int num = 0;
		Iterator iterator = this.tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final Task task = (Task) iterator.next();
				// IDs follow collection order from 0, so the third task read gets ID 2; every
				// task, the root included, is marked summary and active.
				task.set(Tsk.ID.Clone(), num);
				task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
				task.set(Tsk.IS_SUMMARY.Clone(), true);
				task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
				task.setParentProject(((PrimaveraDbSettings)settings).getProject());
				num++;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(final ResultSet rs) throws SQLException
	{
		return readTask(rs);
	}
}
