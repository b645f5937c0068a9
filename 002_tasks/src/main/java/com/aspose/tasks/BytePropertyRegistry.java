/*
 * Registers an EnumHelper.SimpleEnum with Byte as its underlying type the first time the class is
 * initialized. It adds four names with the values 0 to 3. The private constructor prevents
 * instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class BytePropertyRegistry extends EnumHelper {
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(
                BytePropertyRegistry.class, Byte.class) {
            {
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
                add(StringDecoder.decode(new byte[] {}), 2L);
                add(StringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }

    private BytePropertyRegistry() {
    }
}
