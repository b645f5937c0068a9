/*
 * Value holding a start and an end ValueAccumulator. Every constructor, copy and getter copies the
 * values, so no holder shares state with a caller. Two ranges are equal when both ends compare
 * equal through ValueAccumulator.areEqual.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class TimeRange extends com.aspose.tasks.private_.runtime.StructBase {
	private ValueAccumulator end ;
	private ValueAccumulator start ;

	public TimeRange(ValueAccumulator start, ValueAccumulator end) {
		// The no-argument constructor runs first and sets both ends to empty accumulators, which
		// the setters then replace with copies.
		this();
		setStart(start.copy());
		setEnd(end.copy());
	}

	public TimeRange()
			{
		end = new ValueAccumulator();
		start = new ValueAccumulator();
	}

	public TimeRange copy() {
		TimeRange range = new TimeRange();

		copyInto(range);

		return range;
	}

	public void copyInto(TimeRange target)
			{
		target.start = start.copy();
		target.end = end.copy();
	}

	@Override
	public boolean equals(Object obj) {
		// Null and objects of other types compare unequal; the same instance compares equal before
		// any field check.
		if (ObjectEquality.referenceEquals(obj, null))
			return false;
		if (ObjectEquality.referenceEquals(obj, this))
			return true;

		if (!TypeUtil.isInstance(obj, TimeRange.class))
			return false;

		return isSameRange((TimeRange) obj);
	}

	private boolean isSameRange(TimeRange other) {
		return ValueAccumulator.areEqual(other.start,start) && ValueAccumulator.areEqual(other.end,end);
	}

	private void setEnd(ValueAccumulator value) {
		end = value.copy();
	}

	public final ValueAccumulator getStart() {
		// A copy is returned, so changes the caller makes do not reach this range.
		return start.copy();
	}

	private void setStart(ValueAccumulator value) {
		start = value.copy();
	}
	
	@Override
	public Object Clone(){return copy();}
	@Override
	public void CloneTo(Object dst){copyInto((TimeRange)dst);}
}
