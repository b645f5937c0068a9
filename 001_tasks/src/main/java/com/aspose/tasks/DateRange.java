/*
 * Holds a start and end ValueAccumulator pair with copy, clone and value-equality support. copy()
 * is called on each end whenever it is set, read or copied to another range. Two ranges are equal
 * when both ends match under ValueAccumulator.areEqual.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class DateRange extends com.aspose.tasks.private_.lang.AbstractDrawable
{
	private ValueAccumulator start = new ValueAccumulator();

	public final ValueAccumulator getStart()
	{
		return start.copy();
	}
	private void setStart(ValueAccumulator value)
	{
		start = value.copy();
	}

	public DateRange(ValueAccumulator start, ValueAccumulator end)
	{
		this();
		setStart(start.copy());
		setEnd(end.copy());
	}

	private ValueAccumulator end = new ValueAccumulator();

	private void setEnd(ValueAccumulator value)
	{
		end = value.copy();
	}

	public DateRange()
	{
	}

	public void copyTo(DateRange dst)
	{
		// Assigns dst's private fields directly, so it works on any DateRange without going
		// through setters.
		dst.start = start.copy();
		dst.end = end.copy();
	}

	public DateRange duplicate()
	{
		DateRange res = new DateRange();
		copyTo(res);
		return res;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null gives false, the same instance gives true, and any non-DateRange gives false, all
		// before the ends are compared.
		if (ObjectEquality.referenceEquals(obj, null))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(obj, this))
		{
			return true;
		}
		if (!TypeUtil.isInstance(obj, DateRange.class))
		{
			return false;
		}
		return sameRange((DateRange)obj);
	}

	private boolean sameRange(DateRange value)
	{
		return ValueAccumulator.areEqual(value.start, start) && ValueAccumulator.areEqual(value.end, end);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object v)
	{
		// v must be a DateRange, or the cast fails.
		copyTo((DateRange)v);
	}
}
