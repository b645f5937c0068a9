/*
 * Shared typed keys, each built from a byte code and a value class and exposed as its
 * ValueKeyMapping, with codes 0 to 7 each used once. Code 0 carries Integer, 1 carries Double and
 * 3 carries DateTimeValue. Codes 2 and 4 through 7 all carry CostValue, so for those five the
 * code, not the type, tells them apart.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class PropertyKeys
{
	public static final ValueKeyMapping<Integer, Byte, Integer> integerKey = new Key<>((byte)0, Integer.class).getMapping();

	public static final ValueKeyMapping<Double, Byte, Double> doubleKey = new Key<>((byte)1, Double.class).getMapping();

	public static final ValueKeyMapping<CostValue, Byte, CostValue> currencyKeyTwo = new Key<>((byte)2, CostValue.class).getMapping();

	public static final ValueKeyMapping<DateTimeValue, Byte, DateTimeValue> dateKeyThree = new Key<>((byte)3, DateTimeValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Byte, CostValue> currencyKeyFour = new Key<>((byte)4, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Byte, CostValue> currencyKeyFive = new Key<>((byte)5, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Byte, CostValue> currencyKeySix = new Key<>((byte)6, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Byte, CostValue> currencyKeySeven = new Key<>((byte)7, CostValue.class).getMapping();
}
