/*
 * Orders tasks by ID. When built for outline order, it compares weight first and uses ID only to
 * break ties. A null task sorts before any task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

final class TaskIdComparator implements Comparator
{
	private final boolean outlineOrder;

	public TaskIdComparator()
	{
		this(false);
	}

	public TaskIdComparator(final boolean outlineOrder)
	{
		this.outlineOrder = outlineOrder;
	}

	public final int compareTasks(final Task task, final Task task2)
	{
		// Two nulls compare equal, which keeps the ordering consistent for sorts.
		if (task == null && task2 == null)
		{
			return 0;
		}
		if (task == null)
		{
			return -1;
		}
		if (task2 == null)
		{
			return 1;
		}
		final int i = task.get(Tsk.ID.Clone()).intValue();
		final int j = task2.get(Tsk.ID.Clone()).intValue();
		if (!this.outlineOrder)
		{
			return IntParser.compare(i, j);
		}
		final int weightComparison = DoubleUtils.compare(task.getWeight(), task2.getWeight());
		return (weightComparison != 0) ? weightComparison : IntParser.compare(i, j);
	}

	@Override
	public int compare(final Object o, final Object o2)
	{
		// Both arguments are cast to Task, so any other type throws ClassCastException.
		return this.compareTasks((Task)o, (Task)o2);
	}
}
