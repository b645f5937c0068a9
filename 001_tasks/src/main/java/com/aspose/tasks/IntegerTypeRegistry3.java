/*
 * Registers a five-value enumeration backed by Integer with EnumHelper during static
 * initialization, numbering the entries 0 through 4 in declaration order. The private constructor
 * keeps the class from being instantiated, so that registration is all it does.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Registers the named values of an integer-based enumeration.
 */
final class IntegerTypeRegistry3 extends EnumHelper {
    
    private IntegerTypeRegistry3() {
    }

    static {
        SimpleEnum _r = new SimpleEnum(
                IntegerTypeRegistry3.class, Integer.class
        ) {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
                add(StringDecoder.decode(new byte[]{}), 3L);
                add(StringDecoder.decode(new byte[]{}), 4L);
            }
        };
        register(_r);
    }
}
