package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Specifies calculation modes for project.
 */
public final class CalculationMode extends EnumHelper {
    /**
     * Specifies that no automatic calculations needed.
     */
    public static final int None = 0;

    /**
     * Specifies that calculations are automatic.
     */
    public static final int Automatic = 1;

    /**
     * Specifies that calculations are in manual mode.
     */
    public static final int Manual = 2;

    static {
        EnumHelper.register(new SimpleEnum(CalculationMode.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private CalculationMode() {
    }
}
