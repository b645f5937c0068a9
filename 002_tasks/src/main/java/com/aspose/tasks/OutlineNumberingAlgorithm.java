package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary2;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;

import java.util.HashSet;
import java.util.Iterator;

final class OutlineNumberingAlgorithm extends TreeAlgorithmBase
{
	private int nextId;
	private final Dictionary2<Integer, Task> tasksById = new Dictionary2<Integer, Task>();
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
				if (NullableBool.to_Boolean(task.getTyped(NullableBool.class, Tsk.IS_NULL.Clone())))
				{
					tasksById.addItem(task.getTyped(Integer.class, Tsk.ID.Clone()), task);
				}
			}
		}
		finally
		{
			if (TypeUtil.canCast(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}
		setNextId(0);
	}

	public void numberTask(Task task, int level)
	{
		if (task.getTyped(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && processedUids.contains(task.getTyped(Integer.class, Tsk.UID.Clone())))
		{
			return;
		}

		int taskId = task.getTyped(Integer.class, Tsk.ID.Clone());

		int id = getNextId();
		task.setTyped(Integer.class, Tsk.ID.Clone(), id);
		setNextId(getNextId() + 1);
		task.setTyped(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), level);

		Task[] nextTask = { null };
		while (tasksById.tryGetValue(taskId + 1, nextTask))
		{
			taskId++;
			id = getNextId();
			setNextId(id + 1);
			nextTask[0].setTyped(Integer.class, Tsk.ID.Clone(), id);
			processedUids.add(nextTask[0].getTyped(Integer.class, Tsk.UID.Clone()));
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
