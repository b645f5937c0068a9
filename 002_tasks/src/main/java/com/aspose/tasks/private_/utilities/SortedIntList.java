/*
 * Keeps int keys in ascending order in parallel keys and values arrays, with count marking how
 * many slots are in use. add and setValue find keys by binary search over the used range and share
 * insertAt. insertAt grows the arrays when full and shifts later entries right. Entries are read
 * by position through getKey and getValue.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

// Similar to the SortedList<int, TValue>, but allows null values
public class SortedIntList implements Cloneable
{
	private int[] keys;
	private Object[] values;
	private int count;

	public void add(int key, Object value)
	{
		int index = java.util.Arrays.binarySearch(keys, 0, count, key);
		if (index >= 0)
			throw new ArgumentException("duplicate");
		// binarySearch returns -(insertion point) - 1 for a missing key, so ~index is the
		// insertion point. For keys {2, 5}, adding 4 gives -2, and ~(-2) = 1.
		insertAt(~index, key, value);
	}

	public void setCapacity(int value)
	{
		if (value == keys.length)
			return;

		// Shrinking below count would drop stored entries.
		if (value < count)
			throw new ArgumentOutOfRangeException("value");

		if (value > 0)
		{
			int[] newKeys = new int[value];
			Object[] newValues = new Object[value];

			if (count > 0)
			{
				ArrayHelper.copy(ArrayHelper.wrap(keys), 0, ArrayHelper.wrap(newKeys), 0, count);
				ArrayHelper.copy(ArrayHelper.wrap((Object) values), 0, ArrayHelper.wrap((Object) newValues), 0, count);
			}

			keys = newKeys;
			values = newValues;
		}
		else
		{
			// A capacity of zero or less resets to the default 16 slots instead of empty arrays.
			keys = new int[0x10];
			values = new Object[0x10];
		}
	}

	public SortedIntList()
	{
		keys = new int[0x10];
		values = new Object[0x10];
	}

	public int size() { return count; }

	private void ensureCapacity(int min)
	{
		// The capacity doubles, so 16 becomes 32, unless min is larger.
		int newCapacity = keys.length == 0 ? 0x10 : keys.length * 2;

		if (newCapacity < min)
			newCapacity = min;
		setCapacity(newCapacity);
	}

	public Object getValue(int index)
	{
		if (index < 0 || index >= count)
			throw new ArgumentOutOfRangeException("index");
		return values[index];
	}

	public int getKey(int index)
	{
		if (index < 0 || index >= count)
			throw new ArgumentOutOfRangeException("index");
		return keys[index];
	}

	public void setValue(int key, Object value)
	{
		int i = java.util.Arrays.binarySearch(keys, 0, count, key);
		// An existing key has its value replaced, and count does not change.
		if (i >= 0)
			values[i] = value;
		else
			insertAt(~i, key, value);
	}

	private void insertAt(int index, int key, Object value)
	{
		if (count == keys.length)
			ensureCapacity(count + 1);

		// Shifts the tail one slot right so that index is free and the keys stay sorted.
		if (index < count)
		{
			ArrayHelper.copy(ArrayHelper.wrap(keys), index, ArrayHelper.wrap(keys),
					index + 1, count - index);
			ArrayHelper.copy(ArrayHelper.wrap((Object) values), index, ArrayHelper.wrap((Object) values),
					index + 1, count - index);
		}

		keys[index] = key;
		values[index] = value;
		count++;
	}
}
