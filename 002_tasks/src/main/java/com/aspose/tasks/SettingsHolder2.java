package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class SettingsHolder2 implements PointProvider {
    private ValueAccumulator snapshot = new ValueAccumulator();

    /**
     * Gets a copy of the snapshot.
     *
     * @return The snapshot.
     */
    public final ValueAccumulator getSnapshot() {
        return snapshot.copy();
    }

    /**
     * Sets the snapshot to a copy of the given value.
     *
     * @param value The snapshot.
     */
    public final void setSnapshot(ValueAccumulator value) {
        snapshot = value.copy();
    }

    private DateTimeValue settings = new DateTimeValue();

    /**
     * Gets a copy of the settings value.
     *
     * @return The settings value.
     */
    @Override
    public final DateTimeValue getPoint() {
        return settings.copy();
    }

    /**
     * Sets the settings value to a copy of the given value.
     *
     * @param value The settings value.
     */
    public final void setSettings(DateTimeValue value) {
        settings = value.copy();
    }
}
