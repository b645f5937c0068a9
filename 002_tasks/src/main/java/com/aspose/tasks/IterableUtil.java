package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemIterable;

import java.util.ArrayList;
import java.util.Collection;

class IterableUtil
{
	public static <T> ItemIterable<T> merge(Class<T> type, Iterable<T> left, Iterable<T> right)
	{
		return new ConcatIterable<T>(type, left, right);
	}

	public static <E> Collection<E> toCollection(Iterable<E> iterable)
	{
		Collection<E> collection = new ArrayList<E>();

		for (E e : iterable)
		{
			collection.add(e);
		}

		return collection;
	}
}
