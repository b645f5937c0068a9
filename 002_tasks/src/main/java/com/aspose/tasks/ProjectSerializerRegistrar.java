/*
 * Registers a byte-valued enum description for this class with three named values when the class
 * is first loaded. The private constructor keeps the class from being instantiated elsewhere.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ProjectSerializerRegistrar extends EnumHelper {

    // registers the names of the values 0 to 2 for this type
    static {
        register(new EnumHelper.SimpleEnum(ProjectSerializerRegistrar.class, Byte.class) {
            {
                add(StringDecoder.decode(new byte[] {}),
                        0L);
                add(StringDecoder.decode(new byte[] {}),
                        1L);
                add(StringDecoder.decode(new byte[] {}),
                        2L);
            }
        });
    }

    private ProjectSerializerRegistrar() {
    }
}
