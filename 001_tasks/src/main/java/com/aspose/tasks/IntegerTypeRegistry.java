/*
 * Registers an Integer-backed enumeration of seven named entries, valued 0 through 6, with
 * EnumHelper once in the static initializer; the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerTypeRegistry extends EnumHelper {
    private IntegerTypeRegistry() {
    }

    static {
        register(new SimpleEnum(IntegerTypeRegistry.class, Integer.class) {
            {
                // Values run consecutively, so each entry's value equals its position here.
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
                add(StringDecoder.decode(new byte[]{}), 3L);
                add(StringDecoder.decode(new byte[]{}), 4L);
                add(StringDecoder.decode(new byte[]{}), 5L);
                add(StringDecoder.decode(new byte[]{}), 6L);
            }
        });
    }
}
