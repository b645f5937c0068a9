/*
 * Base scheduler that receives a Project through accept. On finish it runs the subclass forward
 * and backward passes, derives slack and critical flags for every task under the root, then sorts
 * the task tree, all inside a ProjectScope that is closed at the end. Slack values are stored as
 * calendar work minutes times 10.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class ProjectScheduler implements ItemSink
{
	private Project project;
	
	protected Project getProject()
	{
		return project;
	}
	
	protected void setProject(Project value)
	{
		project = value;
	}
	
	public void initialize(Project project)
	{
		setProject(project);
	}
	
	@Override
	public void finish()
	{
		// collectTasks reads the early and late dates, so it has to follow both passes.
		ProjectScope scope = new ProjectScope(getProject());
		calculateForward();
		calculateBackward();
		collectTasks();
		calculateSlacks();
		scope.close();
	}
	
	static void calculateTaskFields(Task task)
	{
		Calendar calendar = task.getCalendar();
		
		// Work time on the task calendar from early start to late start, in minutes times 10; 480
		// minutes gives 4800.
		task.set(Tsk.START_SLACK.Clone(), TypeUtil.toInt(calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_START).copy(), task.getDateValue(Tsk.LATE_START).copy()).getTotalMinutes(), 14) * 10);
		
		task.set(Tsk.FINISH_SLACK.Clone(), TypeUtil.toInt(calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_FINISH).copy(), task.getDateValue(Tsk.LATE_FINISH).copy()).getTotalMinutes(), 14) * 10);
		
		// Calculating Free Slack
		setFreeSlack(task);
		
		// setTotalSlack reads FREE_SLACK, so it sees the value set just above, before the
		// successor-based recomputation below.
		setTotalSlack(task);
		
		if (!task.isComplete())
		{
			if (task.getSuccessorLinks().size() > 0)
			{
				// Free slack is measured to the selected successor's early start, less the link
				// lag on this task's calendar; the first successor link is used when the selector
				// returns null.
				TaskLink l = TaskLinkSelector.selectLink(task.getSuccessorLinkList());
				if (l == null)
				{
					l = (TaskLink)task.getSuccessorLinks().get(0);
				}
				
				com.aspose.tasks.private_.runtime.DateTimeValue lag = ScheduleCalculator.subtractLag(l.getSuccTask().getDateValue(Tsk.EARLY_START).copy(), l.getLagDuration().getTimeSpanValue(), calendar).copy();
				
				task.set(Tsk.FREE_SLACK.Clone(), TypeUtil.toInt(calendar.getWorkTimeBetween(task.getDateValue(Tsk.EARLY_FINISH).copy(), lag.copy()).getTotalMinutes(), 14) * 10);
			}
			
			// Started tasks take the larger of start and finish slack as total slack, overriding
			// setTotalSlack.
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0 )
			{
				task.set(Tsk.TOTAL_SLACK.Clone(), MathHelper.max(task.get(Tsk.START_SLACK.Clone()).intValue(), task.get(Tsk.FINISH_SLACK.Clone()).intValue()));
			}
		}
		
		// Calculating the critical flag
		setCritical(task);
	}
	
	abstract void calculateForward();
	
	abstract void calculateBackward();
	
	// Sets the late dates of summary tasks from their active children.
	void calculateLateDates(Task root)
	{
		// Summary children are resolved first so their late dates are final before comparison. At
		// least one non-null child must remain, because element 0 is read.
		for (Task childTask : root.getChildren())
		{
			if (childTask.get(Tsk.IS_SUMMARY.Clone()))
			{
				calculateLateDates(childTask);
			}
		}
		ItemList activeChildren = CommonUtils.filterItems(new ItemList(root.getChildren().toList()), new Not(new NullTaskCondition()));
		activeChildren.sort(new FinishComparator());
		root.setDateAttribute(Tsk.LATE_START.Clone(), ((Task)activeChildren.get(0)).getDateValue(Tsk.LATE_START).copy());
		activeChildren.sort(new LateFinishComparator());
		root.setDateAttribute(Tsk.LATE_FINISH.Clone(), ((Task)activeChildren.get(0)).getDateValue(Tsk.LATE_FINISH).copy());
	}
	
	// Sets the early dates of summary tasks from their active children.
	void calculateEarlyDates(Task root)
	{
		// Non-summary tasks keep their own early dates; for a summary, every child is resolved
		// before the summary takes its dates from the first child in each comparator order.
		if (!root.get(Tsk.IS_SUMMARY.Clone()))
		{
			return;
		}
		
		for (Task childTask : root.getChildren())
		{
			calculateEarlyDates(childTask);
		}
		ItemList activeChildren = CommonUtils.filterItems(new ItemList(root.getChildren().toList()), new Not(new NullTaskCondition()));
		activeChildren.sort(new TaskComparator());
		root.setDateAttribute(Tsk.EARLY_START.Clone(), ((Task)activeChildren.get(0)).getDateValue(Tsk.EARLY_START).copy());
		
		activeChildren.sort(new EarlyFinishComparator());
		root.setDateAttribute(Tsk.EARLY_FINISH.Clone(), ((Task)activeChildren.get(0)).getDateValue(Tsk.EARLY_FINISH).copy());
	}
	
	void calculateSlacks()
	{
		// Only re-sorts the task tree; the slack values are already written by collectTasks.
		Task.sortRecursively(getProject().getRootTask());
	}
	
	/**
	 Collects all tasks and processes them.
	*/
	void collectTasks()
	{
		if (getProject().getRootTask() == null)
		{
			throw new TasksException(StringDecoder.decode(new byte[]{}));
		}
		processTasks(new ItemList<Task>(Task.collectChildTasks(getProject().getRootTask())));
	}
	
	void processTasks(ItemList<Task> tasks)
	{
		Iterator iterator = tasks.iterator();
		while (iterator.hasNext())
		{
			calculateTaskFields((Task)iterator.next());
		}
		
		// The root is flagged critical after every other task, whatever its slack.
		getProject().getRootTask().set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
	}
	
	/**
	 * Complete tasks and tasks with constraint type 1 get 0; all others take the smaller of start
	 * and finish slack.
	 */
	private static void setFreeSlack(Task task)
	{
		if (task.isComplete())
		{
			task.set(Tsk.FREE_SLACK.Clone(), 0);
		}
		else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1)
		{
			task.set(Tsk.FREE_SLACK.Clone(), MathHelper.min(task.get(Tsk.START_SLACK.Clone()).intValue(), task.get(Tsk.FINISH_SLACK.Clone()).intValue()));
		}
		else
		{
			task.set(Tsk.FREE_SLACK.Clone(), 0);
		}
	}
	
	/**
	 * Complete tasks get 0; constraint type 1 takes the smaller of start and finish slack; all
	 * others copy free slack.
	 */
	private static void setTotalSlack(Task task)
	{
		if (task.isComplete())
		{
			task.set(Tsk.TOTAL_SLACK.Clone(), 0);
		}
		else if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1)
		{
			task.set(Tsk.TOTAL_SLACK.Clone(), MathHelper.min(task.get(Tsk.START_SLACK.Clone()).intValue(), task.get(Tsk.FINISH_SLACK.Clone()).intValue()));
		}
		else
		{
			task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.FREE_SLACK.Clone()));
		}
	}
	
	/**
	 * The limit in slack units is critical slack limit × minutes per day × 10, so limit 1 at 480
	 * minutes gives 4800. A task is critical if it is at or below that limit, constrained, of
	 * constraint type 1 in a start-scheduled project, or past its deadline. Complete tasks are
	 * never critical.
	 */
	private static void setCritical(Task task)
	{
		if (task.isComplete())
		{
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		}
		else if (
			task.get(Tsk.TOTAL_SLACK.Clone()).intValue() <= task.getParentProject().get(Prj.CRITICAL_SLACK_LIMIT).intValue() * task.getParentProject().get(Prj.MINUTES_PER_DAY).intValue() * 10 || 
				task.isConstrained() ||
				(
					task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1 && 
						task.getParentProject().get(Prj.SCHEDULE_FROM_START).Clone().getValue()
				) ||
				task.hasDeadlineViolation())
		{
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(true));
		}
		else
		{
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		}
	}
	
	@Override
	public void accept(Object input)
	{
		// The input must be a Project, or the cast throws.
		initialize((Project)input);
	}
	
}
