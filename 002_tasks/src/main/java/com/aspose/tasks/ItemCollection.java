/*
 * Holds ItemList entries in a collection whose size limit is fixed at construction. The typed
 * methods do the work. The Object-based interface methods cast their argument to ItemList and
 * forward to them, so adding by either path passes the same capacity check.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.Collection2;

class ItemCollection implements IGenericCollection
{
	private final Collection2<ItemList> items;
	private final int capacity;

	public ItemCollection(int capacity)
	{
		this.capacity = capacity;
		items = new com.aspose.tasks.private_.collections.ItemList<ItemList>();
	}

	public final void add(ItemList item)
	{
		// The add is rejected once size already equals or exceeds capacity. With capacity 3 the
		// fourth add throws and three items remain, and a capacity of zero or less rejects every
		// add.
		if (capacity <= size())
		{
			throw new FormatException(FormulaParser.errorMessage);
		}

		items.addItem(item);
	}

	@Override
	public final void clear()
	{
		items.clear();
	}

	public final boolean contains(ItemList item)
	{
		return items.containsItem(item);
	}

	public final void copyTo(ItemList[] array, int index)
	{
		items.copyToTArray(array, index);
	}

	public final ItemList get(int index)
	{
		// Valid indexes run from 0 to size minus one, and anything else throws before the backing
		// collection is touched.
		if (index < 0 || index >= items.size())
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		return items.get(index);
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final ItemIterator<ItemList> iterator()
	{
		return items.iterator();
	}

	public final boolean remove(ItemList item)
	{
		return items.removeItem(item);
	}

	@Override
	public final int size()
	{
		return items.size();
	}

	@Override
	public boolean removeItem(Object item)
	{
		// The cast means a non-null argument that is not an ItemList ends in ClassCastException
		// instead of a false result.
		return remove((ItemList) item);
	}

	@Override
	public void copyToTArray(Object[] array, int index)
	{
		copyTo((ItemList[]) array, index);
	}

	@Override
	public boolean containsItem(Object item)
	{
		return contains((ItemList) item);
	}

	@Override
	public void addItem(Object item)
	{
		add((ItemList) item);
	}
}
