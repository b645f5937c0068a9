/*
 * Defines typed keys that pair a numeric code with the Java class of the value stored under it.
 * The codes are 0 to 6, 9 and 10. The two DateTimeValue keys use codes 3 and 1 and the two
 * Duration keys use 9 and 4, so only the code separates keys of the same type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class TaskFieldKeys {
	public static final ValueKeyMapping<Integer, Integer, Integer> integerKey = new Key<>(Integer.valueOf(2), Integer.class).build();
	public static final ValueKeyMapping<CostValue, Integer, CostValue> costKey = new Key<>(Integer.valueOf(5), CostValue.class).build();
	public static final ValueKeyMapping<Duration, Integer, Duration> durationKeyA = new Key<>(Integer.valueOf(9), Duration.class).build();
	public static final ValueKeyMapping<Byte, Integer, Byte> byteKey = new Key<>(Integer.valueOf(10), Byte.class).build();
	public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> dateTimeKeyA = new Key<>(Integer.valueOf(3), DateTimeValue.class).build();
	public static final ValueKeyMapping<Double, Integer, Double> doubleKey = new Key<>(Integer.valueOf(6), Double.class).build();
	public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> dateTimeKeyB = new Key<>(Integer.valueOf(1), DateTimeValue.class).build();
	public static final ValueKeyMapping<String, Integer, String> stringKey = new Key<>(Integer.valueOf(0), String.class).build();
	public static final ValueKeyMapping<Duration, Integer, Duration> durationKeyB = new Key<>(Integer.valueOf(4), Duration.class).build();
}
