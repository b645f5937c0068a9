/*
 * Singleton comparator that orders working times by start time of day, with null before any value;
 * arguments that are not WorkingTime fail the cast in compare.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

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
		return y == null ? 1 : MathHelper.toInt(x.getFromTime().getTimeOfDay() - y.getFromTime().getTimeOfDay());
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
