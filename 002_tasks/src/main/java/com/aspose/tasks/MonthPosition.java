package com.aspose.tasks;

import com.aspose.tasks.private_.util.EnumBase;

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
        EnumBase.register(new EnumBase.ConstantBinder(MonthPosition.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), Undefined);
                addConstant(StringDecoder.decodeString(new byte[]{}), First);
                addConstant(StringDecoder.decodeString(new byte[]{}), Second);
                addConstant(StringDecoder.decodeString(new byte[]{}), Third);
                addConstant(StringDecoder.decodeString(new byte[]{}), Fourth);
                addConstant(StringDecoder.decodeString(new byte[]{}), Last);
            }
        });
    }

    private MonthPosition() {
    }
}
