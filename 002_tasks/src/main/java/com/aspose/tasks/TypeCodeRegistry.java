/*
 * Registers this class with `EnumHelper` as an enum of `Integer` values with two named entries,
 * codes 0 and 1. Registration happens in a static initializer when the class is first initialized,
 * and the private constructor prevents instances.
 */
package com.aspose.tasks;

final class TypeCodeRegistry
        extends com.aspose.tasks.private_.Exceptions.EnumHelper {

    static {
        register(new SimpleEnum(TypeCodeRegistry.class,
                Integer.class) {

            {
                add(StringDecoder.decode(new byte[] {}),
                        0L);
                add(StringDecoder.decode(new byte[] {}),
                        1L);
            }
        });
    }

    private TypeCodeRegistry() {
    }

}
