package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * An amount of work together with the date up to which it was summed.
 */
final class DatedWork {
    private ValueAccumulator value = ValueAccumulator.ZERO.copy();
    private DateTimeValue date = DateTimeValue.MIN_VALUE.copy();

    public DatedWork() {
    }

    public DatedWork(ValueAccumulator value, DateTimeValue date) {
        this.value = value.copy();
        this.date = date.copy();
    }

    /**
     * Gets the summed work.
     */
    public final ValueAccumulator getValue() {
        return value.copy();
    }
}
