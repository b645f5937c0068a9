/*
 * Matches tasks whose date span overlaps a window. A task passes when it starts no later than the
 * window's finish and finishes no earlier than the window's start, and check casts each row to
 * Task before testing it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class BoundsCondition implements  ICondition{
    private final DateTimeValue finishLimit = new DateTimeValue();
    private final DateTimeValue startLimit = new DateTimeValue();
    // each bound is checked against the opposite date of the task
    public BoundsCondition(DateTimeValue startLimit, DateTimeValue finishLimit) {
        startLimit.copyTo(this.finishLimit);
        finishLimit.copyTo(this.startLimit);
    }
    public final boolean matchesTask(Task task) {
        DateTimeValue startDate = task.getDateValue(Tsk.START).copy();
        // A finish equal to MIN_VALUE is treated as MAX_VALUE, so such a task passes the finish
        // test for any window. Example: with a window from 1 to 10, a task from 5 to 20 passes,
        // while a task starting at 12 fails.
        DateTimeValue finishDate = DateTimeValue.areEqual(task.getValueInternal(Tsk.FINISH), DateTimeValue.MIN_VALUE) ? DateTimeValue.MAX_VALUE: task.getValueInternal(Tsk.FINISH);
        finishDate = finishDate.copy();
        return DateTimeValue.lessOrEqual(startDate, this.startLimit) && DateTimeValue.greaterOrEqual(finishDate, this.finishLimit);
    }
    @Override
    public boolean check(Object rowData) {return matchesTask((Task)rowData);
    }
}
