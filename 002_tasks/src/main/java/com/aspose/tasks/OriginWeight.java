package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.types.Duration;

final class OriginWeight extends SettingsHolder2 {
    private double weight;
    private Duration origin = new Duration();

    public OriginWeight(Duration snapshot, DateTimeValue settings, Duration origin, double weight) {
        setSnapshot(snapshot.Clone());
        setSettings(settings.copy());
        setOrigin(origin.Clone());
        setWeight(weight);
    }

    public OriginWeight() {
    }

    public final double getWeight() {
        return weight;
    }

    public final void setWeight(double value) {
        weight = value;
    }

    public final Duration getOrigin() {
        return origin.Clone();
    }

    public final void setOrigin(Duration value) {
        origin = value.Clone();
    }
}
