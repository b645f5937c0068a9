/*
 * Static helpers for lists, byte arrays and iterables: running a three-step algorithm over list
 * items, a ranged binary search, filtering and first-match lookup by condition, byte array join,
 * compare, prefix and all-zero checks, and in-place byte array resizing. The three methods that
 * copy an iterable into a sink, a collection or a new ItemList work the same way: they dispose the
 * iterator in a finally block when it is a ClosableIterator, so it is released even if adding an
 * item throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ListUtils
{
	/**
	 * Private so the class is only used through its static methods.
	 */
	private ListUtils()
	{
	}

	/**
	 * For each index from startingWith to the end, calls preAlg, alg and postAlg on that item in
	 * that order before moving to the next item; a startingWith at or past the size runs nothing.
	 */
	public static <T> void apply(List<T> list, ITreeAlgorithm<T> alg, int startingWith)
	{
		for (int i = startingWith; i < list.size(); ++i)
		{
			T item = list.get(i);

			alg.preAlg(item, i);
			alg.alg(item, i);
			alg.postAlg(item, i);
		}
	}

	// Binary search over a range; returns the bitwise complement of the insertion point when not found.
	static <T> int binarySearch(com.aspose.tasks.private_.collections.ItemList<T> array, int index, int length, T value,
			Comparator<T> comparer)
	{
		int lo = index;
		int hi = index + length - 1;

		while (lo <= hi)
		{
			// The midpoint is computed as lo plus half the gap, so that lo + hi cannot overflow
			// int.
			int i = lo + ((hi - lo) >> 1);
			int res = comparer.compare(array.get(i), value);
			if (res == 0)
			{
				return i;
			}
			if (res < 0)
			{
				lo = i + 1;
			}
			else
			{
				hi = i - 1;
			}
		}
		// Example: searching for 4 in [1,3,5] ends with lo = 2 and returns ~2 = -3, which callers
		// can invert to get the insertion point.
		return ~lo;
	}

	static byte[] concat(byte[] firstArray, byte[] secondArray)
	{
		if (firstArray == null && secondArray == null)
		{
			return new byte[0];
		}

		// When one side is null or empty, the other array object itself is returned rather than a
		// copy, so the caller shares it.
		if (firstArray == null || firstArray.length == 0)
		{
			return secondArray;
		}
		else if (secondArray == null || secondArray.length == 0)
		{
			return firstArray;
		}
		else
		{
			byte resultArray[] = new byte[firstArray.length + secondArray.length];

			ArrayHelper.copy(ArrayHelper.wrap(firstArray), 0, ArrayHelper.wrap(resultArray), 0, firstArray.length);
			ArrayHelper.copy(ArrayHelper.wrap(secondArray), 0, ArrayHelper.wrap(resultArray), firstArray.length, secondArray.length);
			return resultArray;
		}
	}

	static <T> void addAllToSink(Iterable<T> iterable, com.aspose.tasks.private_.Collections.Generic.IGenericCollection<T> sink)
	{
		Iterator<T> iterator = iterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sink.addItem(iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static <T> void addAllToCollection(Iterable<T> iterable, Collection<T> collection)
	{
		Iterator<T> iterator = iterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				collection.add(iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static boolean arrayEquals(byte[] a1, byte[] a2)
	{
		if (a1.length != a2.length)
		{
			return false;
		}

		for (int i = 0; i < a1.length; i++)
		{
			if ((a1[i] & 0xFF) != (a2[i] & 0xFF))
			{
				return false;
			}
		}
		return true;
	}

	static boolean startsWith(byte[] data, byte[] prefix)
	{
		// A null data array never matches, and a prefix longer than data cannot match.
		if (data == null || data.length < prefix.length)
		{
			return false;
		}

		for (int i = 0; i < prefix.length; i++)
		{
			if (data[i] != prefix[i])
			{
				return false;
			}
		}
		return true;
	}

	public static <T> List<T> filter(List<T> list, ICondition<T> cond)
	{
		List<T> result = new ArrayList<T>();
		for (int i = 0; i < list.size(); i++)
		{
			if (cond.check(list.get(i)))
			{
				result.add(list.get(i));
			}
		}
		return result;
	}

	public static <T> T find(List<T> list, ICondition<T> cond, Class clazz)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (cond.check(list.get(i)))
			{
				return list.get(i);
			}
		}
		// With no match, returns whatever TypeUtil.defaultValue gives for clazz, so the caller
		// chooses the fallback.
		return (T) TypeUtil.defaultValue(clazz);
	}

	static <T> T findOfClass(Class<T> clazz, List<T> list, ICondition<T> cond)
	{
		return ListUtils.find(list, cond, clazz);
	}

	static boolean isAllZero(ByteSlice data)
	{
		for (int i = 0; i < data.getLength(); i++)
		{
			if ((data.byteAt(i) & 0xFF) != 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * value is a one-element holder, and value[0] is replaced by the resized array so the caller
	 * sees the new one; a negative size throws.
	 */
	static void resize(byte[][] value, int newSize)
	{
		if (newSize < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

		}
		if (value[0] == null)
		{
			// A null slot simply gets a new zero-filled array of newSize.
			value[0] = new byte[newSize];
			return;
		}
		if (newSize == value[0].length)
		{
			return;
		}
		byte[] bytes = new byte[newSize];
		// Copies the shorter length: shrinking 5 bytes to 3 copies 3, while growing 5 to 8 copies
		// 5 and leaves the last 3 bytes zero.
		ArrayHelper.copy(ArrayHelper.wrap(value[0]), ArrayHelper.wrap(bytes), newSize > value[0].length ? value[0].length : newSize);

		value[0] = bytes;
	}

	static <T> ItemList<T> toNodeList(Iterable<T> iterable)
	{
		ItemList<T> nodes = new ItemList<T>();
		Iterator<T> iterator = iterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				nodes.addItem(iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return nodes;
	}
}
