package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** Indicates the percent complete type.*/
public final class PrimaveraPercentCompleteType extends EnumHelper {
    static {
        register(
                new SimpleEnum(PrimaveraPercentCompleteType.class, Integer.class) {
                    {
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(None));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Duration));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Physical));
                        this.add(
                                StringDecoder.decode(new byte[]{}),
                                (long) (int) Integer.valueOf(Units));
                    }
                });
    }

    private PrimaveraPercentCompleteType() {
    }

    /**
     * The percent complete is not based on a specific type.
     */
    public static final int None = 0;
    /**
     * The percent complete is based on the duration.
     */
    public static final int Duration = 1;
    /**
     * The percent complete is based on the physical percent complete.
     */
    public static final int Physical = 2;
    /**
     * The percent complete is based on the units.
     */
    public static final int Units = 3;
}
