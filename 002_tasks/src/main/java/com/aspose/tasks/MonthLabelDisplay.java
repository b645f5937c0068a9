package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Specifies the method for calculating month labels within Microsoft Project.

*/
public final class MonthLabelDisplay extends EnumHelper {
    /**
     * Use the Mo characters.

    */
    public static final int Mo = 0;

    /**
     * Use the Mon characters.

    */
    public static final int Mon = 1;

    /**
     * Use the word Month.

    */
    public static final int Month = 2;

    static {
        register(new SimpleEnum(MonthLabelDisplay.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), Mo);
                add(StringDecoder.decode(new byte[]{}), Mon);
                add(StringDecoder.decode(new byte[]{}), Month);
            }
        });
    }

    private MonthLabelDisplay() {
    }
}
