/*
 * Declares the calculation type codes None, Lookup and Formula as the ints 0, 1 and 2, and
 * registers a name for each value with EnumHelper in a static block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Specifies calculation types.
 */
public final class CalculationType extends EnumHelper {
    public static final int None = 0;

    public static final int Lookup = 1;

    public static final int Formula = 2;

    static {
        EnumHelper.register(new SimpleEnum(CalculationType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private CalculationType() {
    }
}
