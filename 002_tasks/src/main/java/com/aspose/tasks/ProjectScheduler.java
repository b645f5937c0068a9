package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class ProjectScheduler implements ResettableConsumer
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
	public void flush()
	{
		getProject().setAction(new DelegatingAction(getProject().getDataReader()));
		calculateForward();
		calculateBackward();
		collectTasks();
		calculateSlacks();
		getProject().getDataReader().endUpdate();
	}
	
	static void calculateTaskFields(Task task)
	{
		Calendar calendar = task.getCalendar();
		
		task.setField(TaskField.intKey46, TypeUtil.toInt(calendar.getWorkUnit(task.getField(TaskField.kindOKey36).copy(), task.getField(TaskField.kindOKey38).copy()).getTimeSpan().getTotalMinutes(), 14) * 10);
		
		task.setField(TaskField.intKey47, TypeUtil.toInt(calendar.getWorkUnit(task.getField(TaskField.kindOKey37).copy(), task.getField(TaskField.kindOKey39).copy()).getTimeSpan().getTotalMinutes(), 14) * 10);
		
		// Calculating Free Slack
		setFreeSlack(task);
		
		setTotalSlack(task);
		
		if (!task.isComplete())
		{
			if (task.getSuccessorLinks().size() > 0)
			{
				TaskLink l = Task.findEarliestLink(task.getSuccessorLinks());
				if (l == null)
				{
					l = (TaskLink)task.getSuccessorLinks().get(0);
				}
				
				com.aspose.tasks.private_.util.GeometryUtil lag = ScheduleCalculator2.addLag(l.getSuccTask().getField(TaskField.kindOKey36).copy(), l.getLagDuration().getTimeSpanValue(), calendar).copy();
				
				task.setField(TaskField.intKey44, TypeUtil.toInt(calendar.getWorkUnit(task.getField(TaskField.kindOKey37).copy(), lag.copy()).getTimeSpan().getTotalMinutes(), 14) * 10);
			}
			
			if (task.getField(TaskField.intKey50).intValue() > 0 )
			{
				task.setField(TaskField.intKey45, MathHelper.max(task.getField(TaskField.intKey46).intValue(), task.getField(TaskField.intKey47).intValue()));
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
		for (Task childTask : root.getChildren())
		{
			if (childTask.getField(TaskField.booleanKey33))
			{
				calculateLateDates(childTask);
			}
		}
		ItemList activeChildren = BaselineLookup.filter(new ItemList(root.getChildren().toList()), new InactiveTaskCondition());
		activeChildren.sort(new FinishComparator());
		root.setField(TaskField.kindOKey38, ((Task)activeChildren.get(0)).getField(TaskField.kindOKey38).copy());
		activeChildren.sort(new StartComparator());
		root.setField(TaskField.kindOKey39, ((Task)activeChildren.get(0)).getField(TaskField.kindOKey39).copy());
	}
	
	// Sets the early dates of summary tasks from their active children.
	void calculateEarlyDates(Task root)
	{
		if (!root.getField(TaskField.booleanKey33))
		{
			return;
		}
		
		for (Task childTask : root.getChildren())
		{
			calculateEarlyDates(childTask);
		}
		ItemList activeChildren = BaselineLookup.filter(new ItemList(root.getChildren().toList()), new InactiveTaskCondition());
		activeChildren.sort(new TaskComparator());
		root.setField(TaskField.kindOKey36, ((Task)activeChildren.get(0)).getField(TaskField.kindOKey36).copy());
		
		activeChildren.sort(new TaskOutlineComparator());
		root.setField(TaskField.kindOKey37, ((Task)activeChildren.get(0)).getField(TaskField.kindOKey37).copy());
	}
	
	void calculateSlacks()
	{
		Task.resetChildTasks(getProject().getRootTask());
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
		
		getProject().getRootTask().setField(TaskField.nullableBoolKey26, new NullableBool(true));
	}
	
	private static void setFreeSlack(Task task)
	{
		if (task.isComplete())
		{
			task.setField(TaskField.intKey44, 0);
		}
		else if (task.getField(TaskField.intKey70).intValue() != 1)
		{
			task.setField(TaskField.intKey44, MathHelper.min(task.getField(TaskField.intKey46).intValue(), task.getField(TaskField.intKey47).intValue()));
		}
		else
		{
			task.setField(TaskField.intKey44, 0);
		}
	}
	
	private static void setTotalSlack(Task task)
	{
		if (task.isComplete())
		{
			task.setField(TaskField.intKey45, 0);
		}
		else if (task.getField(TaskField.intKey70).intValue() == 1)
		{
			task.setField(TaskField.intKey45, MathHelper.min(task.getField(TaskField.intKey46).intValue(), task.getField(TaskField.intKey47).intValue()));
		}
		else
		{
			task.setField(TaskField.intKey45, task.getField(TaskField.intKey44));
		}
	}
	
	private static void setCritical(Task task)
	{
		if (task.isComplete())
		{
			task.setField(TaskField.nullableBoolKey26, new NullableBool(false));
		}
		else if (
			task.getField(TaskField.intKey45).intValue() <= task.getParentProject().get(Prj.CRITICAL_SLACK_LIMIT).intValue() * task.getParentProject().get(Prj.MINUTES_PER_DAY).intValue() * 10 || 
				task.isCriticalByConstraint() ||
				(
					task.getField(TaskField.intKey70).intValue() == 1 && 
						task.getParentProject().get(Prj.SCHEDULE_FROM_START).Clone().getValue()
				) ||
				task.isCriticalByDeadline())
		{
			task.setField(TaskField.nullableBoolKey26, new NullableBool(true));
		}
		else
		{
			task.setField(TaskField.nullableBoolKey26, new NullableBool(false));
		}
	}
	
	@Override
	public void accept(Object input)
	{
		initialize((Project)input);
	}
	
}
