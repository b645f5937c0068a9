/*
 * Finds which calendar exception applies on a given date and caches each answer by date.
 * tryGetException rejects an empty collection or a date outside the collection's range. Otherwise
 * it consults the cache, and on a miss findExceptionFor scans every exception and keeps the best
 * match by the nested comparator. The comparator ranks exceptions by a fixed type order and,
 * within one type, by start of range. Call reset after the exceptions change, because the cache is
 * only replaced there.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class CalendarExceptionLookup extends CalendarExceptionCollection
{
	/**
	 * Keyed by the full date passed to tryGetException, not its date part, so two times on the
	 * same day are cached separately.
	 */
	private KeyValueAccessor<DateTimeValue, CalendarException> cache = new DefaultValueAccessor<>(CalendarException.class);

	public CalendarExceptionLookup(Calendar calendar)
	{
		super(calendar);
	}

	public final void reset()
	{
		cache = new DefaultValueAccessor<>(CalendarException.class);
	}

	private CalendarException findExceptionFor(DateTimeValue date)
	{
		CalendarException result = null;
		// Only the date part is matched, so the time of day does not change which exceptions
		// apply.
		date = date.getDate().copy();

		for (int i = 0, size = size(); i < size; i++)
		{
			CalendarException exception = this.getByIndex(i);
			if (exception.matches(date.copy()))
			{
				// Keeps whichever match sorts lowest; on a zero comparison the one earlier in
				// index order stays.
				if (result == null)
				{
					result = exception;
				}
				else if (CalendarExceptionComparator.getInstance().compareExceptions(exception, result) < 0)
				{
					result = exception;
				}
			}
		}

		return result;
	}

	public final boolean tryGetException(DateTimeValue date, CalendarException[] result)
	{
		result[0] = null;

		if (this.size() > 0 && !DateTimeValue.lessThan(date, this.getRangeStart()) && !DateTimeValue.greaterThan(date, this.getRangeEnd()))
		{
			if (!cache.tryGet(date.copy(), result))
			{
				result[0] = this.findExceptionFor(date.copy());
				// The result is stored even when it is null, so a date with no matching exception
				// is still put into the cache.
				cache.put(date.copy(), result[0]);
			}

			return result[0] != null;
		}

		return false;
	}

	private static final class CalendarExceptionComparator implements Comparator
	{
		private static final CalendarExceptionComparator instance = new CalendarExceptionComparator();
		private static final int[] typeOrder;

		static
		{
			// Keys are exception types and values their ranks; type 6 ranks 1, ahead of types 1
			// through 5, which rank 2 through 6.
			final Dictionary<Integer, Integer> map = new Dictionary<>();
			map.addItem(0, 0);
			map.addItem(6, 1);
			map.addItem(1, 2);
			map.addItem(2, 3);
			map.addItem(3, 4);
			map.addItem(4, 5);
			map.addItem(5, 6);
			map.addItem(7, 7);
			map.addItem(8, 8);
			typeOrder = buildTypeOrder(map);
		}

		public final int compareExceptions(CalendarException first, CalendarException second)
		{
			if (first == null)
			{
				return second == null ? 0 : -1;
			}
			else if (second == null)
			{
				return 1;
			}
			else if (first.getType() == second.getType())
			{
				return first.getStartRange().compareTo(second.getStartRange().copy());
			}
			else
			{
				// Ranks are distinct, so two different types never compare equal; for example type
				// 6 against type 1 gives -1.
				return typeOrder[first.getType()] < typeOrder[second.getType()] ? -1 : 1;
			}
		}

		@Override
		public int compare(Object x, Object y)
		{
			return this.compareExceptions((CalendarException) x, (CalendarException) y);
		}

		// Turns the type-to-rank map into an array indexed by exception type.
		private static int[] buildTypeOrder(Dictionary<Integer, Integer> map)
		{
			int max = -1;

			Iterator iterator = map.iterator();
			try
			{
				while (iterator.hasNext())
				{
					max = MathHelper.max(max, ((Integer) ((KeyValuePair) iterator.next()).getKey()).intValue());
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// With keys up to 8 the array has 9 slots, one per type from 0 to 8.
			final int[] result = new int[max + 1];

			Iterator iterator1 = map.iterator();
			try
			{
				while (iterator1.hasNext())
				{
					KeyValuePair item = (KeyValuePair) iterator1.next();
					result[((Integer) item.getKey()).intValue()] = (Integer) item.getValue();
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
				{
					((ClosableIterator) iterator1).dispose();
				}
			}

			return result;
		}

		public static CalendarExceptionComparator getInstance()
		{
			return instance;
		}
	}
}
