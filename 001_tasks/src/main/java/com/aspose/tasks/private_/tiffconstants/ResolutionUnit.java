/*
 * Registers the TIFF resolution units None, Inch and Centimeter under codes 1 to 3 as
 * Integer-backed EnumHelper values.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class ResolutionUnit extends EnumHelper {
    private ResolutionUnit() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(ResolutionUnit.class, Integer.class) {
            {
                add("None", 1L);
                add("Inch", 2L);
                add("Centimeter", 3L);
            }
        });
    }
}
