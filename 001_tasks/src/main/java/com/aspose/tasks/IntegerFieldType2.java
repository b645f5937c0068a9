/*
 * Registers three named constants with the values 0, 1 and 2 for this type once, when the class
 * loads; the private constructor keeps it from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldType2 extends EnumHelper {
    static {
        register(new SimpleEnum(IntegerFieldType2.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{ }), 0L);
                add(StringDecoder.decode(new byte[]{ }), 1L);
                add(StringDecoder.decode(new byte[]{ }), 2L);
            }
        });
    }

    private IntegerFieldType2() {
    }
}
