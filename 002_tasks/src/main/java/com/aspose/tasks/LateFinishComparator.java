/*
 * Orders tasks by late finish date, earliest first. Null tasks come before any task, and a task
 * compares equal to itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

class LateFinishComparator implements Comparator
{
	public final int compareLateFinish(Task x, Task y)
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
		if (DateTimeValue.lessThan(x.getLateFinishDate(), y.getLateFinishDate()))
		{
			return -1;
		}
		if (DateTimeValue.greaterThan(x.getLateFinishDate(), y.getLateFinishDate()))
		{
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object x, Object y)
	{
		// The raw Comparator casts each argument to Task, so an argument of another type throws
		// ClassCastException.
		return compareLateFinish((Task)x, (Task)y);
	}
}
