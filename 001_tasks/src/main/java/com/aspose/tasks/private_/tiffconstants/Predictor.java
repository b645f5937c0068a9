/*
 * Registers the two TIFF predictor codes, None as 1 and Horizontal as 2, as Integer-backed
 * EnumHelper values at class initialization.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class Predictor extends EnumHelper {
    private Predictor() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(Predictor.class, Integer.class) {
            {
                add("None", 1L);
                add("Horizontal", 2L);
            }
        });
    }
}
