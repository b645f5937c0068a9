/*
 * Keeps OutlineCodeDefinition objects in a private ItemList. Unlike the sibling collections, the
 * list constructor builds a new ItemList from its argument instead of storing the caller's
 * reference. Lookup by field id formats the int to a string and returns the first definition whose
 * field id equals it. sort ignores the comparator it receives and always orders by field id.
 * toList and copyItems hand out new ItemList objects rather than the internal one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of {@link OutlineCodeDefinition} objects.
 */
public class OutlineCodeDefinitionCollection extends com.aspose.tasks.ListBase
{
	private final ItemList<OutlineCodeDefinition> items;

	OutlineCodeDefinitionCollection()
	{
		items = new ItemList<OutlineCodeDefinition>();
	}

	OutlineCodeDefinitionCollection(ItemList<OutlineCodeDefinition> outlineCodeDefinitions)
	{
		this.items = new ItemList<OutlineCodeDefinition>(outlineCodeDefinitions);
	}

	/** 
	 Adds instance of type <see cref="T:Aspose.Tasks.OutlineCodeDefinition">OutlineCodeDefinition</see> to collection.
	 
	 @param item The <see cref="T:Aspose.Tasks.OutlineCodeDefinition">OutlineCodeDefinition</see> object to be added to collection.
	 @return true.
	*/
	public boolean add(OutlineCodeDefinition item)
	{
		// Always returns true; an exception from addItem reaches the caller, unlike
		// OutlineCodeCollection.add.
		items.addItem(item);
		return true;
	}

	final OutlineCodeDefinition findByFieldId(int fieldId)
	{
		// Formatted once so every comparison in the loop is between strings.
		String id = IntParser.format(fieldId);

		Iterator<OutlineCodeDefinition> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineCodeDefinition item = iterator.next();
				// Returns the first match; the iterator is released in finally on every exit path.
				if (StringUtil.areEqual(item.getFieldId(), id))
				{
					return item;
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

		return null;
	}

	@Override
	public OutlineCodeDefinition get(int index)
	{
		return items.get(index);
	}

	final OutlineCodeDefinition itemAt(int index)
	{
		return get(index);
	}

	@Override
	public java.util.Iterator<OutlineCodeDefinition> iterator()
	{
		return items.iterator();
	}

	@Override
	public OutlineCodeDefinition remove(int index)
	{
		// The element is read first so it can be returned, then removed by identity through
		// removeItem.
		OutlineCodeDefinition value = items.get(index);
		items.removeItem(value);
		return value;
	}

	@Override
	public int size()
	{
		return items.size();
	}

	/** 
	 Sorts the elements by field id.
	 */
	@Override
	public void sort(Comparator comparer)
	{
		// The comparer argument is not used. FieldIdComparator puts null entries first, then
		// compares field id strings with StringUtil.compare in mode 4.
		items.sort(new OutlineCodeDefinition.FieldIdComparator());
	}

	public final java.util.List<OutlineCodeDefinition> toList()
	{
		// Built from copyItems, so the list given out is not the backing list.
		return ItemList.toList(copyItems());
	}

	ItemList<OutlineCodeDefinition> copyItems()
	{
		return new ItemList<OutlineCodeDefinition>(items);
	}

	@Override
	Object getObjectAt(int index)
	{
		return itemAt(index);
	}

	@Override
	public boolean add(Object item)
	{
		return add((OutlineCodeDefinition) item);
	}
}
