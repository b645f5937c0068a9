package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class RateScaleType extends EnumHelper {
    /**
     * Costs are prorated using the minute as the basic unit of time.
     */
    public static final int Minute = 1;
    /**
     * Costs are prorated using the hour as the basic unit of time.
     */
    public static final int Hour = 2;
    /**
     * Costs are prorated using the day as the basic unit of time.
     */
    public static final int Day = 3;
    /**
     * Costs are prorated using the week as the basic unit of time.
     */
    public static final int Week = 4;
    /**
     * Costs are prorated using the month as the basic unit of time.
     */
    public static final int Month = 5;
    /**
     * Costs are prorated using the quarter (three months) as the basic unit of time.
     */
    public static final int Quarter = 6;
    /**
     * Costs are prorated using the year as the basic unit of time.
     */
    public static final int Year = 7;

    /**
     *   The scale type is not specified.
     */
    public static final int Undefined =  0;

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(RateScaleType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
                add(StringDecoder.decode(new byte[]{}), 3L);
                add(StringDecoder.decode(new byte[]{}), 4L);
                add(StringDecoder.decode(new byte[]{}), 5L);
                add(StringDecoder.decode(new byte[]{}), 6L);
                add(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    /**
     * Initializes a new instance of the RateScaleType class.
     */
    private RateScaleType() {
    }
}
