/*
 * A timephased data collection tied to one task. Each inserted item is stamped with that task's
 * UID before the base class stores it, and the task must be non-null at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Collection2;

final class TaskTimephasedCollection extends TimephasedDataCollection
{
	private Task task;

	TaskTimephasedCollection(Task task, Collection2<TimephasedData> list)
	{
		super(list);
		setTask(task);
	}

	TaskTimephasedCollection(Task task)
	{
		// Without a given list, the collection starts with an empty ItemList.
		this(task, new ItemList<TimephasedData>());
	}

	@Override
	void insert(TimephasedData timeDataItem, boolean isUpdate)
	{
		if ((timeDataItem == null))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// The item is given the owning task's UID before it is stored, whatever UID it had before.
		timeDataItem.setUid((Integer) task.getTypedAttribute(Integer.class, Tsk.UID.Clone()));

		super.insert(timeDataItem, isUpdate);
	}

	private void setTask(Task task)
	{
		if ((task == null))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.task = task;
	}
}
