/*
 * Fills a FieldSet with one task's values for writing, and requires the task's GUID to be set
 * already. A null task is cut down to its GUID and position. A normal task gets the base fields
 * plus the parent GUID, a flag entry, a duration unit entry and its position. ensureGuid generates
 * and stores a GUID when the task has none. Outline codes are written through the base class.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskWriter3 extends AssignmentWriterBase<Task>
{
	@Override
	protected final void writeTask(FieldSet fields, Task task)
	{
		if (TextHelper.isBlankOrDefault(task.get(Tsk.GUID.Clone())))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
		}
		// Null tasks skip the base writer entirely.
		if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone())))
		{
			writeNullTask(fields, task);
			return;
		}
		super.writeTask(fields, task);
		if (task.getParentTask() != null)
		{
			fields.getValues().set_Item(188744831,
				new com.aspose.tasks.private_.runtime.CalendarUid(task.getParentTask().get(Tsk.GUID.Clone())));
		}
		if (task.isFlagged())
		{
			fields.getValues().addItem(188743813, true);
		}
		// The one-element array is the out parameter for tryGetValue; only whether the key exists
		// matters here.
		Object[] existing = { null };
		boolean hasValue = fields.getValues().tryGetValue(188743709, existing);
		if (hasValue)
		{
			fields.getValues().set_Item(188743861,
				(short)FieldIdMap2.toForwardIndex(task.get(Tsk.DURATION.Clone()).getTimeUnit()));
		}
		// The stored position is used unless it is effectively zero, in which case ID plus one is
		// used; ID 4 with position 0 gives 5.0.
		double position = com.aspose.tasks.private_.Exceptions.MathHelper.abs(task.getPosition()) > Double.MIN_VALUE
			? task.getPosition()
			: task.get(Tsk.ID.Clone()) + 1;
		fields.getValues().set_Item(188744825, position);
	}

	private static void writeNullTask(FieldSet fields, Task task)
	{
		// Every key not listed here is removed before the null task is written
		int[] fixed = new int[] { };
		// Keys are copied into an array first so the map is not changed while its key view is
		// being iterated.
		Integer[] keys = new Integer[fields.getValues().size()];
		fields.getValues().getKeys().copyToTArray(keys, 0);
		for (Integer key : keys)
		{
			if (com.aspose.tasks.private_.Exceptions.ArrayHelper.indexOf(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(fixed), key) == -1)
			{
				fields.getValues().removeItemByKey(key);
			}
		}
		fields.getValues().set_Item(188744823,
			new com.aspose.tasks.private_.runtime.CalendarUid(task.get(Tsk.GUID.Clone())));
		double position = com.aspose.tasks.private_.Exceptions.MathHelper.abs(task.getPosition()) > Double.MIN_VALUE
			? task.getPosition()
			: task.get(Tsk.ID.Clone()) + 1;
		fields.getValues().set_Item(188744825, position);
	}

	@Override
	protected final int getTypeId()
	{
		return 2;
	}

	@Override
	protected final com.aspose.tasks.private_.runtime.CalendarUid ensureGuid(Task task)
	{
		String guid = task.get(Tsk.GUID.Clone());
		if (TextHelper.isBlankOrDefault(guid))
		{
			// The same new GUID is saved as text on the task and returned, so later reads of the
			// task see this value.
			com.aspose.tasks.private_.runtime.CalendarUid newGuid =
				com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy();
			task.set(Tsk.GUID.Clone(), TextHelper.getText(newGuid.copy()));
			return newGuid;
		}
		return new com.aspose.tasks.private_.runtime.CalendarUid(guid);
	}

	@Override
	protected final ItemMap getFieldDefinitions()
	{
		return FieldRegistry.getInstance().getExtendedTable();
	}

	@Override
	protected final void writeTaskList(ItemList<FieldSet> result, Task parent)
	{
		writeOutlineCodes(result, parent, parent.getOutlineCodes());
	}
}
