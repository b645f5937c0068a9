/*
 * Accepts tasks whose start-to-finish span overlaps a fixed date range, with both ends of the
 * range inclusive.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class TaskRangeCondition implements ICondition {
    private final DateTimeValue startRange = new DateTimeValue();
    private final DateTimeValue finishRange = new DateTimeValue();

    public TaskRangeCondition(DateTimeValue start, DateTimeValue finish) {
        start.copyTo(startRange);
        finish.copyTo(finishRange);
    }

    // A task without a finish date is treated as open-ended.
    public final boolean inRange(Task task) {
        DateTimeValue start = task.getDateValue(Tsk.START).copy();
        DateTimeValue finish = DateTimeValue.areEqual(
                task.getDateValue(Tsk.FINISH),
                DateTimeValue.MIN_VALUE)
                ? DateTimeValue.MAX_VALUE.copy()
                : task.getDateValue(Tsk.FINISH).copy();
        // Example: a range from 10 to 20 accepts a task running from 18 to 25, since 18 ≤ 20 and
        // 25 ≥ 10. The same range rejects a task running from 21 to 30, since 21 > 20.
        return DateTimeValue.lessOrEqual(start, finishRange) &&
                DateTimeValue.greaterOrEqual(finish, startRange);
    }

	@Override
	public boolean check(Object element)
	{
		return inRange((Task)element);
	}
}
