/*
 * Orders tasks for display. Nulls come first, then active tasks before inactive ones. Tasks whose
 * parent UIDs differ are ordered by WbsComparator, and siblings by later finish first, then by
 * ascending ID. compare casts both arguments to Task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;

/**
 * This class is used to give the tasks order by sorting tasks or else
 */
class TaskOrderComparer implements Comparator {
    private final WbsComparator parentComparer = new WbsComparator();

    public final int compareTasks(Task x, Task y) {
        if (x == null)
            return y == null
                    ? 0
                    : -1;
        if (y == null)
            return 1;
        if (ObjectEquality.referenceEquals(x, y))
            return 0;
        // active tasks come before inactive ones
        if (NullableBool.to_Boolean(x.get(Tsk.IS_ACTIVE.Clone()))) {
            if (!NullableBool.to_Boolean(y.get(Tsk.IS_ACTIVE.Clone())))
                return -1;
        } else if (NullableBool.to_Boolean(y.get(Tsk.IS_ACTIVE.Clone())))
            return 1;
        // Both tasks need a parent task here, since getParentTask's result is dereferenced
        // directly.
        if (x.getParentTask().get(Tsk.UID.Clone()) !=
                y.getParentTask().get(Tsk.UID.Clone()))
            return this.parentComparer.compareWbs(x, y);
        // same parent: later finish first, then by ID
        int result =
                MathHelper.sign(y.getDateValue(Tsk.FINISH).getTicks() - x.getDateValue(Tsk.FINISH).getTicks());
        return result != 0
                ? result
                : IntParser.compare(x.get(Tsk.ID.Clone()).intValue(), y.get(Tsk.ID.Clone()).intValue());
    }

    @Override
    public int compare(Object x, Object y) {
        return compareTasks((Task)x, (Task)y);
    }
}
