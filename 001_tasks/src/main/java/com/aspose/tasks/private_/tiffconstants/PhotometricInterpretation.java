/*
 * Maps TIFF photometric interpretation names to numeric codes and registers them with EnumHelper
 * as Integer-backed values in the static initializer.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class PhotometricInterpretation extends EnumHelper {
    private PhotometricInterpretation() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(PhotometricInterpretation.class, Integer.class) {
            {
                // Undefined takes -1, below every other code in the table, and no name is
                // registered for 7.
                add("Undefined", -1L);
                add("MinIsWhite", 0L);
                add("MinIsBlack", 1L);
                add("Rgb", 2L);
                add("Palette", 3L);
                add("Mask", 4L);
                add("Separated", 5L);
                add("Ycbcr", 6L);
                add("Cielab", 8L);
                add("Icclab", 9L);
                add("Itulab", 10L);
                add("Logl", 32844L);
                add("Logluv", 32845L);
            }
        });
    }
}
