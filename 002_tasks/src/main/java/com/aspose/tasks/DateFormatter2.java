/*
 * Base class for formatters of one date part; apply stores two indexes that subclasses read while
 * formatting, so apply must be called before format.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Formats one part of a date for a format token. apply sets the two indexes a part may depend on (the first
 * day of the week, the start of the fiscal year) before format is called.
 */
abstract class DateFormatter2 {
    /**
     * Both indexes stay 0 until apply is called.
     */
    private int startIndex;
    private int endIndex;

    void apply(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    int getStartIndex() {
        return startIndex;
    }

    int getEndIndex() {
        return endIndex;
    }

    abstract String format(DateTimeValue date);
}
