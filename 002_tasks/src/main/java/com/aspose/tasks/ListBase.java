/*
 * Index-style helpers over AbstractList, each of which delegates to get, add, set or remove. A
 * subclass must therefore implement the operations it needs, since AbstractList's add, set and
 * remove throw UnsupportedOperationException by default.
 */
package com.aspose.tasks;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.ListIterator;

abstract class ListBase<T> extends AbstractList<T>
{
	T getItem(int index)
	{
		return get(index);
	}
	void addItem2(T value)
	{
		add(value);
	}
	void set_Item(int index, Object value)
	{
		set(index, (T) value);
	}
	Object getObjectAt(int index)
	{
		return get(index);
	}

	/**
	 * Sorts a copy with Arrays.sort, which is stable for objects and uses natural ordering for a
	 * null comparator. The result is written back through the list iterator, so the list needs set
	 * support but no structural change.
	 */
	@Override
	public void sort(Comparator<? super T> comparator)
	{
		T[] array = (T[]) toArray(new Object[0]);
		java.util.Arrays.sort(array, comparator);
		ListIterator<T> it = listIterator();
		for (Object o : array)
		{
			it.next();
			it.set((T)o);
		}
	}


	boolean isReadOnly()
	{
		return false;
	}
	/**
	 * The target array needs room for size() elements starting at arrayIndex, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	void copyTo(T[] array, int arrayIndex)
	{
		for (int i = 0; i < size(); i++)
		{
			array[arrayIndex + i] = get(i);
		}
	}
	void copyToTArray(T[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}
	void removeAt(int index)
	{
		remove(index);
	}
	void attachObject(Object value)
	{
		add((T) value);
	}
	public void addItem(Object item)
	{
		add((T) item);
	}
	/**
	 * Removes the first equal element through remove(Object), not by index.
	 */
	public void removeItem(Object item)
	{
		remove(item);
	}
}
