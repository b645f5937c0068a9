package com.aspose.tasks;

import com.aspose.tasks.private_.util.EnumBase;

/**
 * Specifies the method for calculating month labels within Microsoft Project.

*/
public final class MonthLabelDisplay extends EnumBase {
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
        register(new ConstantBinder(MonthLabelDisplay.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), Mo);
                addConstant(StringDecoder.decodeString(new byte[]{}), Mon);
                addConstant(StringDecoder.decodeString(new byte[]{}), Month);
            }
        });
    }

    private MonthLabelDisplay() {
    }
}
