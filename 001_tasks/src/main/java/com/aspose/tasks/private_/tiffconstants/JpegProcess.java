/*
 * Registers the two JPEG process kinds, Baseline as 0 and Extended as 1, as Integer-backed
 * EnumHelper values when the class is first initialized.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class JpegProcess extends EnumHelper {
    private JpegProcess() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(JpegProcess.class, Integer.class) {
            {
                add("Baseline", 0L);
                add("Extended", 1L);
            }
        });
    }
}
