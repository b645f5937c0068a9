/*
 * Tests whether a task's start-to-finish span overlaps a fixed date range, whose limits are copied
 * into the condition's own DateTimeValue instances at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class TaskWithinRangeCondition implements ICondition {
	private final DateTimeValue startLimit;
	private final DateTimeValue finishLimit;

	public TaskWithinRangeCondition(DateTimeValue start, DateTimeValue finish) {
		startLimit=new DateTimeValue();
		finishLimit=new DateTimeValue();
		start.copyTo(startLimit);
		finish.copyTo(finishLimit);
	}

	
	public final boolean matches(Task task) {
		DateTimeValue taskStart=task.getDateValue(Tsk.START).copy();
		// A finish equal to MIN_VALUE is treated as open-ended; for example, a range from day 10
		// to day 20 matches a task from day 5 to day 12 but not one that starts on day 21.
		DateTimeValue taskFinish=(DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE) ? DateTimeValue.MAX_VALUE : task.getDateValue(Tsk.FINISH)).copy();
		return DateTimeValue.lessOrEqual(taskStart, finishLimit) && DateTimeValue.greaterOrEqual(taskFinish, startLimit);
	}
	
	@Override
	public boolean check(Object t) {
		return matches((Task) t);
	}
}
