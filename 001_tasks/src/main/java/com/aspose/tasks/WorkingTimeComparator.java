package com.aspose.tasks;

import com.aspose.tasks.private_.system.IntMath;

import java.util.Comparator;

class WorkingTimeComparator implements Comparator
{
	private static final WorkingTimeComparator instance = new WorkingTimeComparator();

	private WorkingTimeComparator()
	{
	}

	public final int compareTimes(WorkingTime x, WorkingTime y)
	{
		if (x == null)
		{
			return y == null ? 0 : -1;
		}
		return y == null ? 1 : IntMath.toInt(x.getFromTime().getTimeOfDay() - y.getFromTime().getTimeOfDay());
	}

	public static WorkingTimeComparator getInstance()
	{
		return instance;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareTimes((WorkingTime) o1, (WorkingTime) o2);
	}
}
