/*
 * Holds OutlineCode objects in a Collection2, either a new ItemList or the collection handed to
 * the second constructor. Typed add, get, set and size pass straight through to that collection.
 * The untyped overrides inherited from ListBase cast their argument and forward to the typed
 * methods. findByFieldId turns the numeric id into a string and compares it with each code's
 * string field id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of {@link OutlineCode} objects.
 */
public class OutlineCodeCollection extends com.aspose.tasks.ListBase
{
	private final Collection2<OutlineCode> items;

	OutlineCodeCollection()
	{
		items = new ItemList<OutlineCode>();
	}

	OutlineCodeCollection(Collection2<OutlineCode> outlineCodes)
	{
		// The given collection itself is stored, so changes made here or by its other holders are
		// seen by both.
		this.items = outlineCodes;
	}

	/** 
	 Adds instance of type <see cref="T:Aspose.Tasks.OutlineCode">OutlineCode</see> to collection.
	 
	 @param item The <see cref="T:Aspose.Tasks.OutlineCode">OutlineCode</see> object to be added to collection.
	 @return true if the object was added; otherwise false.
	*/
	public boolean add(OutlineCode item)
	{
		// Any exception from addItem is caught and reported as false, so callers must check the
		// result.
		try
		{
			items.addItem(item);
			return true;
		}
		catch (Exception tempVar)
		{
			return false;
		}
	}

	final OutlineCode findByFieldId(int fieldId)
	{
		// Field ids are kept as strings, so the int is formatted once before the loop and the
		// search compares text.
		String id = IntParser.format(fieldId);

		Iterator<OutlineCode> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineCode item = iterator.next();
				// The first match wins, and a later code with the same id is never reached; the
				// finally block still runs on this early return.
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

		// Reached when nothing matches, including when the collection is empty.
		return null;
	}

	@Override
	public OutlineCode get(int index)
	{
		return items.get(index);
	}

	OutlineCode itemAt(int index)
	{
		return get(index);
	}

	@Override
	public java.util.Iterator<OutlineCode> iterator()
	{
		return items.iterator();
	}

	public OutlineCode set(int index, OutlineCode value)
	{
		// The old element is read before it is overwritten so that it can be returned.
		OutlineCode oldValue = items.get(index);
		items.setItem(index, value);
		return oldValue;
	}

	@Override
	public int size()
	{
		return items.size();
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
	public Object set(int index, Object value)
	{
		// A value that is not an OutlineCode fails the cast with ClassCastException.
		return set(index, (OutlineCode) value);
	}

	@Override
	public boolean add(Object item)
	{
		return add((OutlineCode) item);
	}
}
