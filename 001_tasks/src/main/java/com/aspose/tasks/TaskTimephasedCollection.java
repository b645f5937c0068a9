package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemSource;

final class TaskTimephasedCollection extends TimephasedDataCollection
{
	private Task task;

	TaskTimephasedCollection(Task task, ItemSource<TimephasedData> list)
	{
		super(list);
		setTask(task);
	}

	TaskTimephasedCollection(Task task)
	{
		this(task, new ItemList<TimephasedData>());
	}

	@Override
	void add(TimephasedData timeDataItem, boolean isUpdate)
	{
		if ((timeDataItem == null))
		{
			throw new ArgumentNullException(qc0.a(new byte[]{}), qc0.a(new byte[]{}));
		}

		timeDataItem.setUid((Integer) task.getTyped(Integer.class, Tsk.UID.Clone()));

		super.add(timeDataItem, isUpdate);
	}

	private void setTask(Task task)
	{
		if ((task == null))
		{
			throw new ArgumentNullException(qc0.a(new byte[]{}));
		}

		this.task = task;
	}
}
