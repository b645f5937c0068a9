package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class TaskRangeCondition implements ICondition {
    private final DateTicks startRange = new DateTicks();
    private final DateTicks finishRange = new DateTicks();

    /**
     * The bounds are copied in, so later changes to the values passed in do not affect the
     * condition.
     */
    public TaskRangeCondition(DateTicks start, DateTicks finish) {
        start.copyTo(startRange);
        finish.copyTo(finishRange);
    }

    // A task without a finish date is treated as open-ended.
    public final boolean inRange(Task task) {
        DateTicks start = task.getDateTime(Tsk.START).copy();
        DateTicks finish = DateTicks.areEqual(
                task.getDateTime(Tsk.FINISH),
                DateTicks.MIN_VALUE)
                ? DateTicks.MAX_VALUE.copy()
                : task.getDateTime(Tsk.FINISH).copy();
        // Overlap test with inclusive ends: a task running from day 3 to day 5 matches a range
        // from day 5 to day 9.
        return DateTicks.lessOrEqual(start, finishRange) &&
                DateTicks.greaterOrEqual(finish, startRange);
    }

	@Override
	public boolean check(Object element)
	{
		return inRange((Task)element);
	}
}
