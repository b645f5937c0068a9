package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.Reflected;

/**
 * Specifies values that represent the print quality for a printer. This class cannot be inherited.
 */
@Reflected
public final class PrintQuality extends EnumHelper {
    static {
        // Registered once at class load. Custom is 0, and the presets run from Draft at -1 down to
        // High at -4.
        EnumHelper.register(new EnumHelper.SimpleEnum(PrintQuality.class, Integer.class) {
            {
                add("Custom", 0L);
                add("Draft", -1L);
                add("High", -4L);
                add("Low", -2L);
                add("Medium", -3L);
            }
        });
    }

    private PrintQuality() {
    }
}
