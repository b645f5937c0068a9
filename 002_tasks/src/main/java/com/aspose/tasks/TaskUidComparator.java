/*
 * Orders tasks by their integer UID, placing null before any task and treating two nulls as equal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

/**
 * Orders tasks by UID; null sorts before any task.
 */
final class TaskUidComparator implements Comparator {
    public final int compareTasks(Task a, Task b) {
        if ((a == null) && (b == null)) {
            return 0;
        }
        else if (a == null) {
            return -1;
        }
        else if (b == null) {
            return +1;
        }

        return IntParser.compare(a.get(Tsk.UID.Clone()).intValue(), b.get(Tsk.UID.Clone()).intValue());
    }

    @Override
    public int compare(Object p0, Object p1) {
        // This is a raw Comparator, so a non-Task argument fails the cast with ClassCastException.
        return compareTasks((Task) p0, (Task) p1);
    }

}
