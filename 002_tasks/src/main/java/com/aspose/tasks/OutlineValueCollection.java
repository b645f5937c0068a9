/*
 * Stores OutlineValue objects in a Collection2, either a new ItemList or one shared with the
 * caller. findByValueId scans for the first value whose integer id matches. compact trims spare
 * capacity only when the backing collection is an ItemList. copyItems returns a new ItemList built
 * from the current items. Untyped ListBase overrides cast and forward to the typed add and get.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of {@link OutlineValue} objects.
 */
public class OutlineValueCollection extends com.aspose.tasks.ListBase
{
	private final Collection2<OutlineValue> items;

	OutlineValueCollection()
	{
		items = new ItemList<OutlineValue>();
	}

	OutlineValueCollection(Collection2<OutlineValue> outlineValues)
	{
		// The reference is kept, not copied, so outside changes to this collection show up here.
		items = outlineValues;
	}

	/** 
	 Adds instance of type <see cref="T:Aspose.Tasks.OutlineValue">OutlineValue</see> to collection.
	 
	 @param item The <see cref="T:Aspose.Tasks.OutlineValue">OutlineValue</see> object to be added to collection.
	 @return true.
	*/
	public final boolean add(OutlineValue item)
	{
		items.addItem(item);
		return true;
	}

	final OutlineValue findByValueId(int valueId)
	{
		// search by value id
		Iterator<OutlineValue> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineValue outlineValue = iterator.next();
				// Ids are compared as ints. With two values both having id 5, only the earlier one
				// is ever returned.
				if (outlineValue.getValueId() == valueId)
				{
					return outlineValue;
				}
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// Null means no value has that id, including when the collection is empty.
		return null;
	}

	@Override
	public final OutlineValue get(int index)
	{
		return items.get(index);
	}

	final OutlineValue itemAt(int index)
	{
		return get(index);
	}

	@Override
	public java.util.Iterator<OutlineValue> iterator()
	{
		return items.iterator();
	}

	@Override
	public final OutlineValue remove(int index)
	{
		// Read before removeAt so the removed value can be returned.
		OutlineValue value = items.get(index);
		items.removeAt(index);
		return value;
	}

	@Override
	public final int size()
	{
		return items.size();
	}

	final void compact()
	{
		// Other Collection2 types are left unchanged, because trimToSize exists only on ItemList.
		if (items instanceof ItemList)
		{
			((ItemList<OutlineValue>) items).trimToSize();
		}
	}

	Collection2<OutlineValue> copyItems()
	{
		// Later adds or removes on the copy do not change this collection's list.
		return new ItemList<OutlineValue>(items);
	}

	@Override
	public void sort(Comparator comparator)
	{
		super.sort(comparator);
	}

	@Override
	Object getObjectAt(int index)
	{
		return itemAt(index);
	}

	@Override
	public boolean add(Object item)
	{
		return add((OutlineValue) item);
	}
}
