/*
 * Rebuilds task identity and hierarchy from a map of tasks. The task under key 0 becomes the
 * project's root with no parent; if that key is missing, nothing changes. All tasks are then
 * sorted with TaskComparator2 and numbered from 0 in sorted order. Every task except the root is
 * attached to its parent through attachToParent.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskIdAssigner extends TaskOutlineBuilder
{
	public TaskIdAssigner(Project project, GenericDictionary<Integer, Task> map)
	{
		super(project, map);
	}

	@Override
	public void build()
	{
		Task root;
		Task[] out_rootTask = {null};
		// tryGetValue reports through the one-element array; a missing key 0 ends the build before
		// anything is modified.
		boolean rootNotFound = !getTaskMap().tryGetValue(Integer.valueOf(0), out_rootTask);
		root = out_rootTask[0];
		if (rootNotFound)
		{
			return;
		}

		getProject().setRootTask(root);
		getProject().getRootTask().setParentProject(getProject());
		getProject().getRootTask().setParentTask((Task)null);

		ItemList tasks = new ItemList<>(getTaskMap().getValues());

		tasks.sort(new TaskComparator2(true));

		int id = 0;
		Iterator iterator = tasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// IDs follow the sort order, and the root also receives a number before being
				// skipped.
				task.set(Tsk.ID.Clone(), Integer.valueOf(id++));

				if (ObjectEquality.areEqual(task, root))
				{
					continue; // It's the root.
				}

				attachToParent(task);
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
}
