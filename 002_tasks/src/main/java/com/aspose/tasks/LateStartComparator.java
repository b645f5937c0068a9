package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;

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
		if (ObjectHelper.referenceEquals(x, y))
		{
			return 0;
		}
		if (DateTicks.eq_InlineOperator(x.get(Tsk.LATE_START), y.get(Tsk.LATE_START)))
		{
			return 0;
		}
		if (DateTicks.gt_InlineOperator(x.get(Tsk.LATE_START), y.get(Tsk.LATE_START))
				&& DateTicks.ne_InlineOperator(x.get(Tsk.LATE_START), new DateTicks()))
		{
			return -1;
		}
		if (DateTicks.lt_InlineOperator(x.get(Tsk.LATE_START), y.get(Tsk.LATE_START))
				&& DateTicks.ne_InlineOperator(y.get(Tsk.LATE_START), new DateTicks()))
		{
			return 1;
		}
		if (DateTicks.gt_InlineOperator(x.get(Tsk.LATE_START), y.get(Tsk.LATE_START))
				&& DateTicks.eq_InlineOperator(x.get(Tsk.LATE_START), new DateTicks()))
		{
			return 1;
		}
		if (DateTicks.lt_InlineOperator(x.get(Tsk.LATE_START), y.get(Tsk.LATE_START))
				&& DateTicks.eq_InlineOperator(y.get(Tsk.LATE_START), new DateTicks()))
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
