package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerator;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;

final class GenericListAdapter<T> implements IndexedCollection<T>
{
	private final IGenericList<T> _items;

	public GenericListAdapter(IGenericList<T> itemsToWrap)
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
		return _items.get_Item(index);
	}

	@Override
	public final IGenericEnumerator<T> iterator()
	{
		return _items.iterator();
	}
}
