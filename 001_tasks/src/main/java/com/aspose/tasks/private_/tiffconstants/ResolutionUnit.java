package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.runtime.EnumUtil;

public final class ResolutionUnit extends EnumUtil {
    private ResolutionUnit() {
    }

    static {
        // Unit for the Xresolution and Yresolution values. None (1) means the resolution has no
        // absolute unit.
        EnumUtil.register(new EnumUtil.EnumBuilder(ResolutionUnit.class, Integer.class) {
            {
                add("None", 1L);
                add("Inch", 2L);
                add("Centimeter", 3L);
            }
        });
    }
}
