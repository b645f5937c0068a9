package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Specifies calculation modes for project.
 */
public final class CalculationMode extends EnumBase {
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
        EnumBase.register(new PlainInfo(CalculationMode.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), 0L);
                addValue(StringDecoder.decode(new byte[]{}), 1L);
                addValue(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private CalculationMode() {
    }
}
