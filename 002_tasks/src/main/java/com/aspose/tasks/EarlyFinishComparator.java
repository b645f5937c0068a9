package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;

import java.util.Comparator;

class EarlyFinishComparator implements Comparator
{
	public final int compareEarlyFinish(Task a, Task b)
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

		if (DateTicks.lessThan(a.getDateTicks(Tsk.EARLY_FINISH),
			b.getDateTicks(Tsk.EARLY_FINISH)))
		{
			return -1;
		}

		if (DateTicks.greaterThan(a.getDateTicks(Tsk.EARLY_FINISH),
			b.getDateTicks(Tsk.EARLY_FINISH)))
		{
			return 1;
		}

		if (!a.getParentTask().equals(b.getParentTask()))
		{
			return new WbsComparator().compareWbs(a, b);
		}

		if (DateTicks.greaterThan(a.getDateTicks(Tsk.EARLY_START), b.getDateTicks(Tsk.EARLY_START)))
		{
			return 1;
		}

		if (DateTicks.lessThan(a.getDateTicks(Tsk.EARLY_START), b.getDateTicks(Tsk.EARLY_START)))
		{
			return -1;
		}

		return 0;
	}

	@Override
	public int compare(java.lang.Object a, java.lang.Object b)
	{
		return compareEarlyFinish((Task) a, (Task) b);
	}
}
