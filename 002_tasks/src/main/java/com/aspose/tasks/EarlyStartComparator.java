/*
 * Orders tasks by early start in descending order: a later start compares as smaller, so sorting
 * puts it first. Nulls come before any task, and the same task or equal starts give 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

class EarlyStartComparator implements Comparator
{
	public final int compareEarlyStart(Task a, Task b)
	{
		if (a == null && b == null)
		{
			return 0;
		}

		if (a == null)
		{
			return -1;
		}

		if (b == null)
		{
			return 1;
		}

		if (ObjectEquality.referenceEquals(a, b))
		{
			return 0;
		}

		if (DateTimeValue.greaterThan(a.getDateValue(Tsk.EARLY_START), b.getDateValue(Tsk.EARLY_START)))
		{
			return -1;
		}

		return DateTimeValue.lessThan(a.getDateValue(Tsk.EARLY_START.Clone()),
			b.getDateValue(Tsk.EARLY_START.Clone())) ? 1 : 0;
	}

	@Override
	public int compare(java.lang.Object a, java.lang.Object b)
	{
		return compareEarlyStart((Task) a, (Task) b);
	}
}
