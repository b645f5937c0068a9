/*
 * Registers a three-value enumeration backed by Byte with EnumHelper when the class is first
 * initialized, numbering the entries 0, 1 and 2; the private constructor leaves that static
 * registration as the class's only job.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Registers the named values of a byte-based enumeration.
 */
final class ByteTypeRegistry extends EnumHelper {
    
    private ByteTypeRegistry() {
    }

    static {
        SimpleEnum _r = new SimpleEnum(
                ByteTypeRegistry.class, Byte.class
        ) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
            }
        };
        register(_r);
    }
}
