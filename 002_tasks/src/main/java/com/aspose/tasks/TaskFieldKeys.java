/*
 * Declares typed field keys, each pairing an integer index with a value type: String,
 * DateTimeValue, Integer, Duration, CostValue and Double. Indexes 0 to 6, 9 and 10 are used, and
 * no key uses 7 or 8. Each constant is the mapping obtained from a new Key for that index and
 * type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

class TaskFieldKeys {
    /**
     * Two keys share the Integer type and two share each of DateTimeValue and Duration; only their
     * indexes tell them apart.
     */
    public static final ValueKeyMapping<Integer, Integer, Integer> integerFieldTwo = new Key<>(2, Integer.class).getMapping();

    public static final ValueKeyMapping<CostValue, Integer, CostValue> resourceFieldFive = new Key<>(5, CostValue.class).getMapping();

    public static final ValueKeyMapping<Duration, Integer, Duration> durationFieldNine = new Key<>(9, Duration.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> integerFieldTen = new Key<>(10, Integer.class).getMapping();

    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> resourceFieldThree = new Key<>(3, DateTimeValue.class).getMapping();
    public static final ValueKeyMapping<Double, Integer, Double> doubleFieldSix = new Key<>(6, Double.class).getMapping();

    public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> resourceFieldOne = new Key<>(1, DateTimeValue.class).getMapping();

    public static final ValueKeyMapping<String, Integer, String> textFieldZero = new Key<>(0, String.class).getMapping();

    public static final ValueKeyMapping<Duration, Integer, Duration> durationFieldFour = new Key<>(4, Duration.class).getMapping();
}
