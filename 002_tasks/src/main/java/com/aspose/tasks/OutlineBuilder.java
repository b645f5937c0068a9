/*
 * Builds the parent and child task tree from a flat task list, using each task's outline level to
 * decide where it nests. The list is sorted by the task ID comparator and its first task becomes
 * the root. If that task has a non-zero UID, a new root is inserted at index 0, and summary dates,
 * slack and recalculation are then run on it. attachChildren walks the list recursively and
 * returns the index where each level ends; hasChildrenAt and isWithinLevel both ignore null tasks.
 * The sorted task list is finally passed to the event dispatcher to set IDs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class OutlineBuilder
{
	private final SlackDateCalculator outlineHelper = new SlackDateCalculator();

	public final void buildOutline(Project project, ItemList<Task> tasks)
	{
		// An empty list leaves the project's root task unchanged.
		if (tasks.size() <= 0)
		{
			return;
		}
		tasks.sort(new TaskIdComparator());
		project.setRootTask(tasks.get(0));
		project.getRootTask().setParentProject(project);
		project.getRootTask().setParentTask(null);
		// A first task with a non-zero UID is not a root task, so a new root is created above it
		if (project.getRootTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()) > 0)
		{
			project.setRootTask(new Task(project, (Task) null));
			project.initRootTask();
			project.getRootTask().setParentProject(project);
			tasks.insertItem(0, project.getRootTask());
			// Scanning starts at index 1 because index 0 now holds the root.
			attachChildren(tasks, project.getRootTask(), 1, 1);
			TaskRollup.updateSummaryDates(project.getRootTask());
			outlineHelper.calcSlack(project.getRootTask());
			project.getRootTask().expandChildren(true);
			project.getRootTask().recalculate();
		}
		else
		{
			attachChildren(tasks, project.getRootTask(), 1, 1);
			project.getRootTask().expandChildren(true);
		}
		project.eventDispatcher.setIdFromTasks(tasks);
	}

	private int attachChildren(Collection2<Task> tasks, Task parentTask, int startIndex, int nextLevel)
	{
		// Null tasks that come before the first real child go to the grandparent, when there is
		// one, rather than to this parent.
		boolean added = false;
		int i = startIndex;
		while (i < tasks.size())
		{
			// A task below the expected level belongs to an ancestor, so the loop stops and the
			// caller resumes at this index.
			if (isWithinLevel(tasks, i, nextLevel))
			{
				break;
			}
			Task child = tasks.get(i);
			child.setParentProject(parentTask.getParentProject());
			if (child.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && !added)
			{
				if (parentTask.getParentTask() != null)
				{
					parentTask.getParentTask().getChildren().attachTask(child);
				}
				i++;
				continue;
			}
			parentTask.getChildren().attachTask(child);
			added = true;
			if (hasChildrenAt(tasks, i))
			{
				// Example: [root, A(1), B(2), C(2), D(1)]. A is at index 1, and the recursion from
				// index 2 at level 2 attaches B and C to A. It returns 4 at D, which the outer
				// loop then attaches to the root.
				i = attachChildren(tasks, child, i + 1, child.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) + 1);
				continue;
			}
			i++;
		}
		return i;
	}

	private boolean hasChildrenAt(Collection2<Task> tasks, int index)
	{
		Task current = tasks.get(index);
		if (current.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
		{
			return false;
		}
		// Null tasks are skipped, so the comparison is with the next non-null task; trailing null
		// tasks give false.
		while (index + 1 < tasks.size())
		{
			Task next = tasks.get(index + 1);
			if (!next.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
			{
				return current.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) < next.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone());
			}
			index++;
		}
		return false;
	}

	private boolean isWithinLevel(Collection2<Task> tasks, int index, int level)
	{
		// An index out of range counts as not within the level, so the caller's size check ends
		// the loop.
		if (index < tasks.size() && index > -1)
		{
			Task current = tasks.get(index);
			if (current.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
			{
				return false;
			}
			return current.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()) < level;
		}
		return false;
	}
}
