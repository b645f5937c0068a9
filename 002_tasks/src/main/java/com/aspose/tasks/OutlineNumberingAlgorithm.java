/*
 * A tree walk callback that renumbers task IDs in visit order and sets outline levels. The
 * constructor indexes the root's direct children whose IS_NULL attribute is true by their current
 * ID. When a task is numbered, indexed tasks with the consecutive IDs just after its old ID take
 * the next IDs. Their UIDs are recorded, so a later visit to them is skipped. nextId starts at 0
 * and rises by one per ID given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class OutlineNumberingAlgorithm extends TreeAlgorithmBase
{
	private int nextId;
	private final Dictionary<Integer, Task> tasksById = new Dictionary<Integer, Task>();
	private final HashSet<Integer> processedUids = new HashSet<Integer>();

	public OutlineNumberingAlgorithm(Project project)
	{
		super();
		Iterator iterator = project.getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				if (NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())))
				{
					tasksById.addItem(task.getTypedAttribute(Integer.class, Tsk.ID.Clone()), task);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		setNextId(0);
	}

	public void numberTask(Task task, int level)
	{
		if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && processedUids.contains(task.getTypedAttribute(Integer.class, Tsk.UID.Clone())))
		{
			return;
		}

		// The old ID is read before it is overwritten because it is the key for finding the
		// following tasks.
		int taskId = task.getTypedAttribute(Integer.class, Tsk.ID.Clone());

		int id = getNextId();
		task.setField(Integer.class, Tsk.ID.Clone(), id);
		setNextId(getNextId() + 1);
		task.setField(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), level);

		Task[] nextTask = { null };
		// E.g. a task with old ID 4 gets new ID 7; indexed old IDs 5 and 6 then get 8 and 9,
		// stopping at the first missing old ID. These tasks get an ID but no outline level.
		while (tasksById.tryGetValue(taskId + 1, nextTask))
		{
			taskId++;
			id = getNextId();
			setNextId(id + 1);
			nextTask[0].setField(Integer.class, Tsk.ID.Clone(), id);
			processedUids.add(nextTask[0].getTypedAttribute(Integer.class, Tsk.UID.Clone()));
		}
	}

	public final int getNextId()
	{
		return nextId;
	}

	private void setNextId(int value)
	{
		nextId = value;
	}

	@Override
	public void alg(Object obj, int level)
	{
		numberTask((Task)obj, level);
	}
}
