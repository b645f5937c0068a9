package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.runtime.EnumUtil;
import com.aspose.tasks.private_.runtime.Reflected;

/**
 * Specifies values that represent the print quality for a printer. This class cannot be inherited.
 */
@Reflected
public final class PrintQuality extends EnumUtil {
    static {
        // Registered once at class load. Custom is 0, and the presets run from Draft at -1 down to
        // High at -4.
        EnumUtil.register(new EnumUtil.EnumEntry(PrintQuality.class, Integer.class) {
            {
                addValue("Custom", 0L);
                addValue("Draft", -1L);
                addValue("High", -4L);
                addValue("Low", -2L);
                addValue("Medium", -3L);
            }
        });
    }

    private PrintQuality() {
    }
}
