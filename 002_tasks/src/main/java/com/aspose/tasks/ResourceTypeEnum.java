/*
 * Registers with EnumHelper an Integer-backed enumeration under this class with five named
 * constants valued 0 to 4; TaskLinkRecord passes this class to its FieldContainer base.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ResourceTypeEnum extends EnumHelper
{
    static
    {
        EnumHelper.register(
                new EnumHelper.SimpleEnum(ResourceTypeEnum.class, Integer.class)
                {
                    {
                        add(StringDecoder.decode(new byte[] {}), 0l);
                        add(StringDecoder.decode(new byte[] {}), 1l);
                        add(StringDecoder.decode(new byte[] {}), 2l);
                        add(StringDecoder.decode(new byte[] {}), 3l);
                        add(StringDecoder.decode(new byte[] {}), 4l);
                    }
                }
        );
    }

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private ResourceTypeEnum()
    {
    }
}
