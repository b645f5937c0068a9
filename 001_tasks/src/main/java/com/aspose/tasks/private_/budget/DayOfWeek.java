/*
 * Keeps day-of-week numbers as int constants rather than an enum, and registers the same name and
 * value pairs with EnumHelper when the class initializes. Reading these constants from another
 * class does not by itself run that registration, because Java inlines compile-time constants.
 */
package com.aspose.tasks.private_.budget;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Days of the week, numbered as {@code DateTimeValue.getDayOfWeek()} gives them (Sunday is 0).
 */
public final class DayOfWeek {
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                add("Sunday", 0L);
                add("Monday", 1L);
                add("Tuesday", 2L);
                add("Wednesday", 3L);
                add("Thursday", 4L);
                add("Friday", 5L);
                add("Saturday", 6L);
            }
        });
    }

    private DayOfWeek() {
    }

    public static final int Sunday = 0;
    public static final int Monday = 1;
    public static final int Tuesday = 2;
    public static final int Wednesday = 3;
    public static final int Thursday = 4;
    public static final int Friday = 5;
    public static final int Saturday = 6;
}
