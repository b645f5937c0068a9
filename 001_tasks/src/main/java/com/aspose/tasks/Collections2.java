/*
 * Two helpers over Iterable: lazyConcat wraps both sources in a ConcatenatedIterable without
 * reading them, while toList walks the source once into a new ArrayList.
 */
package com.aspose.tasks;


import java.util.ArrayList;
import java.util.Collection;
import com.aspose.tasks.private_.collection.AssignmentList;

class Collections2
{
	public static <T> AssignmentList<T> lazyConcat(Class<T> elementType, Iterable<T> first, Iterable<T> second)
	{
		return new ConcatenatedIterable<T>(elementType, first, second);
	}

	public static <E> Collection<E> toList(Iterable<E> iterable)
	{
		Collection<E> list = new ArrayList<E>();
		for (E i : iterable)
			list.add(i);
		return list;
	}
}
