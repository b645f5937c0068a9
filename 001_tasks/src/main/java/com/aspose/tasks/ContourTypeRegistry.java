/*
 * Registers with EnumHelper a named enumeration backed by Integer, mapping twenty-six decoded
 * names in order to the values 0 through 25. The registration runs in the static initializer, so
 * it happens once when the class is first initialized, and the class does no other work.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum;

final class ContourTypeRegistry extends EnumHelper
{
    static
    {
        // The anonymous SimpleEnum subclass fills itself in its instance initializer, so every
        // name and value is added before the object reaches EnumHelper.register.
        EnumHelper.register(new SimpleEnum(ContourTypeRegistry.class, Integer.class)
        {
            {
                add(StringDecoder.decode(new byte[] { }), 0L);
                add(StringDecoder.decode(new byte[] { }), 1L);
                add(StringDecoder.decode(new byte[] { }), 2L);
                add(StringDecoder.decode(new byte[] { }), 3L);
                add(StringDecoder.decode(new byte[] { }), 4L);
                add(StringDecoder.decode(new byte[] { }), 5L);
                add(StringDecoder.decode(new byte[] { }), 6L);
                add(StringDecoder.decode(new byte[] { }), 7L);
                add(StringDecoder.decode(new byte[] { }), 8L);
                add(StringDecoder.decode(new byte[] { }), 9L);
                add(StringDecoder.decode(new byte[] { }), 10L);
                add(StringDecoder.decode(new byte[] { }), 11L);
                add(StringDecoder.decode(new byte[] { }), 12L);
                add(StringDecoder.decode(new byte[] { }), 13L);
                add(StringDecoder.decode(new byte[] { }), 14L);
                add(StringDecoder.decode(new byte[] { }), 15L);
                add(StringDecoder.decode(new byte[] { }), 16L);
                add(StringDecoder.decode(new byte[] { }), 17L);
                add(StringDecoder.decode(new byte[] { }), 18L);
                add(StringDecoder.decode(new byte[] { }), 19L);
                add(StringDecoder.decode(new byte[] { }), 20L);
                add(StringDecoder.decode(new byte[] { }), 21L);
                add(StringDecoder.decode(new byte[] { }), 22L);
                add(StringDecoder.decode(new byte[] { }), 23L);
                add(StringDecoder.decode(new byte[] { }), 24L);
                add(StringDecoder.decode(new byte[] { }), 25L);
            }
        });
    }

    /**
     * The private constructor keeps the class from being instantiated; it exists only for its
     * registration.
     */
    private ContourTypeRegistry()
    {
    }
}
