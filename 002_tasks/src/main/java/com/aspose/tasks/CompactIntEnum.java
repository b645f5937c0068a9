/*
 * Registers with EnumHelper an Integer-backed enumeration under this class, with three named
 * constants valued 0, 1 and 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CompactIntEnum extends EnumHelper
{
    static
    {
        EnumHelper.register(
                new EnumHelper.SimpleEnum(CompactIntEnum.class, Integer.class)
                {
                    {
                        add(StringDecoder.decode(new byte[] {}), 0l);
                        add(StringDecoder.decode(new byte[] {}), 1l);
                        add(StringDecoder.decode(new byte[] {}), 2l);
                    }
                }
        );
    }

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private CompactIntEnum()
    {
    }
}
