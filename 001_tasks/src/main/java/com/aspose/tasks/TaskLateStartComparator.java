package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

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
        if (ObjectEquality.referenceEquals(x, y)) {
            return 0;
        }

        // Late start dates of both tasks
        DateTimeValue xStart = x.getDateValue(Tsk.LATE_START).copy();
        DateTimeValue yStart = y.getDateValue(Tsk.LATE_START).copy();

        // Equals
        if (DateTimeValue.areEqual(xStart, yStart)) {
            return 0;
        }

        // X is earlier and has a start value
        if (DateTimeValue.lessThan(xStart, yStart)
                && DateTimeValue.notEqual(xStart, DateTimeValue.MIN_VALUE)) {
            return -1;
        }

        // Y is earlier and has a start value
        if (DateTimeValue.greaterThan(xStart, yStart)
                && DateTimeValue.notEqual(yStart, DateTimeValue.MIN_VALUE)) {
            return 1;
        }

        // X has start value of 'NA', Y has valid value
        if (DateTimeValue.lessThan(xStart, yStart)
                && DateTimeValue.areEqual(xStart, DateTimeValue.MIN_VALUE)) {
            return 1;
        }

        // Y has start value of 'NA', X has valid value
        if (DateTimeValue.greaterThan(xStart, yStart)
                && DateTimeValue.areEqual(yStart, DateTimeValue.MIN_VALUE)) {
            return -1;
        }

        return 0;
    }

    @Override
    public int compare(final Object x, final Object y) {
        return compareLateStart((Task) x, (Task) y);
    }
}
