/*
 * Lists the TIFF field data types under codes 1 through 13 with no gaps, and registers them with
 * EnumHelper as Integer-backed values in the static initializer.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class FieldType extends EnumHelper {
    /**
     * Private so the class is never instantiated; it exists only to carry the registered table.
     */
    private FieldType() { }
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(FieldType.class, Integer.class) {
            {
                add("Byte", 1L);
                add("Ascii", 2L);
                add("Short", 3L);
                add("Long", 4L);
                add("Rational", 5L);
                add("Sbyte", 6L);
                add("Undefined", 7L);
                add("Sshort", 8L);
                add("Slong", 9L);
                add("Srational", 10L);
                add("Float", 11L);
                add("Double", 12L);
                add("Ifd", 13L);
            }
        });
    }
}
