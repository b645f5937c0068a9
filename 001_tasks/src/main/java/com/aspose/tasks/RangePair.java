/*
 * Value type holding a start and an end moment, both owned by the instance and filled by copying,
 * with an inclusive containment test and value equality.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

class RangePair extends StructBase
{
	private final DateTimeValue start = new DateTimeValue();
	private final DateTimeValue end = new DateTimeValue();

	public RangePair()
	{
	}

	/**
	 * Takes the end before the start; the arguments are copied in, so later changes to them do not
	 * affect this pair.
	 */
	public RangePair(DateTimeValue endValue, DateTimeValue startValue)
	{
		this();
		endValue.copyTo(end);
		startValue.copyTo(start);
	}

	public RangePair copy()
	{
		RangePair clone = new RangePair();
		copyTo(clone);
		return clone;
	}

	public void copyTo(RangePair target)
	{
		end.copyTo(target.end);
		start.copyTo(target.start);
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	public final boolean covers(DateTimeValue value)
	{
		// Both bounds are inclusive, so a value equal to the start or to the end is covered.
		return DateTimeValue.lessOrEqual(value, getEnd()) &&
			DateTimeValue.greaterOrEqual(value, start);
	}

	public final boolean matches(RangePair other)
	{
		return getEnd().equals(other.getEnd().copy()) && getStart().equals(other.getStart().copy());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}

		// Requires the exact class, so an instance of a subclass never equals a RangePair.
		return TypeUtil.isExactType(obj, RangePair.class) &&
			matches(TypeUtil.cast(obj, RangePair.class).copy());
	}

	public final DateTimeValue getStart()
	{
		return start;
	}

	public final DateTimeValue getEnd()
	{
		return end;
	}

	@Override
	public int hashCode()
	{
		// Multiplication binds tighter than XOR, so this is the end hash times 397, XORed with the
		// start hash.
		return getEnd().hashCode() * 397 ^ getStart().hashCode();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((RangePair) obj);
	}
}
