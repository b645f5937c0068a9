package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;

class PropertyKeys
{
	public static final ConvertingKey<Integer, Byte, Integer> integerKey = new Key<>((byte)0, Integer.class).toConvertingKey();

	public static final ConvertingKey<Double, Byte, Double> doubleKey = new Key<>((byte)1, Double.class).toConvertingKey();

	public static final ConvertingKey<CurrencyValue, Byte, CurrencyValue> currencyKeyTwo = new Key<>((byte)2, CurrencyValue.class).toConvertingKey();

	public static final ConvertingKey<DateValue, Byte, DateValue> dateKeyThree = new Key<>((byte)3, DateValue.class).toConvertingKey();

	public static final ConvertingKey<CurrencyValue, Byte, CurrencyValue> currencyKeyFour = new Key<>((byte)4, CurrencyValue.class).toConvertingKey();

	public static final ConvertingKey<CurrencyValue, Byte, CurrencyValue> currencyKeyFive = new Key<>((byte)5, CurrencyValue.class).toConvertingKey();

	public static final ConvertingKey<CurrencyValue, Byte, CurrencyValue> currencyKeySix = new Key<>((byte)6, CurrencyValue.class).toConvertingKey();

	public static final ConvertingKey<CurrencyValue, Byte, CurrencyValue> currencyKeySeven = new Key<>((byte)7, CurrencyValue.class).toConvertingKey();
}
