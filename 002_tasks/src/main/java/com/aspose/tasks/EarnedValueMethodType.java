/*
 * Holds integer codes for earned value methods and, when the class is initialized, registers each
 * code with EnumHelper.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class EarnedValueMethodType extends EnumHelper {
    public static final int Undefined = -1;
    public static final int PercentComplete = 0;
    public static final int PhysicalPercentComplete = 1;

    private EarnedValueMethodType() {
    }

    static {
        register(new EnumHelper.SimpleEnum(EarnedValueMethodType.class, Integer.class) {
            {
                // Each add repeats the matching constant's value as a long, so new or changed
                // constants need a matching add.
                this.add(StringDecoder.decode(new byte[]{}), -1L);
                this.add(StringDecoder.decode(new byte[]{}), 0L);
                this.add(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
