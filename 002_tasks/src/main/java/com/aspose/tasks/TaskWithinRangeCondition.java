package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;

class TaskWithinRangeCondition implements ICondition {
	private final DateValue startLimit;
	private final DateValue finishLimit;

	public TaskWithinRangeCondition(DateValue start, DateValue finish) {
		startLimit=new DateValue();
		finishLimit=new DateValue();
		start.copyTo(startLimit);
		finish.copyTo(finishLimit);
	}

	
	public final boolean matches(Task task) {
		DateValue taskStart=task.getDateValue(Tsk.START).toDateValue();
		DateValue taskFinish=(DateValue.isEqual(task.getDateValue(Tsk.FINISH), DateValue.EMPTY) ? DateValue.DEFAULT_FINISH : task.getDateValue(Tsk.FINISH)).toDateValue();
		return DateValue.isOnOrBefore(taskStart, finishLimit) && DateValue.isOnOrAfter(taskFinish, startLimit);
	}
	
	@Override
	public boolean check(Object t) {
		return matches((Task) t);
	}
}
