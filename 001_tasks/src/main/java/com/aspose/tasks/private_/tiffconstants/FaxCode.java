/*
 * Names thirteen fax code kinds, numbered 0 through 12 with no gaps, and registers them with
 * EnumHelper as Byte-backed values when the class is first initialized.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class FaxCode extends EnumHelper {
    private FaxCode() {
    }

    static {
        // Byte suffices because the largest code is 12.
        EnumHelper.register(new EnumHelper.SimpleEnum(FaxCode.class, Byte.class) {
            {
                add("Null", 0L);
                add("Pass", 1L);
                add("Horiz", 2L);
                add("V0", 3L);
                add("VR", 4L);
                add("VL", 5L);
                add("Ext", 6L);
                add("TermW", 7L);
                add("TermB", 8L);
                add("MakeUpW", 9L);
                add("MakeUpB", 10L);
                add("MakeUp", 11L);
                add("EOL", 12L);
            }
        });
    }
}
