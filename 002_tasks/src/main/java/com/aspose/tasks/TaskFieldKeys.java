package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;

class TaskFieldKeys {
    public static final ValueConverterEntry<Integer, Integer, Integer> integerFieldTwo = new Key<>(2, Integer.class).asEntry();

    public static final ValueConverterEntry<Money, Integer, Money> resourceFieldFive = new Key<>(5, Money.class).asEntry();

    public static final ValueConverterEntry<Duration, Integer, Duration> durationFieldNine = new Key<>(9, Duration.class).asEntry();
    public static final ValueConverterEntry<Integer, Integer, Integer> integerFieldTen = new Key<>(10, Integer.class).asEntry();

    public static final ValueConverterEntry<DateTicks, Integer, DateTicks> resourceFieldThree = new Key<>(3, DateTicks.class).asEntry();
    public static final ValueConverterEntry<Double, Integer, Double> doubleFieldSix = new Key<>(6, Double.class).asEntry();

    public static final ValueConverterEntry<DateTicks, Integer, DateTicks> resourceFieldOne = new Key<>(1, DateTicks.class).asEntry();

    public static final ValueConverterEntry<String, Integer, String> textFieldZero = new Key<>(0, String.class).asEntry();

    public static final ValueConverterEntry<Duration, Integer, Duration> durationFieldFour = new Key<>(4, Duration.class).asEntry();
}
