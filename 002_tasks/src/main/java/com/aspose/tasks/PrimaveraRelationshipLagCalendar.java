package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** Indicates the calendar to use with the relationship lag duration.*/
public final class PrimaveraRelationshipLagCalendar extends EnumHelper {
    static {
        register(
                new SimpleEnum(PrimaveraRelationshipLagCalendar.class, Integer.class) {
                    {
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Predecessor));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Successor));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Calendar24Hour));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Default));
                    }
                });
    }

    private PrimaveraRelationshipLagCalendar() {
    }

    /**
     * Use the predecessor activity's calendar.
     */
    public static final int Predecessor = 0;
    /**
     * Use the successor activity's calendar.
     */
    public static final int Successor = 1;
    /**
     * Use a 24-hour calendar.
     */
    public static final int Calendar24Hour = 2;
    /**
     * Use the default calculation method.
     */
    public static final int Default = 3;
}
