package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 Constraint date updater by constraint type.
 */
class ConstraintDateUpdater
{
    /**
     Updates constraint date depending on date, type and previous values.
     @param t Task to update.
     @param value Constraint type.
     */
    final void applyConstraintDate(Task t, int value)
    {
        // Summary tasks keep their constraint date as it is.
        if (t.get(Tsk.IS_SUMMARY.Clone()))
        {
            return;
        }
        switch (value)
        {
            // Types -1, 0 and 1 clear the date, types 2, 4 and 5 take the start, and all others
            // take the finish.
            case -1: case 0: case 1:
                t.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), DateTimeValue.MIN_VALUE.copy());
                break;
            case 2: case 4: case 5:
                // When the task already has a constraint date, it is written back unchanged.
                DateTimeValue startValue = (t.isConstraintDateEmpty() ? t.getDateValue(Tsk.START) : t.getDateValue(Tsk.CONSTRAINT_DATE)).copy();
                t.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), startValue.copy());
                break;
            default:
                DateTimeValue finishValue = (t.isConstraintDateEmpty() ? t.getDateValue(Tsk.FINISH) : t.getDateValue(Tsk.CONSTRAINT_DATE)).copy();
                t.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), finishValue.copy());
                break;
        }
    }
}
