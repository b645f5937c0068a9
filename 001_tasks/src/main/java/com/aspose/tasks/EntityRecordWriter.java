/*
 * Turns one entity into property blocks. writeEntity first adds the main record and then lets
 * subclasses append extra blocks. The main record is a fresh block of the subclass's table type,
 * into which each active field from getSource writes its value. Subclasses supply the table type,
 * key and source, and can override isWritable, afterRecordAdded and writeExtras.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class EntityRecordWriter<TEntity>
{
	private void addRecord(ItemList<PropertyBlock> records, TEntity o)
	{
		// A rejected entity adds no main record, yet writeEntity still calls writeExtras for it.
		if (!isWritable(o))
		{
			return;
		}
		AssignmentList fields = getSource().getActiveItems();
		SortedList map = new SortedList<>();
		PropertyBlock block = PropertyBlock.createWithMap(getTableType(), map);
		Iterator iterator = fields.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each field's owner must be an EntityWriter, or the cast throws
				// ClassCastException.
				CustomFieldInfo f = (CustomFieldInfo)iterator.next();
				((EntityWriter)f.getOwner()).writeCustomField(o, block, f);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		// Runs once every field has been written and before the block joins records.
		afterRecordAdded(block, o);
		records.addItem(block);
	}

	protected void afterRecordAdded(PropertyBlock block, TEntity o)
	{
	}

	protected abstract int getTableType();
	protected abstract CalendarUid getEntityKey(TEntity o);
	protected abstract ItemMap getSource();

	protected void writeExtras(ItemList<PropertyBlock> records, TEntity o)
	{
	}

	final void writeEntity(TEntity o, ItemList<PropertyBlock> records)
	{
		addRecord(records, o);
		writeExtras(records, o);
	}

	protected boolean isWritable(TEntity o)
	{
		return true;
	}
}
