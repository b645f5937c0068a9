package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;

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

		if (ObjectHelper.referenceEquals(a, b))
		{
			return 0;
		}

		if (DateTicks.greaterThan(a.getDateTicks(Tsk.EARLY_START), b.getDateTicks(Tsk.EARLY_START)))
		{
			return -1;
		}

		return DateTicks.lessThan(a.getDateTicks(Tsk.EARLY_START.Clone()),
			b.getDateTicks(Tsk.EARLY_START.Clone())) ? 1 : 0;
	}

	@Override
	public int compare(java.lang.Object a, java.lang.Object b)
	{
		return compareEarlyStart((Task) a, (Task) b);
	}
}
