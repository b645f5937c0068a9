package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Duration;

abstract class SettingsHolder2 implements PointProvider {
    private Duration snapshot = new Duration();

    /**
     * Gets a copy of the snapshot.
     *
     * @return The snapshot.
     */
    public final Duration getSnapshot() {
        return snapshot.copy();
    }

    /**
     * Sets the snapshot to a copy of the given value.
     *
     * @param value The snapshot.
     */
    public final void setSnapshot(Duration value) {
        snapshot = value.copy();
    }

    private DateValue settings = new DateValue();

    /**
     * Gets a copy of the settings value.
     *
     * @return The settings value.
     */
    @Override
    public final DateValue getPoint() {
        return settings.copy();
    }

    /**
     * Sets the settings value to a copy of the given value.
     *
     * @param value The settings value.
     */
    public final void setSettings(DateValue value) {
        settings = value.copy();
    }
}
