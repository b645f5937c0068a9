package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

class ChildTaskRemover
{

	// Recursively collects all descendants of the task, keyed by their id (first occurrence wins)
	private void collectChildren(Task task, ItemMap<Integer, Task> result)
	{
		Iterator<Task> iterator = task.getChildren().iterator();

		try
		{
			while (iterator.hasNext())
			{
				Task r = iterator.next();
				int id = (Integer) r.getValueTyped(Integer.class, Tsk.ID.Clone());
				if (!result.containsKey(id))
				{
					result.addItem(Integer.valueOf(id), r);
				}

				collectChildren(r, result);
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.lang.TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).close();
			}

		}

	}

	// Removes the descendants of collapsed summary tasks from the list
	final void removeNestedTasks(ItemList<Task> tasks)
	{
		ItemList<Task> collapsedTasks = CollectionUtil.filterByCondition(tasks,
	 			new And(new SummaryTaskCondition(), new Not(
	 				new TaskExpandedCondition())));

		ItemMap<Integer, Task> children = new ItemMap<>();
		Iterator<Task> iterator = collapsedTasks.iterator();

		try
		{
			while (iterator.hasNext())
			{
				Task t = iterator.next();
				this.collectChildren(t, children);
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.lang.TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).close();
			}

		}

		Iterator pairIterator = children.iterator();

		try
		{
			while (pairIterator.hasNext())
			{
				KeyValuePair<Integer, Task> p = (KeyValuePair<Integer, Task>) pairIterator.next();
				((ItemList) tasks).removeItem(p.getKey());
			}
		}
		finally
		{
			if (com.aspose.tasks.private_.lang.TypeUtil.isInstance(pairIterator, ClosableIterator.class))
			{
				((ClosableIterator) pairIterator).close();
			}

		}

	}
}
