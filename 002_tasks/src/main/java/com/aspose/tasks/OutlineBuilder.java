package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;

class OutlineBuilder
{
	private final SlackDateCalculator outlineHelper = new SlackDateCalculator();

	public final void buildOutline(Project project, List<Task> tasks)
	{
		if (tasks.size() <= 0)
		{
			return;
		}
		tasks.sort(new TaskIdComparator());
		project.setRootTask(tasks.itemAt(0));
		project.getRootTask().setParentProject(project);
		project.getRootTask().setParentTask(null);
		// A first task with a non-zero UID is not a root task, so a new root is created above it
		if (project.getRootTask().getAs(Integer.class, Tsk.UID.Clone()) > 0)
		{
			project.setRootTask(new Task(project, null));
			project.initRootTask();
			project.getRootTask().setParentProject(project);
			tasks.insertAt(0, project.getRootTask());
			attachChildren(tasks, project.getRootTask(), 1, 1);
			TaskRollup.updateSummaryDates(project.getRootTask());
			outlineHelper.calcSlack(project.getRootTask());
			project.getRootTask().setOutlineBuilt(true);
			project.getRootTask().recalculate();
		}
		else
		{
			attachChildren(tasks, project.getRootTask(), 1, 1);
			project.getRootTask().setOutlineBuilt(true);
		}
		project.changeTracker.trackTasks(tasks);
	}

	private int attachChildren(IGenericList<Task> tasks, Task parentTask, int startIndex, int nextLevel)
	{
		boolean added = false;
		int i = startIndex;
		while (i < tasks.size())
		{
			if (isWithinLevel(tasks, i, nextLevel))
			{
				break;
			}
			Task child = tasks.itemAt(i);
			child.setParentProject(parentTask.getParentProject());
			if (child.getAs(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && !added)
			{
				if (parentTask.getParentTask() != null)
				{
					parentTask.getParentTask().getChildren().attach(child);
				}
				i++;
				continue;
			}
			parentTask.getChildren().attach(child);
			added = true;
			if (hasChildrenAt(tasks, i))
			{
				i = attachChildren(tasks, child, i + 1, child.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) + 1);
				continue;
			}
			i++;
		}
		return i;
	}

	private boolean hasChildrenAt(IGenericList<Task> tasks, int index)
	{
		Task current = tasks.itemAt(index);
		if (current.getAs(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
		{
			return false;
		}
		while (index + 1 < tasks.size())
		{
			Task next = tasks.itemAt(index + 1);
			if (!next.getAs(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
			{
				return current.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) < next.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone());
			}
			index++;
		}
		return false;
	}

	private boolean isWithinLevel(IGenericList<Task> tasks, int index, int level)
	{
		if (index < tasks.size() && index > -1)
		{
			Task current = tasks.itemAt(index);
			if (current.getAs(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
			{
				return false;
			}
			return current.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) < level;
		}
		return false;
	}
}
