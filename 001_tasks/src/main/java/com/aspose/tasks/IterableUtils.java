/*
 * Iteration helpers: taking the first element of a list or a default, and lazily filtering an
 * iterable by a predicate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collection.ItemIterator;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class IterableUtils
{
	public static <T> T firstOrDefault(Class<T> cls, AssignmentList<T> items)
	{
		// Null input throws rather than returning the default.
		if (items == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { 30 }));
		}

		ItemList<T> list = TypeUtil.as(items, ItemList.class);
		// Non-empty ItemLists are read by index. Anything else falls back to an iterator, which is
		// disposed even if reading throws.
		if (list != null && list.size() > 0)
		{
			return list.size() > 0 ? (T) list.get(0) : (T) TypeUtil.defaultValue(cls);
		}

		ItemIterator iterator = items.iterator();
		try
		{
			// An empty source yields the default value for cls.
			return iterator.hasNext() ? (T) iterator.next() : (T) TypeUtil.defaultValue(cls);
		}
		finally
		{
			if (iterator != null)
			{
				iterator.dispose();
			}
		}
	}

	/**
	 * No element is tested until iteration starts. The predicate runs as items are pulled.
	 */
	public static <T> Iterable<T> filter(Iterable<T> items, Predicate<T> predicate)
	{
		return new FilteringIterator<T>(items, predicate);
	}

	private static final class FilteringIterator<T> extends SingleValueIterator<T>
	{
		private final Iterable<T> source;
		private final Predicate<T> predicate;
		private Iterator<T> iterator;

		public FilteringIterator(Iterable<T> items, Predicate<T> filter)
		{
			this.source = items;
			this.predicate = filter;
		}

		@Override
		public boolean hasNext()
		{
			// The source iterator is created on the first call and reused. Each call moves it
			// forward to the next match and stores that match through setValue.
			if (iterator == null)
			{
				iterator = source.iterator();
			}

			while (iterator.hasNext())
			{
				T value = iterator.next();
				if (predicate.test(value))
				{
					this.setValue(value);
					return true;
				}
			}

			return false;
		}
	}
}
