/*
 * Presents a Collection2 as an IndexedList by passing size, indexed access and iteration straight
 * to it. Any change to the source is visible through the adapter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;

final class ListAdapter<T extends Object> implements IndexedList<T>
{
	private final com.aspose.tasks.private_.collections.Collection2<T> source;

	public ListAdapter(com.aspose.tasks.private_.collections.Collection2<T> source)
	{
		// The source is held by reference, not copied.
		this.source = source;
	}

	@Override
	public final int size()
	{
		return source.size();
	}

	@Override
	public final T get(int i)
	{
		return source.get(i);
	}

	@Override
	public final ItemIterator<T> iterator()
	{
		return source.iterator();
	}
}
