package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;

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
		if (ObjectHelper.referenceEquals(x, y))
		{
			return 0;
		}
		if (DateTicks.lt_InlineOperator(x.get(Tsk.LATE_FINISH), y.get(Tsk.LATE_FINISH)))
		{
			return -1;
		}
		if (DateTicks.gt_InlineOperator(x.get(Tsk.LATE_FINISH), y.get(Tsk.LATE_FINISH)))
		{
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object x, Object y)
	{
		return compareLateFinish((Task)x, (Task)y);
	}
}
