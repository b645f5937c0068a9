/*
 * Orders tasks so that null comes before non-null and active tasks come before inactive ones.
 * Tasks with different parent UIDs are ordered by TaskWbsComparator. Siblings are ordered by later
 * finish first, then by ID through IntParser.compare.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;
import java.util.Objects;

class TaskComparator implements Comparator {
    private final TaskWbsComparator fallbackComparator = new TaskWbsComparator();

    /**
     * Two nulls are equal, and the same reference returns 0 before any attribute is read.
     */
    public final int compareTasks(Task task, Task task2) {
        if (task == null) {
            return task2 == null ? 0 : -1;
        } else if (task2 == null) {
            return 1;
        } else {
            if (ObjectEquality.referenceEquals(task, task2)) {
                return 0;
            }
            // Only one side being active settles the order; if both or neither are active, the
            // comparison continues.
            if (NullableBool.to_Boolean(task.get(Tsk.IS_ACTIVE.Clone()))) {
                if (!NullableBool.to_Boolean(task2.get(Tsk.IS_ACTIVE.Clone()))) {
                    return -1;
                }
            } else if (NullableBool.to_Boolean(task2.get(Tsk.IS_ACTIVE.Clone()))) {
                return 1;
            }
            if (!Objects.equals(task.getParentTask().get(Tsk.UID.Clone()), task2.getParentTask().get(Tsk.UID.Clone()))) {
                return this.fallbackComparator.compareTasks(task, task2);
            }
            // Siblings: later finish first, then by ID
            int a = MathHelper.sign(task2.getValue(Tsk.FINISH).getTicks() - task.getValue(Tsk.FINISH).getTicks());
            if (a == 0) {
                a = IntParser.compare(task.get(Tsk.ID.Clone()).intValue(), (Object) task2.get(Tsk.ID.Clone()));
            }
            return a;
        }
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Both arguments are cast to Task, so any other type throws ClassCastException.
        return compareTasks((Task) obj, (Task) obj2);
    }
}
