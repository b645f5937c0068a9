/*
 * Wraps the standard AbstractList operations in alias methods, and reimplements sort so that the
 * list is reordered only through set calls, never through add or remove.
 */
package com.aspose.tasks;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ListIterator;

abstract class AbstractItemList<T> extends AbstractList<T>
{
	void addItem(final T t)
	{
		add(t);
	}

	boolean containsItem(final T t)
	{
		return contains(t);
	}

	void copyTo(final T[] array, final int n)
	{
		for (int i = 0; i < this.size(); ++i)
		{
			// Throws ArrayIndexOutOfBoundsException unless array has at least n + size() slots.
			array[n + i] = this.get(i);
		}
	}

	void copyToTArray(final T[] array, final int n)
	{
		copyTo(array, n);
	}

	T getItem(final int i)
	{
		return this.get(i);
	}

	boolean isReadOnly()
	{
		return false;
	}

	void removeAt(final int i)
	{
		remove(i);
	}

	void removeItem(final T t)
	{
		remove(t);
	}

	void set_Item(final int i, final T t)
	{
		set(i, t);
	}

	@Override
	public void sort(final Comparator<? super T> c)
	{
		final Object[] array = toArray(new Object[0]);
		// A null comparator makes Arrays.sort use natural ordering. The iterator then overwrites
		// each slot in sorted order.
		Arrays.sort(array, (Comparator)c);
		final ListIterator listIterator = listIterator();
		for (final Object next : array)
		{
			listIterator.next();
			listIterator.set(next);
		}
	}
}
