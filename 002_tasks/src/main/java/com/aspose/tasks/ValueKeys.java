package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;

class ValueKeys {
    public static final ValueConverterEntry<String, Integer, String> stringKey = new Key<>(0, String.class).asEntry();
    public static final ValueConverterEntry<Money, Integer, Money> costKey = new Key<>(6, Money.class).asEntry();
    public static final ValueConverterEntry<Double, Integer, Double> doubleKey = new Key<>(3, Double.class).asEntry();
    public static final ValueConverterEntry<DateTicks, Integer, DateTicks> startDateKey =
            new Key<>(2, DateTicks.class).asEntry();
    public static final ValueConverterEntry<Integer, Integer, Integer> integerKey =
            new Key<>(4, Integer.class).asEntry();
    public static final ValueConverterEntry<DateTicks, Integer, DateTicks> finishDateKey =
            new Key<>(1, DateTicks.class).asEntry();
    public static final ValueConverterEntry<Duration, Integer, Duration> durationKey =
            new Key<>(5, Duration.class).asEntry();
}
