package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.codec.Arrays2;
import com.aspose.tasks.private_.codec.CloseableIterator;
import com.aspose.tasks.private_.collections.ItemList2;
import com.aspose.tasks.private_.runtime.TypeChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ListUtils
{
	private ListUtils()
	{
	}

	public static <T> void apply(List<T> list, IAlgorithm<T> alg, int startingWith)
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
			int i = lo + ((hi - lo) >> 1);
			int res = comparer.compare(array.getItem(i), value);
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
		return ~lo;
	}

	static byte[] concat(byte[] firstArray, byte[] secondArray)
	{
		if (firstArray == null && secondArray == null)
		{
			return new byte[0];
		}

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

			Arrays2.copy(Arrays2.wrap(firstArray), 0, Arrays2.wrap(resultArray), 0, firstArray.length);
			Arrays2.copy(Arrays2.wrap(secondArray), 0, Arrays2.wrap(resultArray), firstArray.length, secondArray.length);
			return resultArray;
		}
	}

	static <T> void addAllToSink(Iterable<T> iterable, com.aspose.tasks.private_.collections.ItemCollection<T> sink)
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
			if (TypeChecks.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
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
			if (TypeChecks.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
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
		return (T) TypeChecks.defaultValue(clazz);
	}

	static <T> T findOfClass(Class<T> clazz, List<T> list, ICondition<T> cond)
	{
		return ListUtils.find(list, cond, clazz);
	}

	static boolean isAllZero(DataBlock data)
	{
		for (int i = 0; i < data.getLength(); i++)
		{
			if ((data.getByte(i) & 0xFF) != 0)
			{
				return false;
			}
		}
		return true;
	}

	static void resize(byte[][] value, int newSize)
	{
		if (newSize < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStrings.decode(new byte[] {}),
					ResourceStrings.decode(new byte[] {}));

		}
		if (value[0] == null)
		{
			value[0] = new byte[newSize];
			return;
		}
		if (newSize == value[0].length)
		{
			return;
		}
		byte[] bytes = new byte[newSize];
		Arrays2.copy(Arrays2.wrap(value[0]), Arrays2.wrap(bytes), newSize > value[0].length ? value[0].length : newSize);

		value[0] = bytes;
	}

	static <T> ItemList2<T> toNodeList(Iterable<T> iterable)
	{
		ItemList2<T> nodes = new ItemList2<T>();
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
			if (TypeChecks.isInstance(iterator, CloseableIterator.class))
			{
				((CloseableIterator) iterator).dispose();
			}
		}

		return nodes;
	}
}
