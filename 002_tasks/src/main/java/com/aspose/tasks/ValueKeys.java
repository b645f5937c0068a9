/*
 * Defines typed key mappings, each pairing a slot number with the value type kept in that slot:
 * string, finish date, start date, double, integer, duration and cost.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

/**
 * Slots 0 through 6 are each used exactly once, so no two keys share a slot.
 */
class ValueKeys {
    public static final ValueKeyMapping<String, Integer, String> stringKey = new Key<>(0, String.class).getMapping();
    public static final ValueKeyMapping<CostValue, Integer, CostValue> costKey = new Key<>(6, CostValue.class).getMapping();
    public static final ValueKeyMapping<Double, Integer, Double> doubleKey = new Key<>(3, Double.class).getMapping();
    /**
     * Start date sits in slot 2 and finish date in slot 1, so the declaration order does not
     * follow slot order.
     */
    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> startDateKey =
            new Key<>(2, DateTimeValue.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> integerKey =
            new Key<>(4, Integer.class).getMapping();
    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> finishDateKey =
            new Key<>(1, DateTimeValue.class).getMapping();
    public static final ValueKeyMapping<Duration, Integer, Duration> durationKey =
            new Key<>(5, Duration.class).getMapping();
}
