/*
 * Exposes a Collection2 through the IndexedCollection interface by forwarding count, indexed
 * lookup and iteration to the wrapped collection, which is held by reference and never copied.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;

final class GenericListAdapter<T> implements IndexedCollection<T>
{
	private final Collection2<T> _items;

	public GenericListAdapter(Collection2<T> itemsToWrap)
	{
		_items = itemsToWrap;
	}

	@Override
	public final int getCount()
	{
		return _items.size();
	}

	@Override
	public final T getItem(int index)
	{
		return _items.get(index);
	}

	@Override
	public final ItemIterator<T> iterator()
	{
		return _items.iterator();
	}
}
