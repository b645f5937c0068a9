/*
 * Writes a Task into a property record as table type 2, on top of OutlineAttributeMapper.
 * afterRecordAdded rejects a task with a nil GUID. It then reduces a task marked IS_NULL to its
 * GUID and weight, and for any other task adds a parent GUID link, a root-level flag, a duration
 * unit code and the weight. getEntityKey keys each task by its GUID, generating one and storing it
 * on the task when it is nil. writeExtras adds the outline code attributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskSerializer extends OutlineAttributeMapper<Task>
{
	@Override
	protected void afterRecordAdded(PropertyBlock fields, Task item)
	{
		// The GUID check comes before the deleted-task branch, so a deleted task also needs a
		// GUID.
		String taskGuid = item.get(Tsk.GUID.Clone());
		if (GuidUtil.isNilGuid(taskGuid))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		if (NullableBool.to_Boolean(item.get(Tsk.IS_NULL.Clone())))
		{
			writeDeletedTask(fields, item);
			return;
		}

		// The base mapping fills the value map first, and the keys below then add to or overwrite
		// its entries.
		super.afterRecordAdded(fields, item);
		if (item.getParentTask() != null)
		{
			fields.getValueMap().set_Item(188744831,
				new CalendarUid(item.getParentTask().get(Tsk.GUID.Clone())));
		}
		if (item.isRootLevel())
		{
			fields.getValueMap().addItem(Integer.valueOf(188743813), Boolean.valueOf(true));
		}
		Object[] durationValue = { null };
		// The unit code is written only when key 188743709 already holds a value. Only that key's
		// presence matters; the value read from it is never used.
		if (fields.getValueMap().tryGetValue(188743709, durationValue))
		{
			fields.getValueMap().set_Item(188743861,
				(short)ByteConverter.lookupIntCode(item.get(Tsk.DURATION.Clone()).getTimeUnit()));
		}

		double write;
		// Any weight whose absolute value exceeds Double.MIN_VALUE is written as is. A zero weight
		// falls back to ID plus 1, so ID 4 writes 5.0.
		if (MathHelper.abs(item.getWeight()) > Double.MIN_VALUE)
		{
			write = item.getWeight();
		}
		else
		{
			write = item.get(Tsk.ID.Clone()).intValue() + 1;
		}
		fields.getValueMap().set_Item(188744825, Double.valueOf(write));
	}

	// Every field is dropped; a deleted task keeps only its GUID and weight
	private static void writeDeletedTask(PropertyBlock fields, Task item)
	{
		// This list of keys to keep is empty.
		int[] isDeleted = {};

		// Keys are copied into an array first, so entries are removed without iterating the live
		// key set.
		Integer[] idsForRemove = new Integer[fields.getValueMap().size()];
		fields.getValueMap().getKeys().copyToTArray(idsForRemove, 0);

		for (Integer id : idsForRemove)
		{
			if (ArrayHelper.indexOf(ArrayHelper.wrap(isDeleted), id) == -1)
			{
				fields.getValueMap().removeItemByKey(id);
			}
		}
		fields.getValueMap().set_Item(188744823, new CalendarUid(item.get(Tsk.GUID.Clone())));

		double write;
		if (MathHelper.abs(item.getWeight()) > Double.MIN_VALUE)
		{
			write = item.getWeight();
		}
		else
		{
			write = item.get(Tsk.ID.Clone()).intValue() + 1;
		}
		fields.getValueMap().set_Item(188744825, Double.valueOf(write));
	}

	@Override
	protected int getTableType()
	{
		return 2;
	}

	@Override
	protected CalendarUid getEntityKey(Task item)
	{
		String guid = item.get(Tsk.GUID.Clone());
		if (!GuidUtil.isNilGuid(guid))
		{
			return new CalendarUid(guid);
		}

		// A fresh GUID is written back to the task in formatted form, so later calls return the
		// same key instead of a new one.
		CalendarUid newGuid = CalendarUid.newGuid().copy();
		item.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(newGuid.copy()));
		return newGuid;
	}

	@Override
	protected ItemMap getSource()
	{
		return FieldRegistry.getInstance().getExtendedTable();
	}

	@Override
	protected void writeExtras(ItemList<PropertyBlock> records, Task item)
	{
		writeAttributes(records, item, item.getOutlineCodes());
	}
}
