package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

class ConstraintApplier {

    final void applyConstraint(Task task, int constraint) {
        if (task.get(Tsk.IS_SUMMARY.Clone()))
            return;
        switch (constraint) {
            case -1:
            case 0:
            case 1:
                task.setDate(Tsk.CONSTRAINT_DATE.Clone(), DateValue.EMPTY.copy());
                break;
            case 2:
            case 4:
            case 5: {
                DateValue date = (task.hasConstraintDate() ? task.getDate(Tsk.START) : task.getDate(Tsk.CONSTRAINT_DATE)).copy();
                task.setDate(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
            break;
            default: {
                DateValue date = (task.hasConstraintDate() ? task.getDate(Tsk.FINISH) : task.getDate(Tsk.CONSTRAINT_DATE)).copy();
                task.setDate(Tsk.CONSTRAINT_DATE.Clone(), date.copy());
            }
        }
    }

}
