/*
 * Groups custom-field entries by their offset, together with a copy of an update key and a fixed
 * index. getActiveItems returns a new list of the entries that have an owner.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ItemMap
{
	/**
	 * The map owns this tracker, and the constructor fills it from updateKey.
	 */
	private final CalendarUid changeTracker = new CalendarUid();
	private final Dictionary<Integer, CustomFieldInfo> itemsById = new Dictionary<Integer, CustomFieldInfo>();
	private final int index;

	public ItemMap(int index, CalendarUid updateKey, IndexedSource<CustomFieldInfo> items)
	{
		this.index = index;
		updateKey.copyTo(this.changeTracker);

		// A null or empty source leaves the map empty.
		if (items != null && items.size() > 0)
		{
                    Iterator tempVar = items.iterator();
                    try {
                        while (tempVar.hasNext()) {
                            CustomFieldInfo item = (CustomFieldInfo) tempVar.next();
                            // Entries are keyed by their offset, which is what getItem looks up.
                            this.itemsById.addItem(item.getOffset(), item);
                        }
                    }
                    finally {
                        if (TypeUtil.isInstance(tempVar, ClosableIterator.class)) {
                            ((ClosableIterator) tempVar).dispose();
                        }
                    }
		}
	}

	public final CalendarUid getChangeTracker()
	{
		// This returns the map's own tracker rather than a copy, so callers who change it change
		// the map's state.
		return this.changeTracker;
	}

	public final AssignmentList<CustomFieldInfo> getActiveItems()
	{
		ItemList<CustomFieldInfo> tempList = new ItemList<CustomFieldInfo>(this.itemsById.size());
                Iterator tempVar = this.itemsById.getValues().iterator();
                try {
                    while (tempVar.hasNext()) {
                        CustomFieldInfo item = (CustomFieldInfo) tempVar.next();

                        // Entries without an owner count as inactive and are left out.
                        if (item.getOwner() != null) {
                            tempList.addItem(item);
                        }
                    }
                }
                finally {
                    if (TypeUtil.isInstance(tempVar, ClosableIterator.class)) {
                        ((ClosableIterator) tempVar).dispose();
                    }
                }

		return tempList;
	}

	public final CustomFieldInfo getItem(int id)
	{
		return DictionaryHelper.get(this.itemsById, id);
	}

	public final int getIndex()
	{
		return this.index;
	}
}
