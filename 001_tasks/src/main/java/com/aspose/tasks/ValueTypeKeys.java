/*
 * Defines shared key mappings, one for each byte code from 0 through 7, each tied to the value
 * class its key carries. Code 0 uses Integer, code 1 Double, code 3 DateTimeValue, and codes 2 and
 * 4 through 7 CostValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class ValueTypeKeys {
	/**
	 * Each mapping is built once, when the class initializes, from a new Key, and every caller
	 * shares that one instance.
	 */
	public static final ValueKeyMapping<Integer, Byte, Integer> integerKey = new Key<Integer, Byte>((byte)0, Integer.class).getMapping();
	public static final ValueKeyMapping<Double, Byte, Double> doubleKey = new Key<Double, Byte>((byte)1, Double.class).getMapping();
	public static final ValueKeyMapping<CostValue, Byte, CostValue> firstDurationKey = new Key<CostValue, Byte>((byte)2, CostValue.class).getMapping();
	public static final ValueKeyMapping<DateTimeValue, Byte, DateTimeValue> timeSpanKey = new Key<DateTimeValue, Byte>((byte)3, DateTimeValue.class).getMapping();
	public static final ValueKeyMapping<CostValue, Byte, CostValue> secondDurationKey = new Key<CostValue, Byte>((byte)4, CostValue.class).getMapping();
	public static final ValueKeyMapping<CostValue, Byte, CostValue> thirdDurationKey = new Key<CostValue, Byte>((byte)5, CostValue.class).getMapping();
	public static final ValueKeyMapping<CostValue, Byte, CostValue> fourthDurationKey = new Key<CostValue, Byte>((byte)6, CostValue.class).getMapping();
	public static final ValueKeyMapping<CostValue, Byte, CostValue> fifthDurationKey = new Key<CostValue, Byte>((byte)7, CostValue.class).getMapping();
}
