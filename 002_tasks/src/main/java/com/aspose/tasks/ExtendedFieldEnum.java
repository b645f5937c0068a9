/*
 * Registers with EnumHelper an enumeration keyed to this class and backed by Integer, with eleven
 * named constants numbered 0 through 10 in order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ExtendedFieldEnum extends EnumHelper
{
    static
    {
        // Registration happens when the class is initialized; the anonymous SimpleEnum subclass
        // adds its constants in its instance initializer before register receives it.
        EnumHelper.register(
                new EnumHelper.SimpleEnum(ExtendedFieldEnum.class, Integer.class)
                {
                    {
                        add(StringDecoder.decode(new byte[] {}), 0l);
                        add(StringDecoder.decode(new byte[] {}), 1l);
                        add(StringDecoder.decode(new byte[] {}), 2l);
                        add(StringDecoder.decode(new byte[] {}), 3l);
                        add(StringDecoder.decode(new byte[] {}), 4l);
                        add(StringDecoder.decode(new byte[] {}), 5l);
                        add(StringDecoder.decode(new byte[] {}), 6l);
                        add(StringDecoder.decode(new byte[] {}), 7l);
                        add(StringDecoder.decode(new byte[] {}), 8l);
                        add(StringDecoder.decode(new byte[] {}), 9l);
                        add(StringDecoder.decode(new byte[] {}), 10l);
                    }
                }
        );
    }

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private ExtendedFieldEnum()
    {
    }
}
