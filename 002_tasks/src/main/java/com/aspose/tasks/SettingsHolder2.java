package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class SettingsHolder2 implements PointProvider {
    private ValueAccumulator duration = new ValueAccumulator();

    /**
     * Gets a copy of the cumulative duration.
     *
     * @return The cumulative duration.
     */
    public final ValueAccumulator getDuration() {
        return duration.copy();
    }

    /**
     * Sets the cumulative duration to a copy of the given value.
     *
     * @param value The cumulative duration.
     */
    public final void setDuration(ValueAccumulator value) {
        duration = value.copy();
    }

    private DateTimeValue start = new DateTimeValue();

    /**
     * Gets a copy of the start date.
     *
     * @return The start date.
     */
    @Override
    public final DateTimeValue getStart() {
        return start.copy();
    }

    /**
     * Sets the start date to a copy of the given value.
     *
     * @param value The start date.
     */
    public final void setStart(DateTimeValue value) {
        start = value.copy();
    }
}
