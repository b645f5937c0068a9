/*
 * Stores OutlineMask objects in a Collection2, either a new ItemList or one passed in by
 * reference. add and addAll append without checking for duplicates. remove returns the mask that
 * was at the index. The untyped ListBase overrides cast and forward to the typed methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of {@link OutlineMask} objects.
 */
public class OutlineMaskCollection extends com.aspose.tasks.ListBase
{
	private final Collection2<OutlineMask> masks;

	OutlineMaskCollection()
	{
		masks = new ItemList<OutlineMask>();
	}

	OutlineMaskCollection(Collection2<OutlineMask> list)
	{
		// The caller's collection is kept as is, so both sides see the same masks.
		this.masks = list;
	}

	/** 
	 Adds instance of type <see cref="T:Aspose.Tasks.OutlineMask">OutlineMask</see> to collection.
	 
	 @param item The <see cref="T:Aspose.Tasks.OutlineMask">OutlineMask</see> object to be added to collection.
	 @return true.
	*/
	public boolean add(OutlineMask item)
	{
		masks.addItem(item);
		return true;
	}

	final void addAll(AssignmentList<OutlineMask> source)
	{
		// Entries are appended in the source's iteration order. The iterator is disposed in
		// finally even if addItem throws part way through.
		Iterator iterator = source.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each raw element is cast, so a non-OutlineMask entry throws ClassCastException.
				OutlineMask sourceEntry = (OutlineMask) iterator.next();
				masks.addItem(sourceEntry);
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
	}

	@Override
	public OutlineMask get(int index)
	{
		return masks.get(index);
	}

	final OutlineMask itemAt(int index)
	{
		return get(index);
	}

	@Override
	public java.util.Iterator<OutlineMask> iterator()
	{
		return masks.iterator();
	}

	@Override
	public OutlineMask remove(int index)
	{
		// The mask is fetched before removeAt so it can be returned after the slot is gone.
		OutlineMask value = masks.get(index);
		masks.removeAt(index);
		return value;
	}

	@Override
	public final int size()
	{
		return masks.size();
	}

	@Override
	public void sort(Comparator comparator)
	{
		// Delegates entirely to ListBase.sort with the given comparator.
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
		return add((OutlineMask) item);
	}
}
