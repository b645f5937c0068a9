package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

/**
 * Registers the named values of an integer-based enumeration.
 */
final class IntegerTypeRegistry3 extends EnumUtil {
    
    private IntegerTypeRegistry3() {
    }

    static {
        EnumRegistration _r = new EnumRegistration(
                IntegerTypeRegistry3.class, Integer.class
        ) {
            {
                add(CorePortRuntime.decode(new byte[]{}), 0L);
                add(CorePortRuntime.decode(new byte[]{}), 1L);
                add(CorePortRuntime.decode(new byte[]{}), 2L);
                add(CorePortRuntime.decode(new byte[]{}), 3L);
                add(CorePortRuntime.decode(new byte[]{}), 4L);
            }
        };
        register(_r);
    }
}
