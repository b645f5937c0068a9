package com.aspose.tasks;

import com.aspose.tasks.private_.types.DateValue;
import com.aspose.tasks.private_.types.Duration;

final class OriginWeight extends SettingsHolder2 {
    private double weight;
    private Duration origin = new Duration();

    public OriginWeight(Duration snapshot, DateValue settings, Duration origin, double weight) {
        setSnapshot(snapshot.copy());
        setSettings(settings.copy());
        setOrigin(origin.copy());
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
        return origin.copy();
    }

    public final void setOrigin(Duration value) {
        origin = value.copy();
    }
}
