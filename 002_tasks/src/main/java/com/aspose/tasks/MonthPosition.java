package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Specifies the week of the month relative to other weeks.

 * This class does not directly provide access to an internal {@code int} value, however the
 * members can be used to map {@code int} values to friendly names.

*/
public final class MonthPosition {
    /**
     * Specifies an undefined month value.

    */
    public static final int Undefined = -1;

    /**
     * Specifies the first occurrence of the day in the month.

    */
    public static final int First = 0;

    /**
     * Specifies the second occurrence of the day in the month.

    */
    public static final int Second = 1;

    /**
     * Specifies the third occurrence of the day in the month.

    */
    public static final int Third = 2;

    /**
     * Specifies the fourth occurrence of the day in the month.

    */
    public static final int Fourth = 3;

    /**
     * Specifies the last occurrence of the day in the month.

    */
    public static final int Last = 4;

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(MonthPosition.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), Undefined);
                add(StringDecoder.decode(new byte[]{}), First);
                add(StringDecoder.decode(new byte[]{}), Second);
                add(StringDecoder.decode(new byte[]{}), Third);
                add(StringDecoder.decode(new byte[]{}), Fourth);
                add(StringDecoder.decode(new byte[]{}), Last);
            }
        });
    }

    private MonthPosition() {
    }
}
