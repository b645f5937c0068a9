package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.runtime.EnumUtil;

public final class JpegProcess extends EnumUtil {
    private JpegProcess() {
    }

    static {
        // JpegProc tag codes. Numbering starts at 0, unlike most of the sets here, which start at
        // 1.
        EnumUtil.register(new EnumUtil.EnumBuilder(JpegProcess.class, Integer.class) {
            {
                add("Baseline", 0L);
                add("Extended", 1L);
            }
        });
    }
}
