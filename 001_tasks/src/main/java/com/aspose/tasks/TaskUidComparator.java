/*
 * Orders tasks by UID ascending, with null tasks placed before all non-null ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

final class TaskUidComparator implements Comparator
{
	public final int compareTasks(Task task1, Task task2)
	{
		if (task1 == null && task2 == null)
			return 0;

		if (task1 == null)
			return -1;

		if (task2 == null)
			return 1;

		return IntParser.compare(
			(task1.get(Tsk.UID.Clone())).intValue(),
			(task2.get(Tsk.UID.Clone())).intValue());
	}

	@Override
	public int compare(Object x, Object y)
	{
		// Arguments that are not Task objects cause a ClassCastException.
		return compareTasks((Task)x, (Task)y);
	}
}
