/*
 * Orders tasks for sorting: nulls come first, then tasks are compared by ID. When built with
 * useSecondaryKey, getScale is compared first and ID only breaks ties. The untyped compare casts
 * both arguments to Task, so any other element type throws ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

final class TaskComparator2 implements Comparator {
    private final boolean useSecondaryKey;

    public TaskComparator2() {
        this(false);
    }

    public TaskComparator2(boolean useSecondaryKey) {
        this.useSecondaryKey = useSecondaryKey;
    }

    public final int compareTasks(Task x, Task y) {
        if (x == null && y == null)
            return 0;
        if (x == null)
            return -1;
        if (y == null)
            return 1;
        // Try compare by ID first
        int xID = (int) x.get(Tsk.ID.Clone());
        int yID = (int) y.get(Tsk.ID.Clone());
        // Without the secondary key the scale is never read, and equal IDs compare as equal.
        if (!useSecondaryKey)
            return IntParser.compare(xID, yID);
        double xOutLine = x.getScale();
        double yOutLine = y.getScale();
        // Then try compare by scale
        int scaleComparing = DoubleUtils.compare(xOutLine, yOutLine);
        if (scaleComparing != 0)
            return scaleComparing;
        return IntParser.compare(xID, yID);
    }

    @Override
    public int compare(Object x, Object y) {
        return compareTasks((Task) x, (Task) y);
    }
}
