/*
 * Static helpers: merge wraps two iterables in a ConcatIterable tagged with the element class, and
 * toCollection copies any iterable's elements, in order, into a new ArrayList.
 */
package com.aspose.tasks;


import java.util.ArrayList;
import java.util.Collection;
import com.aspose.tasks.private_.collection.AssignmentList;

class IterableUtil
{
	public static <T> AssignmentList<T> merge(Class<T> type, Iterable<T> left, Iterable<T> right)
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
