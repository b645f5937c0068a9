/*
 * Orders tasks by their LATE_START date from latest to earliest. A date equal to a
 * default-constructed DateTimeValue is placed after any other date, and null tasks come before
 * non-null ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

class LateStartComparator implements Comparator
{
	public final int compareLateStart(Task x, Task y)
	{
		if (x == null && y == null)
		{
			return 0;
		}
		if (x == null)
		{
			return -1;
		}
		if (y == null)
		{
			return 1;
		}
		if (ObjectEquality.referenceEquals(x, y))
		{
			return 0;
		}
		// Equal dates, two default dates included, return 0 before any ordering check runs.
		if (DateTimeValue.areEqual(x.getDateValue(Tsk.LATE_START), y.getDateValue(Tsk.LATE_START)))
		{
			return 0;
		}
		// With x later than y and x not the default date, the result is -1, so x comes first; the
		// reversed signs make the order descending.
		if (DateTimeValue.greaterThan(x.getDateValue(Tsk.LATE_START), y.getDateValue(Tsk.LATE_START))
				&& DateTimeValue.notEqual(x.getDateValue(Tsk.LATE_START), new DateTimeValue()))
		{
			return -1;
		}
		if (DateTimeValue.lessThan(x.getDateValue(Tsk.LATE_START), y.getDateValue(Tsk.LATE_START))
				&& DateTimeValue.notEqual(y.getDateValue(Tsk.LATE_START), new DateTimeValue()))
		{
			return 1;
		}
		// These last two checks cover a default date on the larger side. They put that task after
		// the other one, not before it.
		if (DateTimeValue.greaterThan(x.getDateValue(Tsk.LATE_START), y.getDateValue(Tsk.LATE_START))
				&& DateTimeValue.areEqual(x.getDateValue(Tsk.LATE_START), new DateTimeValue()))
		{
			return 1;
		}
		if (DateTimeValue.lessThan(x.getDateValue(Tsk.LATE_START), y.getDateValue(Tsk.LATE_START))
				&& DateTimeValue.areEqual(y.getDateValue(Tsk.LATE_START), new DateTimeValue()))
		{
			return -1;
		}
		return 0;
	}

	@Override
	public int compare(Object x, Object y)
	{
		return compareLateStart((Task)x, (Task)y);
	}
}
