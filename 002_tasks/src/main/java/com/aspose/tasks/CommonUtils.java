/*
 * Collects static helpers used across the package: walking and filtering Iterable sources,
 * first-match searches, a recursive search over a task tree, percentage and scaling arithmetic on
 * numbers and durations, comparisons with a fixed tolerance, date helpers built around the OLE
 * Automation epoch, bit-flag tests and display formatting. Every loop over an iterator disposes it
 * in a finally block when it is a ClosableIterator, so callers need no cleanup even when a
 * callback throws or a search returns early. The filter and search helpers treat a null list as
 * empty and return an empty list or the type's default value instead of failing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class CommonUtils
{
	/**
	 * Calls preAlg, alg and postAlg on each item, in that order. Items before startIndex are
	 * skipped but still advance the counter, so each callback gets the item's position in the
	 * whole sequence. With startIndex 2 over [a, b, c], only c runs, with index 2. A negative
	 * startIndex runs every item.
	 */
	static <T> void runAlgorithm(Iterable<T> items, com.aspose.tasks.ITreeAlgorithm<T> action, int startIndex)
	{
		int index = 0;

		Iterator<T> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T item = iterator.next();
				if (index >= startIndex)
				{
					action.preAlg(item, index);

					action.alg(item, index);

					action.postAlg(item, index);
				}
				index++;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Returns a copy of the dictionary sorted by key. The keys are first collected into a separate
	 * list. Each key's value is then looked up and inserted into a SortedList whose capacity is
	 * the key count.
	 */
	static <T> com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, T> toSortedList(com.aspose.tasks.private_.collection.GenericDictionary<Integer, T> dictionary)
	{
		com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, T> result = new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, T>(dictionary.getKeys().size());

		com.aspose.tasks.private_.collections.ItemList<Integer> keys = new com.aspose.tasks.private_.collections.ItemList<Integer>();

		Iterator iterator = dictionary.getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				keys.addItem(TypeUtil.cast(iterator.next(), int.class).intValue());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		Iterator iterator0 = keys.iterator();
		try
		{
			while (iterator0.hasNext())
			{
				int item = TypeUtil.cast(iterator0.next(), int.class).intValue();
				result.addItem(item, dictionary.get_Item(item));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator0, ClosableIterator.class))
			{
				((ClosableIterator)iterator0).dispose();
			}
		}

		return result;
	}

	/// <summary>
	/// Scales the value by two constants, converts it to a time span and rounds it to two decimal places.
	/// </summary>
	static com.aspose.tasks.private_.runtime.ValueAccumulator toRoundedDecimal(com.aspose.tasks.private_.runtime.CostValue tenKEx)
	{
		// The product is converted to a double and then to a minutes value. Its total minutes are
		// rounded to two decimal places and wrapped as minutes again, so the result has at most
		// two decimal places of minutes.
		return com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(com.aspose.tasks.private_.Exceptions.MathHelper.round(com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(TypeUtil.toDouble(com.aspose.tasks.private_.runtime.CostValue.multiply(com.aspose.tasks.private_.runtime.CostValue.multiply(new com.aspose.tasks.private_.runtime.CostValue(com.aspose.tasks.StringDecoder.decode(new byte[]{})), tenKEx), new com.aspose.tasks.private_.runtime.CostValue(com.aspose.tasks.StringDecoder.decode(new byte[]{}))), 15)).getTotalMinutes(), 2, (short)1));
	}

	static boolean isSpecialNumber(com.aspose.tasks.private_.runtime.CostValue value)
	{
		// True only when the value exactly equals the CostValue maximum or minimum, which lets
		// callers tell these two extremes apart from ordinary amounts.
		return com.aspose.tasks.private_.runtime.CostValue.areEqual(value, com.aspose.tasks.private_.runtime.CostValue.MAX_VALUE) || com.aspose.tasks.private_.runtime.CostValue.areEqual(value, com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE);
	}

	/**
	 * Uses an absolute tolerance of 1e-7, and the difference is computed in float. Float spacing
	 * at 1.0 is already about 1.2e-7, so when both values have a magnitude of 1 or more, only
	 * identical values compare equal.
	 */
	static boolean isNearlyEqualFloat(float value1, float value2)
	{
		return com.aspose.tasks.private_.Exceptions.MathHelper.abs(value1 - value2) <= 1.e-07;
	}

	static boolean isNearlyEqualDouble(double value1, double value2)
	{
		// The tolerance is absolute and ignores magnitude: 0.10000001 and 0.1 compare equal, while
		// 1e9 and 1e9 + 0.001 do not.
		return com.aspose.tasks.private_.Exceptions.MathHelper.abs(value1 - value2) <= 1.e-07;
	}

	/**
	 * Returns a new list of the items for which matches.check is true, in iteration order. A null
	 * list gives an empty list, never null.
	 */
	static <T> com.aspose.tasks.private_.collections.ItemList<T> filterItems(Iterable<T> list, com.aspose.tasks.ICondition<T> matches)
	{
		com.aspose.tasks.private_.collections.ItemList<T> matching = new com.aspose.tasks.private_.collections.ItemList<T>();
		if (list == null)
		{
			return matching;
		}

		Iterator<T> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T e = iterator.next();
				if (matches.check(e))
				{
					matching.addItem(e);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return matching;
	}

	/**
	 * Keeps the same contract as filterItems: items stay in iteration order and a null input gives
	 * an empty list.
	 */
	static <T> com.aspose.tasks.private_.collections.ItemList<T> filterItemsByPredicate(Iterable<T> list, com.aspose.tasks.ICondition<T> matches)
	{
		com.aspose.tasks.private_.collections.ItemList<T> matching = new com.aspose.tasks.private_.collections.ItemList<T>();
		if (list == null)
		{
			return matching;
		}

		Iterator<T> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T e = iterator.next();
				if (matches.check(e))
				{
					matching.addItem(e);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return matching;
	}

	/// <summary>
	/// Finds first item in list, or returns default value.
	/// </summary>
	/// <param name="list">A list to search in - may be null.</param>
	/// <param name="matches">Matching condition.</param>
	/// <returns>First item that matches condition or the default value if none.</returns>
	static <T> T findFirstItem(Class<T> tCls, Iterable<T> list, com.aspose.tasks.ICondition matches)
	{
		// The raw ICondition checks each item as an Object, and the match is cast to T on return.
		// A null list and a list with no match both give TypeUtil.defaultValue(tCls), so the
		// result can't tell these two cases apart.
		if (list == null)
		{
			return (T)TypeUtil.defaultValue(tCls);
		}

		Iterator iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Object e = iterator.next();
				if (matches.check(e))
				{
					return (T)e;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return (T)TypeUtil.defaultValue(tCls);
	}

	/**
	 * Typed form of findFirstItem, with the same results for a null list and for no match.
	 */
	static <T> T findFirstItemByPredicate(Class<T> tCls, Iterable<T> list, com.aspose.tasks.ICondition<T> matches)
	{
		if (list == null)
		{
			return (T)TypeUtil.defaultValue(tCls);
		}

		Iterator<T> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T e = iterator.next();
				if (matches.check(e))
				{
					return e;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return (T)TypeUtil.defaultValue(tCls);
	}

	/// <summary>
	/// Finds first item that satisfies conditions, or returns default value.
	/// </summary>
	/// <param name="list">List to search into, may be null.</param>
	/// <param name="check">Condition to satisfy.</param>
	/// <returns>First item that satisfies condition, or the default value if none found.</returns>
	static <T> T findFirstMatchOrDefault(Class<T> tCls, Iterable<T> list, com.aspose.tasks.ICondition<T> check)
	{
		// Gives the same result as findFirstItemByPredicate: the first match in iteration order,
		// otherwise the default value for tCls.
		if (list == null)
		{
			return (T)TypeUtil.defaultValue(tCls);
		}

		Iterator<T> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T t = iterator.next();
				if (check.check(t))
				{
					return t;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return (T)TypeUtil.defaultValue(tCls);
	}

	/// <summary>
	/// Finds first (sub)task of task which satisfies given condition.
	/// </summary>
	/// <param name="task">Task to search into.</param>
	/// <param name="matches">Condition to satisfy.</param>
	/// <returns>First satisfying subtask or null if none found.</returns>
	static Task findTask(Task task, com.aspose.tasks.ICondition<Task> matches)
	{
		// Searches depth first, checking the task itself before its children, and searches each
		// child's whole subtree before the next child. So if the first child has a matching
		// grandchild and the second child also matches, the grandchild is returned. Recursion
		// depth equals the depth of the tree.
		if (matches.check(task))
		{
			return task;
		}

		Iterator iterator = task.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task child = (Task)iterator.next();
				Task childBroken = findTask(child, matches);
				if (childBroken != null)
				{
					return childBroken;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return null;
	}

	static com.aspose.tasks.private_.runtime.CostValue scaleNumber(com.aspose.tasks.private_.runtime.CostValue number, double multiplier)
	{
		// Computes number × multiplier / 100, treating multiplier as a percentage: 200 with 25
		// gives 50. The multiplier and the divisor are turned into decimals with
		// TypeUtil.toDecimal, using the arguments 14 and 9.
		return com.aspose.tasks.private_.runtime.CostValue.divide(com.aspose.tasks.private_.runtime.CostValue.multiply(number, TypeUtil.toDecimal(Double.valueOf(multiplier), 14)), TypeUtil.toDecimal(Integer.valueOf(100), 9));
	}

	static com.aspose.tasks.private_.runtime.ValueAccumulator scaleDuration(Duration duration, double multiplier)
	{
		// Passes the result of copy() instead of the duration's own value, because scaleDecimal
		// returns its argument itself when the multiplier is 100.
		return scaleDecimal(duration.getTimeSpanValue().copy(), multiplier);
	}

	static com.aspose.tasks.private_.runtime.ValueAccumulator scaleDecimal(com.aspose.tasks.private_.runtime.ValueAccumulator number, double multiplier)
	{
		// Double.MIN_VALUE is the smallest positive double, so this test and the next are true
		// only for exactly 100 and exactly zero. At 100 the input itself is returned; at zero the
		// shared ZERO constant is returned.
		if (com.aspose.tasks.private_.Exceptions.MathHelper.abs(multiplier - 100.0) < Double.MIN_VALUE)
		{
			return number;
		}

		if (com.aspose.tasks.private_.Exceptions.MathHelper.abs(multiplier) < Double.MIN_VALUE)
		{
			return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
		}

		// Any other multiplier scales the total minutes as a percentage and rounds to one decimal
		// place: 90 minutes at 50 gives 45.0, and 10 minutes at 33 gives 3.3.
		return com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes((com.aspose.tasks.private_.Exceptions.MathHelper.round(number.getTotalMinutes() * multiplier / 100.0, 1, (short)1)));
	}

	static double percentageOf(double num, double denom)
	{
		// Rounds num as a percentage of denom to three decimals, so 1 of 3 gives 33.333. A
		// denominator within 1e-7 of zero gives 0.0 instead of infinity or NaN.
		return isNearlyEqualDouble(denom, 0.0) ? 0.0 : com.aspose.tasks.private_.Exceptions.MathHelper.round(num / denom * 100.0, 3);
	}

	static double percentageOfDurations(Duration num, Duration denom)
	{
		// Both durations are compared in total minutes, so 30 minutes out of 2 hours gives 25.0.
		return percentageOf(num.getTimeSpanValue().getTotalMinutes(), denom.getTimeSpanValue().getTotalMinutes());
	}

	static double percentageOfDecimals(com.aspose.tasks.private_.runtime.ValueAccumulator num, com.aspose.tasks.private_.runtime.ValueAccumulator denom)
	{
		return percentageOf(num.getTotalMinutes(), denom.getTotalMinutes());
	}

	static com.aspose.tasks.private_.runtime.DateTimeValue oleEpochDate()
	{
		// Returns day zero of OLE Automation dates, which isEpochDate compares against.
		return new com.aspose.tasks.private_.runtime.DateTimeValue(1899, 12, 30);
	}

	static boolean hasBitFlag(byte data, int flag)
	{
		// Masking with 0xFF keeps the byte unsigned, and every bit of flag must be set. Data 0x83
		// gives true for flag 0x81 and false for flag 0x84, and a flag of 0 is always true.
		return (data & 0xFF & flag) == flag;
	}

	static boolean isLibraryPresent()
	{
		return com.aspose.tasks.private_.ms.System.Type.forName(com.aspose.tasks.StringDecoder.decode(new byte[]{})) != null;
	}

	public static boolean isLibraryAvailable()
	{
		return com.aspose.tasks.private_.ms.System.Type.forName(com.aspose.tasks.StringDecoder.decode(new byte[]{})) != null;
	}

	/**
	 * @return true if the platform id is 4, 5 or 6, false otherwise
	*/
	public static boolean isNotSpecialPlatform()
	{
		return !isSpecialPlatform();
	}

	public static boolean isSpecialPlatform()
	{
		// True when the platform id is none of 4, 5 and 6.
		return com.aspose.tasks.private_.runtime.Environment.getPlatform().getId() != 4 &&
          com.aspose.tasks.private_.runtime.Environment.getPlatform().getId() != 6 &&
          com.aspose.tasks.private_.runtime.Environment.getPlatform().getId() != 5;
	}

	static boolean isEpochDate(com.aspose.tasks.private_.runtime.DateTimeValue version)
	{
		// Only the date part of version is compared, so any time of day on the epoch day still
		// counts.
		return oleEpochDate().equals(version.getDate());
	}

	static com.aspose.tasks.private_.runtime.DateTimeValue copyDateTime(com.aspose.tasks.private_.runtime.DateTimeValue date)
	{
		// Only the fields from year to second are read from the input, so nothing finer than
		// seconds is carried into the new value.
		return new com.aspose.tasks.private_.runtime.DateTimeValue(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), date.getSecond(), 1L);
	}

	/**
	 * exception-free parse
	 * @param text text to parse
	 * @param result  result parsed to 
	 * @return true if the text was parsed, false otherwise
	*/
	static boolean tryParseInto(String text, com.aspose.tasks.private_.runtime.CalendarUid[] result)
	{
		// result is a one-element out array that always receives either the parsed CalendarUid or
		// the default value for that type. Only an IllegalArgumentException from the constructor
		// becomes false; any other exception propagates.
		if (text == null)
		{
			result[0] = (com.aspose.tasks.private_.runtime.CalendarUid)TypeUtil.defaultValue(com.aspose.tasks.private_.runtime.CalendarUid.class);
			return false;
		}

		try
		{
			result[0] = new com.aspose.tasks.private_.runtime.CalendarUid(text);
		}
		catch(IllegalArgumentException e)
		{

			result[0] = (com.aspose.tasks.private_.runtime.CalendarUid)TypeUtil.defaultValue(com.aspose.tasks.private_.runtime.CalendarUid.class);
			return false;
		}

		return true;
	}

	/**
	 * <summary>Is Duration of duration kind Zero or Unknown?</summary>
	*/
	static boolean isSpecialDuration(Duration d)
	{
		return ValueAccumulator.areEqual(d.getTimeSpanValue(), ValueAccumulator.ZERO) || ValueAccumulator.areEqual(d.getTimeSpanValue(), ValueAccumulator.ZERO);
	}

	static String toDisplayString(Object obj)
	{
		// Whole-valued doubles print without a fraction: 3.0 gives "3", and 2.00000001 also gives
		// "2". intValue saturates, so 1e10 lies far from its int value and goes through
		// DoubleUtils.toText. obj must be non-null, because every other type uses toString.
		if (obj instanceof Double)
		{
			Double d = (Double)obj;
			if (isNearlyEqualDouble(d.doubleValue() - d.intValue(), 0.0))
			{
				return String.valueOf(d.intValue());
			}
			else
			{
				return com.aspose.tasks.private_.Exceptions.DoubleUtils.toText(d);
			}
		}
		else
		{
			return obj.toString();
		}
	}

	/**
	 * <summary>Unboxes possibly null value.</summary>
	 * <returns>Returns the default value of type T if the value is null; otherwise the value itself.</returns>
	*/
	static <T> T defaultIfNull(T value, Class<T> tCls)
	{
		// Returns value when it is non-null, otherwise TypeUtil's default value for tCls, cast to
		// tCls.
		return value != null ? value : TypeUtil.cast(TypeUtil.defaultValue(tCls), tCls);
	}

}
