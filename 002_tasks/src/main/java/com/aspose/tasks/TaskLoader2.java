/*
 * Loads the tasks of one project from a database table and prepares them for use. openConnection
 * formats a query with the project id from the settings and takes the tasks that selectWhere
 * builds, one row at a time, through readRows. It then numbers and flags every task in
 * initTaskFields and picks the project's root in assignRootTask. Both helpers read the tasks
 * field, so they work only after openConnection has filled it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class TaskLoader2 extends AbstractDbReader {
	private static final String formatArgument = StringDecoder.decode(new byte[] {});

	/**
	 * Null until openConnection assigns the query result, which is also what it returns.
	 */
	private Collection2<Task> tasks;

	public TaskLoader2(PrimaveraDbSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { formatArgument });
	}


	public final Collection2<Task> openConnection() throws SQLException {
		String query = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId()) });

		tasks = selectWhere(query);
		initTaskFields();
		assignRootTask();
		return tasks;
	}

	/**
	 * Each value comes from its own column through the converter. The UID is set twice, once
	 * through Tsk.UID and again by setUid from the last column read.
	 */
	protected Task readRows(ResultSet results) throws SQLException {
		ValueConverterBase converters = this.getDataSource();
		Task task = new Task();
		task.set(Tsk.UID.Clone(), converters.<Integer>convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[] {}))));
		task.set(Tsk.WBS.Clone(), converters.<String>convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[] {}))));
		task.set(Tsk.NAME.Clone(), converters.<String>convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[] {}))));

		CostValue cost = converters.<CostValue>convertTo(CostValue.class, 3, results.getObject(StringDecoder.decode(new byte[] {})));
		task.setCostAttribute(Tsk.COST.Clone(), cost.copy());

		DateTimeValue startTicks = converters.<DateTimeValue>convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[] {})));
		task.setDateAttribute(Tsk.START.Clone(), startTicks.copy());

		DateTimeValue finishTicks = converters.<DateTimeValue>convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[] {})));
		task.setDateAttribute(Tsk.FINISH.Clone(), finishTicks.copy());
		task.set(Tsk.GUID.Clone(), converters.<String>convertTo(String.class, 25, results.getObject(StringDecoder.decode(new byte[] {}))));
		task.setUid((int)converters.<Integer>convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[] {}))));
		return task;
	}

	/**
	 * An empty result leaves the project with a null root; otherwise the first task in collection
	 * order becomes the root.
	 */
	private void assignRootTask() {
		((PrimaveraDbSettings)settings).getProject().setRootTask(tasks.size() > (int)0 ? tasks.get(0) : null);
	}

	/**
	 * Assigns IDs in iteration order starting at 0, so three tasks get 0, 1 and 2. Every task is
	 * marked summary, active and not null, with the settings' project as its parent.
	 */
	private void initTaskFields() {
		int id = (int)0;
		Iterator<Task> tasksIterator = tasks.iterator();
		try {
			while (tasksIterator.hasNext()) {
				Task task = tasksIterator.next();
				task.set(Tsk.ID.Clone(), id);
				task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
				task.set(Tsk.IS_SUMMARY.Clone(), true);
				task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
				task.setParentProject(((PrimaveraDbSettings)settings).getProject());
				id++;
			}
		} finally {
			if (TypeUtil.isInstance(tasksIterator, ClosableIterator.class)) {
				((ClosableIterator)tasksIterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet results) throws SQLException {
		return this.readRows(results);
	}
}
