package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ConstraintDateSetter {
    final void setConstraintDate(Task task, int constraintType) {
        // Summary tasks keep their constraint date as it is.
        if (task.get(Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        // Types 2, 4 and 5 take the start date, and any type not listed takes the finish date.
        // When the task already has a constraint date, it is written back
        // unchanged.
        switch (constraintType) {
            case 2:
            case 4:
            case 5: {
                DateTimeValue date = task.isConstraintDateEmpty()
                        ? task.getDateValue(Tsk.START).copy()
                        : task.getDateValue(Tsk.CONSTRAINT_DATE).copy();
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
                break;
            }
            // These types always reset the date to DateTicks.MIN_VALUE.
            case -1:
            case 0:
            case 1: {
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(),
                        DateTimeValue.MIN_VALUE.copy());
                break;
            }
            default: {
                DateTimeValue date = task.isConstraintDateEmpty()
                        ? task.getDateValue(Tsk.FINISH).copy()
                        : task.getDateValue(Tsk.CONSTRAINT_DATE).copy();
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
        }
    }
}
