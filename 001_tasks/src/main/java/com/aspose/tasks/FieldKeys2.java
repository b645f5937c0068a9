/*
 * Holds seven shared typed key mappings, each pairing an integer key with the class of value
 * stored under it: string, cost, double, two date-time keys, 32-bit integer and duration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class FieldKeys2 {
    public static final ValueKeyMapping<String, Integer, String> stringKey = new Key<>(Integer.valueOf(0), String.class).getMapping();
    public static final ValueKeyMapping<CostValue, Integer, CostValue> costValueKey = new Key<>(Integer.valueOf(6), CostValue.class).getMapping();
    public static final ValueKeyMapping<Double, Integer, Double> resourceKey = new Key<>(Integer.valueOf(3), Double.class).getMapping();
    /**
     * Keys 0 through 6 are each used once. The two DateTimeValue mappings differ only in their
     * key, 2 here and 1 below.
     */
    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> dateTimeValueKey = new Key<>(Integer.valueOf(2), DateTimeValue.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> integer32Key = new Key<>(Integer.valueOf(4), Integer.class).getMapping();
    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> alternateDateTimeValueKey = new Key<>(Integer.valueOf(1), DateTimeValue.class).getMapping();
    public static final ValueKeyMapping<Duration, Integer, Duration> durationKey = new Key<>(Integer.valueOf(5), Duration.class).getMapping();
}
