/*
 * Presents an IGenericCollection as a java.util.Collection by forwarding each call to the wrapped
 * collection, so every change made through the adapter lands in it directly. Arguments typed as
 * Object first go through itemType.cast, so an element of another type raises ClassCastException
 * instead of giving false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

class CollectionAdapter<T> implements Collection<T>
{
	private final IGenericCollection<T> items;
	private final Class<T> itemType;

	CollectionAdapter(Class<T> itemType, IGenericCollection<T> items)
	{
		this.itemType = itemType;
		this.items = items;
	}

	@Override
	public boolean add(T t)
	{
		items.addItem(t);
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends T> collection)
	{
		// Turns true as soon as the input has any element, since addItem gives no result to check;
		// an empty input returns false.
		boolean r = false;
		for (T item : collection)
		{
			items.addItem(item);
			r = true;
		}
		return r;
	}

	@Override
	public void clear()
	{
		items.clear();
	}

	@Override
	public boolean contains(Object o)
	{
		return items.containsItem(itemType.cast(o));
	}

	@Override
	public boolean containsAll(Collection<?> collection)
	{
		for (Object item : collection)
		{
			if (!items.containsItem(itemType.cast(item)))
				return false;
		}
		return true;
	}

	@Override
	public boolean isEmpty()
	{
		return size() == 0;
	}

	@Override
	public Iterator<T> iterator()
	{
		return items.iterator();
	}

	@Override
	public boolean remove(Object o)
	{
		return items.removeItem(itemType.cast(o));
	}

	@Override
	public boolean removeAll(Collection<?> collection)
	{
		boolean r = false;
		// removeItem comes before || r so it still runs for every element after a first success.
		for (Object item : collection)
			r = items.removeItem(itemType.cast(item)) || r;
		return r;
	}

	@Override
	public boolean retainAll(Collection<?> collection)
	{
		// Items to drop are gathered first and then removed through removeAll, so the wrapped
		// collection is not changed while its iterator is in use.
		List<Object> l = new ArrayList<Object>();
		Iterator<T> iterator = items.iterator();
		while (iterator.hasNext())
		{
			Object item = iterator.next();
			if (!collection.contains(item))
			{
				l.add(item);
			}
		}
		return removeAll(l);
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public Object[] toArray()
	{
		return ArrayUtils.toArray(itemType, items);
	}

	@Override
	public <E> E[] toArray(E[] destination)
	{
		// The destination is filled in place only when its length is at least size(); otherwise
		// TypeUtil.newArray supplies the array that copyToTArray fills.
		Object[] r = destination.length >= size() ? destination : TypeUtil.newArray(destination.getClass());
		items.copyToTArray(r, 0);
		return (E[]) r;
	}
}
