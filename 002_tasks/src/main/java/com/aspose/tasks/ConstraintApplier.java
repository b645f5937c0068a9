/*
 * Sets a non-summary task's constraint date from a constraint code. Codes -1, 0 and 1 reset the
 * date to DateTimeValue.MIN_VALUE, and codes 2, 4 and 5 fall back to the start date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ConstraintApplier {

    final void applyConstraint(Task task, int constraint) {
        // Summary tasks keep their constraint date whatever the code.
        if (task.get(Tsk.IS_SUMMARY.Clone()))
            return;
        switch (constraint) {
            case -1:
            case 0:
            case 1:
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), DateTimeValue.MIN_VALUE.copy());
                break;
            case 2:
            case 4:
            case 5: {
                // An existing constraint date is kept, and only an empty one is replaced by the
                // start date.
                DateTimeValue date = (task.isConstraintDateEmpty() ? task.getDateValue(Tsk.START) : task.getDateValue(Tsk.CONSTRAINT_DATE)).copy();
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
            break;
            // Any other code, such as 3 or anything above 5, falls back to the finish date
            // instead.
            default: {
                DateTimeValue date = (task.isConstraintDateEmpty() ? task.getDateValue(Tsk.FINISH) : task.getDateValue(Tsk.CONSTRAINT_DATE)).copy();
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
        }
    }

}
