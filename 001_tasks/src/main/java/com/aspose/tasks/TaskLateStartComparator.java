package com.aspose.tasks;

import com.aspose.tasks.private_.core.DateTimeValue;
import com.aspose.tasks.private_.core.ValueComparer;

import java.util.Comparator;

class TaskLateStartComparator implements Comparator {
    public final int compareLateStart(Task x, Task y) {
        // Both are null
        if (x == null && y == null) {
            return 0;
        }

        // x is null
        if (x == null) {
            return -1;
        }

        // y is null
        if (y == null) {
            return 1;
        }

        // Equal tasks
        if (ValueComparer.areSame(x, y)) {
            return 0;
        }

        // Late start dates of both tasks
        DateTimeValue xStart = x.getValuesOfTask(Tsk.LATE_START).toDateTime();
        DateTimeValue yStart = y.getValuesOfTask(Tsk.LATE_START).toDateTime();

        // Equals
        if (DateTimeValue.isEqual(xStart, yStart)) {
            return 0;
        }

        // X is earlier and has a start value
        if (DateTimeValue.isLess(xStart, yStart)
                && DateTimeValue.isNotEqual(xStart, DateTimeValue.NA)) {
            return -1;
        }

        // Y is earlier and has a start value
        if (DateTimeValue.isGreater(xStart, yStart)
                && DateTimeValue.isNotEqual(yStart, DateTimeValue.NA)) {
            return 1;
        }

        // X has start value of 'NA', Y has valid value
        if (DateTimeValue.isLess(xStart, yStart)
                && DateTimeValue.isEqual(xStart, DateTimeValue.NA)) {
            return 1;
        }

        // Y has start value of 'NA', X has valid value
        if (DateTimeValue.isGreater(xStart, yStart)
                && DateTimeValue.isEqual(yStart, DateTimeValue.NA)) {
            return -1;
        }

        return 0;
    }

    @Override
    public int compare(final Object x, final Object y) {
        return compareLateStart((Task) x, (Task) y);
    }
}
