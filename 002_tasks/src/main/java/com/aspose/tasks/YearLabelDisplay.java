/*
 * Int constants for the three ways a year label can be shown, numbered 0 to 2. The static block
 * registers them with EnumHelper, each paired with its decoded name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class YearLabelDisplay extends EnumHelper {
    public static final int Y = 0;

    public static final int Yr = 1;

    public static final int Year = 2;

    /**
     * Private so that only the constants are used and no instance is created.
     */
    private YearLabelDisplay() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(YearLabelDisplay.class, Integer.class) {{
            add(StringDecoder.decode(new byte[]{}), (long) Y);
            add(StringDecoder.decode(new byte[]{}), (long) Yr);
            add(StringDecoder.decode(new byte[]{}), (long) Year);
        }});
    }
}
