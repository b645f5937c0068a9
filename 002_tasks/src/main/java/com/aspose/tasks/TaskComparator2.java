/*
 * Orders tasks: nulls first, then active tasks before inactive ones. Tasks under different parents
 * are compared by TaskWbsComparator, and siblings by start time and then by ID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

class TaskComparator2 implements Comparator {
	
	private final TaskWbsComparator parentComparator;
	
	public final int compareTasks(Task a, Task b)
	{
		if (a == null)
		{
			return (b == null) ? 0 : -1;
		}
		if (b == null)
		{
			return 1;
		}
		if (ObjectEquality.referenceEquals(a, b))
		{
			return 0;
		}
		if (NullableBool.to_Boolean(a.get(Tsk.IS_ACTIVE.Clone())))
		{
			if (!NullableBool.to_Boolean(b.get(Tsk.IS_ACTIVE.Clone())))
			{
				return -1;
			}
		}
		else if (NullableBool.to_Boolean(b.get(Tsk.IS_ACTIVE.Clone())))
		{
			return 1;
		}
		// Parents are compared by UID, and only tasks that pass this check reach the start-date
		// comparison.
		if (a.getParentTask().get(Tsk.UID.Clone()) != b.getParentTask().get(Tsk.UID.Clone()))
		{
			return this.parentComparator.compareTasks(a, b);
		}
		// The tick difference is reduced to -1, 0 or 1, and equal starts fall back to comparing
		// the two IDs.
		int comparison = MathHelper.sign(a.getDateValue(Tsk.START).getTicks() - b.getDateValue(Tsk.START).getTicks());
		if (comparison == 0)
		{
			comparison = IntParser.compare(a.get(Tsk.ID.Clone()).intValue(), (Object) b.get(Tsk.ID.Clone()));
		}
		return comparison;
	}

    @Override
    public int compare(Object x, Object y) {
        return compareTasks((Task)x, (Task)y);
    }

    public TaskComparator2()
	{
		this.parentComparator = new TaskWbsComparator();
	}
}
