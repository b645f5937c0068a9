package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class ConstraintDateSetter {
    final void setConstraintDate(Task task, int constraintType) {
        // Summary tasks keep their constraint date as it is.
        if (task.get(Tsk.IS_SUMMARY.Clone())) {
            return;
        }
        // Types 2, 4 and 5 take the start date, and any type not listed takes the finish date.
        // When scheduled dates are not used, the current constraint date is written back
        // unchanged.
        switch (constraintType) {
            case 2:
            case 4:
            case 5: {
                DateTicks date = task.useScheduledDatesForConstraint()
                        ? task.getDateTime(Tsk.START).copy()
                        : task.getDateTime(Tsk.CONSTRAINT_DATE).copy();
                task.setDateTime(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
                break;
            }
            // These types always reset the date to DateTicks.MIN_VALUE.
            case -1:
            case 0:
            case 1: {
                task.setDateTime(Tsk.CONSTRAINT_DATE.Clone(),
                        DateTicks.MIN_VALUE.copy());
                break;
            }
            default: {
                DateTicks date = task.useScheduledDatesForConstraint()
                        ? task.getDateTime(Tsk.FINISH).copy()
                        : task.getDateTime(Tsk.CONSTRAINT_DATE).copy();
                task.setDateTime(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
        }
    }
}
