package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ExtendedTypeRegistry extends EnumHelper
{
    private ExtendedTypeRegistry()
    {
    }

    static
    {
        EnumHelper.register(new EnumHelper.Registration(ExtendedTypeRegistry.class, Short.class)
        {
            {
                addValue(StringDecoder.decode(new byte[]{}), 0L);
                addValue(StringDecoder.decode(new byte[]{}), 6L);
                addValue(StringDecoder.decode(new byte[]{}), 4L);
                addValue(StringDecoder.decode(new byte[]{}), 9L);
                addValue(StringDecoder.decode(new byte[]{}), 15L);
                addValue(StringDecoder.decode(new byte[]{}), 17L);
                addValue(StringDecoder.decode(new byte[]{}), 21L);
                addValue(StringDecoder.decode(new byte[]{}), 27L);
            }
        });
    }
}
