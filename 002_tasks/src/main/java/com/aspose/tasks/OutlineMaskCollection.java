package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Comparator;
import java.util.Iterator;

/** 
 Represents a collection of {@link OutlineMask} objects.
 */
public class OutlineMaskCollection extends com.aspose.tasks.ListBase
{
	private final IGenericList<OutlineMask> masks;

	OutlineMaskCollection()
	{
		masks = new List<OutlineMask>();
	}

	OutlineMaskCollection(IGenericList<OutlineMask> list)
	{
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

	final void addAll(IGenericEnumerable<OutlineMask> source)
	{
		Iterator iterator = source.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineMask sourceEntry = (OutlineMask) iterator.next();
				masks.addItem(sourceEntry);
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	public OutlineMask get(int index)
	{
		return masks.getItem(index);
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
		OutlineMask value = masks.getItem(index);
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
