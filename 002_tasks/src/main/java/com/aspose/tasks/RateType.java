package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class RateType extends EnumHelper
{
    /**
     * Cost rate table A.
     */
    public static final int A = 0;
    /**
     * Cost rate table B.
     */
    public static final int B = 1;
    /**
     * Cost rate table C.
     */
    public static final int C = 2;
    /**
     * Cost rate table D.
     */
    public static final int D = 3;
    /**
     * Cost rate table E.
     */
    public static final int E = 4;
    
    /**
     * The table is undefined
     */
    public static final int Undefined = -1;

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(RateType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), -1L);
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
                add(StringDecoder.decode(new byte[]{}), 3L);
                add(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    /**
     * Initializes a new instance of the RateType class.
     */
    private RateType() {
    }
}
