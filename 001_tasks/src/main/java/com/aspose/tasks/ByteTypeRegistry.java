package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

/**
 * Registers the named values of a byte-based enumeration.
 */
final class ByteTypeRegistry extends EnumUtil {
    
    private ByteTypeRegistry() {
    }

    static {
        EnumRegistration _r = new EnumRegistration(
                ByteTypeRegistry.class, Byte.class
        ) {
            {
                add(CorePortRuntime.decode(new byte[]{}), 0L);
                add(CorePortRuntime.decode(new byte[]{}), 1L);
                add(CorePortRuntime.decode(new byte[]{}), 2L);
            }
        };
        register(_r);
    }
}
