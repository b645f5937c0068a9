/*
 * Orders tasks: null first, active before inactive, tasks under different parents by WBS, and
 * tasks under the same parent by finish date with the latest first, then by ascending ID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Comparator;

class TaskFinishComparator implements Comparator {
    private final WbsComparator wbsComparator = new WbsComparator();

    /**
     * Compares two tasks by their activity, their parent and their finish date.
     *
     * @return returns int.
     */
    public final int compareTasks(Task xTask, Task yTask) {
        // Two nulls compare equal, and a null sorts before any task.
        if (xTask == null) {
            return (yTask == null) ? 0 : -1;
        }
        if (yTask == null) {
            return 1;
        }

        if (ObjectEquality.referenceEquals(xTask, yTask)) {
            return 0;
        }

        if (NullableBool.to_Boolean(xTask.get(Tsk.IS_ACTIVE.Clone()))) {
            if (!NullableBool.to_Boolean(yTask.get(Tsk.IS_ACTIVE.Clone()))) {
                return -1;
            }
        } else if (NullableBool.to_Boolean(yTask.get(Tsk.IS_ACTIVE.Clone()))) {
            return 1;
        }

        // When the parents' UIDs differ, the order comes from WbsComparator alone.
        if (xTask.getParentTask().get(Tsk.UID.Clone()) != yTask.getParentTask().get(Tsk.UID.Clone())) {
            return wbsComparator.compareWbs(xTask, yTask);
        } else {
            // sign(y - x) puts the later finish first: finishes of 200 and 100 ticks for x and y
            // give -1, so x sorts first.
            int num = MathHelper.sign(yTask.getDateValue(Tsk.FINISH).getTicks() - xTask.getDateValue(Tsk.FINISH).getTicks());

            if (num == 0) {
                // Equal finishes fall back to ID, with the lower ID first.
                num = IntParser.compare(xTask.get(Tsk.ID.Clone()).intValue(), yTask.get(Tsk.ID.Clone()).intValue());
            }

            return num;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        // Entry point for the raw Comparator; arguments that are not Tasks raise
        // ClassCastException.
        return compareTasks((Task) first, (Task) second);
    }
}
