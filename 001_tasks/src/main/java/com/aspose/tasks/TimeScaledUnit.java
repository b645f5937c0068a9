/*
 * Base for time-scaled units, each holding a tick accumulator, a start time and an item list.
 * FindByStart is a condition that selects units whose start time equals a given one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;

abstract class TimeScaledUnit
{
	public ValueAccumulator tickCounter = new ValueAccumulator();

	public DateTimeValue startTime = new DateTimeValue();

	public ItemList resourceBag = new ItemList();

	public static class FindByStart implements ICondition
	{
		private DateTimeValue start;
		
		FindByStart(DateTimeValue start)
		{
			// The condition keeps its own DateTimeValue, filled from the argument by copyTo,
			// rather than holding the caller's instance.
			this.start = new DateTimeValue();
			start.copyTo(this.start);
		}

		public FindByStart(Date start)
		{
			// A java.util.Date is first turned into a DateTimeValue by fromDate, then handled by
			// the other constructor.
			this(DateTimeValue.fromDate(start));
		}

		@Override
		public boolean check(Object e)
		{
			// Any object that is not a TimeScaledUnit, including null, fails the match.
			TimeScaledUnit unit = TypeUtil.as(e, TimeScaledUnit.class);
			if (unit == null)
				return false;
			return DateTimeValue.areEqual(this.start, unit.startTime);
		}
	}
}
