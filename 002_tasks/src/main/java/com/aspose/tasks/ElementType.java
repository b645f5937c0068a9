/*
 * Holds integer codes for the kinds of project element, from Null to Assignment, and registers
 * each code with EnumHelper when the class is initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class ElementType extends EnumHelper {
    public static final int Null = 0;
    public static final int Task = 1;
    public static final int Resource = 2;
    public static final int Calendar = 3;
    public static final int Assignment = 4;

    /**
     * Private so that the class only serves as a holder of constants.
     */
    private ElementType() {
    }

    static {
        register(new EnumHelper.SimpleEnum(ElementType.class, Integer.class) {
            {
                // Registered values mirror the constants one for one, 0 to 4, so adding a kind
                // needs both a constant and a matching add.
                this.add(StringDecoder.decode(new byte[]{}), 0L);
                this.add(StringDecoder.decode(new byte[]{}), 1L);
                this.add(StringDecoder.decode(new byte[]{}), 2L);
                this.add(StringDecoder.decode(new byte[]{}), 3L);
                this.add(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
}
