/*
 * Holds the start and finish of one working part, plus an index that only copy carries along.
 * Every constructor, getter and setter passes the dates through copy(), and getWork asks the given
 * calendar for the work between them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * One working part of a split task or assignment: the time from its start to its finish.
 */
public class SplitPart {
    private DateTimeValue startValue;
    private DateTimeValue finishValue;
    private final int index;

    SplitPart(DateTimeValue start, DateTimeValue finish) {
        // The two-argument constructor uses index 0.
        this(start, finish, 0);
    }

    SplitPart(DateTimeValue start, DateTimeValue finish, int index) {
        this.startValue = start.copy();
        this.finishValue = finish.copy();
        this.index = index;
    }

    final DateTimeValue getStartValue() {
        return startValue.copy();
    }

    final void setStartValue(DateTimeValue value) {
        startValue = value.copy();
    }

    final DateTimeValue getFinishValue() {
        return finishValue.copy();
    }

    final void setFinishValue(DateTimeValue value) {
        finishValue = value.copy();
    }

    /**
     * A part counts as empty only when its start and finish are equal; a part whose finish is
     * before its start is not empty.
     */
    final boolean isEmpty() {
        return DateTimeValue.areEqual(startValue, finishValue);
    }

    /**
     * The working time of the part on the given calendar; a null override calendar counts on the calendar itself.
     */
    final ValueAccumulator getWork(Calendar calendar, Calendar override) {
        return calendar.getWorkBetween(startValue, finishValue, override);
    }

    final SplitPart copy() {
        return new SplitPart(startValue, finishValue, index);
    }
}
