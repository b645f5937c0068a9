/*
 * Registers the two TIFF planar configuration codes, Contiguous as 1 and Separate as 2, as
 * Integer-backed EnumHelper values.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class PlanarConfiguration extends EnumHelper {
    private PlanarConfiguration() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(PlanarConfiguration.class, Integer.class) {
            {
                add("Contiguous", 1L);
                add("Separate", 2L);
            }
        });
    }
}
