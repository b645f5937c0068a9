package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.CollectionIterator;
import com.aspose.tasks.private_.collection.TypedList;
import com.aspose.tasks.private_.runtime.ItemFilter;

import java.util.Iterator;

class IterableUtils
{
	public static <T> T firstOrDefault(Class<T> cls, AssignmentList<T> items)
	{
		if (items == null)
		{
			throw new ArgumentNullException(StringHelper.decode(new byte[] { 30 }));
		}

		TypedList<T> list = com.aspose.tasks.private_.lang.TypeUtil.castTo(items, TypedList.class);
		if (list != null && list.size() > 0)
		{
			return list.size() > 0 ? (T) list.get(0) : (T) com.aspose.tasks.private_.lang.TypeUtil.defaultOf(cls);
		}

		CollectionIterator iterator = items.iterator();
		try
		{
			return iterator.hasNext() ? (T) iterator.next() : (T) com.aspose.tasks.private_.lang.TypeUtil.defaultOf(cls);
		}
		finally
		{
			if (iterator != null)
			{
				iterator.complete();
			}
		}
	}

	public static <T> Iterable<T> filter(Iterable<T> items, ItemFilter<T> predicate)
	{
		return new FilteringIterator<T>(items, predicate);
	}

	private static final class FilteringIterator<T> extends SingleValueIterator<T>
	{
		private final Iterable<T> source;
		private final ItemFilter<T> predicate;
		private Iterator<T> iterator;

		public FilteringIterator(Iterable<T> items, ItemFilter<T> filter)
		{
			this.source = items;
			this.predicate = filter;
		}

		@Override
		public boolean hasNext()
		{
			if (iterator == null)
			{
				iterator = source.iterator();
			}

			while (iterator.hasNext())
			{
				T value = iterator.next();
				if (predicate.accept(value))
				{
					this.setValue(value);
					return true;
				}
			}

			return false;
		}
	}
}
