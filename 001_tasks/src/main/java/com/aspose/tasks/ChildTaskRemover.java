/*
 * Removes from a task list every descendant of each summary task that is not expanded.
 * removeNestedTasks first filters the collapsed summary tasks, then walks each one's subtree
 * through collectChildren into one dictionary keyed by task id, and only then removes the gathered
 * tasks from the list. Every loop disposes its iterator in a finally block when it is a
 * ClosableIterator.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ChildTaskRemover
{

	// Recursively collects all descendants of the task, keyed by their id (first occurrence wins)
	private void collectChildren(Task task, Dictionary<Integer, Task> result)
	{
		Iterator<Task> iterator = task.getChildren().iterator();

		try
		{
			while (iterator.hasNext())
			{
				Task r = iterator.next();
				int id = (Integer) r.getTypedAttribute(Integer.class, Tsk.ID.Clone());
				// When collapsed summaries are nested, a task is reached once per collapsed
				// ancestor, so this check keeps a single entry per id.
				if (!result.containsKey(id))
				{
					result.addItem(Integer.valueOf(id), r);
				}

				// The recursion runs even when the id was already stored, so a shared subtree is
				// walked again but never added twice.
				collectChildren(r, result);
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

	// Removes the descendants of collapsed summary tasks from the list
	final void removeNestedTasks(ItemList<Task> tasks)
	{
		ItemList<Task> collapsedTasks = CollectionUtil.filterByCondition(tasks,
	 			new And(new SummaryTaskCondition(), new Not(
	 				new TaskExpandedCondition())));

		Dictionary<Integer, Task> children = new Dictionary<>();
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
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}

		}

		// Removal waits until all subtrees are gathered, so the tasks list is not changed while
		// the collapsed tasks are still being walked.
		Iterator pairIterator = children.iterator();

		try
		{
			while (pairIterator.hasNext())
			{
				KeyValuePair<Integer, Task> p = (KeyValuePair<Integer, Task>) pairIterator.next();
				tasks.removeItem(p.getValue());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(pairIterator, ClosableIterator.class))
			{
				((ClosableIterator) pairIterator).dispose();
			}

		}

	}
}
