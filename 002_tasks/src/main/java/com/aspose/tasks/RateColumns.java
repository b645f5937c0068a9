package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;

class RateColumns
{
	public static final ValueConverterEntry<Integer, Integer, Integer> rateId = new Key<>(0, Integer.class).toEntry();

	public static final ValueConverterEntry<Double, Integer, Double> maxUnits = new Key<>(1, Double.class).toEntry();

	public static final ValueConverterEntry<Money, Integer, Money> standardRate = new Key<>(2, Money.class).toEntry();

	public static final ValueConverterEntry<DateTicks, Integer, DateTicks> startDate = new Key<>(3, DateTicks.class).toEntry();

	public static final ValueConverterEntry<Money, Integer, Money> rateOne = new Key<>(4, Money.class).toEntry();

	public static final ValueConverterEntry<Money, Integer, Money> rateTwo = new Key<>(5, Money.class).toEntry();

	public static final ValueConverterEntry<Money, Integer, Money> rateThree = new Key<>(6, Money.class).toEntry();

	public static final ValueConverterEntry<Money, Integer, Money> rateFour = new Key<>(7, Money.class).toEntry();
}
