/*
 * Adds a weight and an origin accumulator to the duration and start kept by SettingsHolder2. Every
 * accumulator passes through copy() when it is stored or returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class OriginWeight extends SettingsHolder2 {
    private double weight;
    private ValueAccumulator origin = new ValueAccumulator();

    /**
     * A null snapshot, settings or origin throws NullPointerException at its copy() call, leaving
     * the object partly set.
     */
    public OriginWeight(ValueAccumulator snapshot, DateTimeValue settings, ValueAccumulator origin, double weight) {
        setDuration(snapshot.copy());
        setStart(settings.copy());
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

    public final ValueAccumulator getOrigin() {
        return origin.copy();
    }

    public final void setOrigin(ValueAccumulator value) {
        origin = value.copy();
    }
}
