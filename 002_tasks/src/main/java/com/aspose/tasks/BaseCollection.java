/*
 * Abstract base that subclasses fill with typed and untyped list access. Its one piece of shared
 * logic is sort, which is built on size, getItem and set_Item.
 */
package com.aspose.tasks;

import java.util.Comparator;
import java.util.Iterator;

/**
 * The base of a collection of entities: the list operations over its items, typed and untyped.
 */
public abstract class BaseCollection<T> implements Iterable<T>
{
	public abstract void clear();

	public abstract T get(int index);

	public abstract boolean isReadOnly();

	@Override
	public abstract Iterator<T> iterator();

	abstract void removeAt(int index);

	public abstract int size();

	public abstract void set_Item(int index, Object value);

	abstract Object getItem(int i);

	public abstract void copyToTArray(Object[] array, int startIndex);

	public abstract boolean containsItem(Object item);

	public abstract boolean add(Object value);

	/**
	 * Sorts the items in place by the given comparer.
	 */
	public void sort(Comparator comparer)
	{
		// The items are copied out, sorted, then written back by index, so sorting relies on
		// set_Item accepting every existing index.
		Object[] array = new Object[size()];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = getItem(i);
		}

		// Arrays.sort on objects is stable, so items the comparer treats as equal keep their
		// order.
		java.util.Arrays.sort(array, comparer);
		for (int i = 0; i < array.length; i++)
		{
			set_Item(i, array[i]);
		}
	}
}
