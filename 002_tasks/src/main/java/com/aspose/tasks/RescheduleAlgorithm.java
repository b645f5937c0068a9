/*
 * Reschedules a project starting from one task. accept records the task and its project, lists
 * every task in the project tree, and runs a TaskGraphScheduler from that task. finish then calls
 * the subclass hooks prepare and initialize, recalculates the project, schedules each listed task,
 * and refreshes non-summary tasks before scheduling summaries. It ends by rolling up work and
 * disposing the ProjectScope that accept created. Subclasses use calculateDates to apply a
 * CalcTaskDates to a list of task ids.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.async.AsyncHelper;
import com.aspose.tasks.private_.async.AsyncOperation;
import com.aspose.tasks.private_.codec.AsyncCallback;
import com.aspose.tasks.private_.codec.AsyncResult;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.runtime.ValueBase;

abstract class RescheduleAlgorithm implements ItemSink<Task>
{
	protected final Dictionary<Integer, Task> tasksById = new Dictionary<>();
	protected final Dictionary<Integer, Task> tasksByIndex = new Dictionary<>();

	/**
	 * When true, manual tasks take part too: the graph scheduler includes them and calculateDates
	 * runs the delegate on them.
	 */
	private boolean manualMode;
	
	final boolean isManualMode()
	{
		return this.manualMode;
	}
	final void setManualMode(boolean value)
	{
		this.manualMode = value;
	}

	private Project project;
	
	final Project getProject()
	{
		return this.project;
	}
	private void setProject(Project value)
	{
		this.project = value;
	}

	private Task currentTask;
	
	final Task getCurrentTask()
	{
		return this.currentTask;
	}
	private void setCurrentTask(Task value)
	{
		this.currentTask = value;
	}

	private final ScheduleUpdater assignmentCollector = new ScheduleUpdater();
	/**
	 * Created in each accept call and disposed at the end of finish.
	 */
	private ProjectScope filterScope;
	
	private ItemList<Task> taskList;
	final AssignmentList<Task> getTaskList()
	{
		return this.taskList;
	}

	private TaskGraphScheduler runner;
	final TaskGraphScheduler getRunner()
	{
		return this.runner;
	}
	private void setRunner(TaskGraphScheduler value)
	{
		this.runner = value;
	}


	@Override
	public final void accept(Task mppTask)
	{
		// The current task is recorded even when null; the method then returns before any scope or
		// task list is created.
		setCurrentTask(mppTask);
		if (mppTask == null)
		{
			return;
		}

		setProject(mppTask.getParentProject());
		this.filterScope = new ProjectScope(getProject());
		// A task without a start (MIN_VALUE) is given the project's start date before scheduling.
		if (DateTimeValue.areEqual(mppTask.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
		{
			mppTask.setDateAttribute(Tsk.START.Clone(),
					getProject().getDateValue(Prj.START_DATE).copy());
		}
		// The list covers the whole tree under the project's root, not only the accepted task;
		// runProcessor and finalizeTasks both iterate it.
		this.taskList = new ItemList<>(Task.createTreeWalker(getProject().getRootTask()));
		setRunner(new TaskGraphScheduler());
		getRunner().setIncludeManual(this.isManualMode());
		getRunner().accept(mppTask);
		getRunner().finish();
	}

	protected abstract void initialize();

	/**
	 * Delegate-style wrapper: beginInvoke wraps invoke(task) in an AsyncOperation started through
	 * AsyncHelper, and endInvoke passes the result back to AsyncHelper.end.
	 */
	protected abstract static class CalcTaskDates extends ValueBase
	{
		public final AsyncResult beginInvoke(final Task task, AsyncCallback callback, Object object)
		{
			AsyncOperation operation = new AsyncOperation(this, callback,
					object)
			{
				@Override
				public void execute()
				{
					CalcTaskDates.this.invoke(task);
				}
			};
			return AsyncHelper.begin(operation);
		}

		public final void endInvoke(AsyncResult asyncResult)
		{
			AsyncHelper.end(this, asyncResult);
		}

		public abstract void invoke(Task task);
	}
	private void runProcessor()
	{
		{
			Iterator iterator = this.taskList.iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task task = (Task) iterator.next();
					this.assignmentCollector.scheduleTask(task);
				}
			}
			finally
			{
				// Closable iterators are disposed even when scheduling a task throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

	private void finalizeTasks()
	{
		{
			Iterator iterator = this.taskList.iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task mppTask = (Task) iterator.next();
					// Summary tasks are skipped here so that every non-summary task is refreshed
					// before the second loop schedules summaries.
					if (mppTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
					{
						continue;
					}
					mppTask.refreshSchedule();
					mppTask.recalculateDurations();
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

		{
			Iterator iterator2 = this.taskList.iterator();
			try
			{
				while (iterator2.hasNext())
				{
					Task mppTask = (Task) iterator2.next();
					SummaryScheduler.schedule(mppTask, false, false);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator2, ClosableIterator.class))
				{
					((ClosableIterator) iterator2).dispose();
				}
			}
		}
	}

	protected final void calculateDates(ItemList<Integer> invalidTasks,
			CalcTaskDates beginInvokeDelegate)
	{
		for (int i = 0; i < invalidTasks.size(); i++)
		{
			Task task = getProject().getTaskIdMap().get_Item(invalidTasks.get(i));

			// Manual tasks are skipped unless manual mode is on. The delegate is called directly
			// through invoke, so each task finishes before the next begins.
			boolean isManual = task.get(Tsk.IS_MANUAL.Clone()).getValue();
			boolean isForceBrokenLink = isManual && isManualMode();
			if (!isManual || isForceBrokenLink)
			{
				beginInvokeDelegate.invoke(task);
			}
		}

	}

	@Override
	public final void finish()
	{
		// With nothing listed, only the scope is disposed and no scheduling runs.
		if (taskList == null || taskList.size() == 0)
		{
			filterScope.dispose();
			return;
		}
		// prepare runs before initialize, and both run before the project recalculation and task
		// scheduling.
		prepare();

		initialize();

		ProjectRecalculator projectCalculator = new ProjectRecalculator(getProject());
		projectCalculator.recalculate();

		runProcessor();

		finalizeTasks();
		TaskWorkRollup.rollUpWork(getProject().getRootTask());

		// Runs after work roll-up, on the task passed to accept.
		SummaryScheduler.clearChildTasks(getCurrentTask());

		filterScope.dispose();

	}
	protected abstract void prepare();
}
