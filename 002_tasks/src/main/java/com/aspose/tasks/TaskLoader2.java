package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskLoader2 extends AbstractDatabaseRepository {
	private static final String formatArgument = ResourceDecoder.decode(new byte[] {});

	private IGenericList<Task> tasks;

	public TaskLoader2(PrimaveraDbSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringHelper.format(ResourceDecoder.decode(new byte[] {}), new Object[] { formatArgument });
	}


	public final IGenericList<Task> openConnection() throws SQLException {
		String query = StringHelper.format(ResourceDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId()) });

		tasks = findWhere(query);
		initTaskFields();
		assignRootTask();
		return tasks;
	}

	protected Task readRows(ResultSet results) throws SQLException {
		ValueConverter4 converters = this.getModel();
		Task task = new Task();
		task.set(Tsk.UID.Clone(), converters.<Integer>convertTo(Integer.class, 17, results.getObject(ResourceDecoder.decode(new byte[] {}))));
		task.set(Tsk.WBS.Clone(), converters.<String>convertTo(String.class, 1, results.getObject(ResourceDecoder.decode(new byte[] {}))));
		task.set(Tsk.NAME.Clone(), converters.<String>convertTo(String.class, 1, results.getObject(ResourceDecoder.decode(new byte[] {}))));

		Money cost = converters.<Money>convertTo(Money.class, 3, results.getObject(ResourceDecoder.decode(new byte[] {})));
		task.setByKey(Tsk.COST.Clone(), cost.getAmount());

		DateTicks startTicks = converters.<DateTicks>convertTo(DateTicks.class, 2, results.getObject(ResourceDecoder.decode(new byte[] {})));
		task.setByKey(Tsk.START.Clone(), startTicks.getTicks());

		DateTicks finishTicks = converters.<DateTicks>convertTo(DateTicks.class, 2, results.getObject(ResourceDecoder.decode(new byte[] {})));
		task.setByKey(Tsk.FINISH.Clone(), finishTicks.getTicks());
		task.set(Tsk.GUID.Clone(), converters.<String>convertTo(String.class, 25, results.getObject(ResourceDecoder.decode(new byte[] {}))));
		task.setUid((int)converters.<Integer>convertTo(Integer.class, 17, results.getObject(ResourceDecoder.decode(new byte[] {}))));
		return task;
	}

	private void assignRootTask() {
		((PrimaveraDbSettings)settings).getRegistry().setRootTask(tasks.size() > (int)0 ? tasks.getItem(0) : null);
	}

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
				task.setRegistry(((PrimaveraDbSettings)settings).getRegistry());
				id++;
			}
		} finally {
			if (BitOps.isInstance(tasksIterator, Disposable.class)) {
				((Disposable)tasksIterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet results) throws SQLException {
		return this.readRows(results);
	}
}
