/*
 * Singleton comparator that orders working times by start ticks, with null values sorted before
 * any non-null value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Comparator;

class WorkingTimeComparator implements Comparator
{
	private static final WorkingTimeComparator INSTANCE = new WorkingTimeComparator();

	private WorkingTimeComparator()
	{
	}

	public final int compareStart(WorkingTime x, WorkingTime y)
	{
		if (x == null)
		{
			return y == null ? 0 : -1;
		}
		else
		{
			// Takes the sign of the tick difference, so the result is always -1, 0 or 1 whatever
			// the size of the gap.
			return y == null ? 1 : MathHelper.sign(x.getStart().getTicks() - y.getStart().getTicks());
		}
	}

	public static WorkingTimeComparator getInstance()
	{
		return INSTANCE;
	}

	@Override
	public int compare(Object x, Object y)
	{
		// Arguments that are not WorkingTime instances cause a ClassCastException.
		return compareStart((WorkingTime)x, (WorkingTime)y);
	}
}
