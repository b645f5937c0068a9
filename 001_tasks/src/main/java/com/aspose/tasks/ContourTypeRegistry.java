package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum;

final class ContourTypeRegistry extends EnumHelper
{
    static
    {
        EnumHelper.register(new SimpleEnum(ContourTypeRegistry.class, Integer.class)
        {
            {
                addEntry(StringDecoder.decode(new byte[] { }), 0L);
                addEntry(StringDecoder.decode(new byte[] { }), 1L);
                addEntry(StringDecoder.decode(new byte[] { }), 2L);
                addEntry(StringDecoder.decode(new byte[] { }), 3L);
                addEntry(StringDecoder.decode(new byte[] { }), 4L);
                addEntry(StringDecoder.decode(new byte[] { }), 5L);
                addEntry(StringDecoder.decode(new byte[] { }), 6L);
                addEntry(StringDecoder.decode(new byte[] { }), 7L);
                addEntry(StringDecoder.decode(new byte[] { }), 8L);
                addEntry(StringDecoder.decode(new byte[] { }), 9L);
                addEntry(StringDecoder.decode(new byte[] { }), 10L);
                addEntry(StringDecoder.decode(new byte[] { }), 11L);
                addEntry(StringDecoder.decode(new byte[] { }), 12L);
                addEntry(StringDecoder.decode(new byte[] { }), 13L);
                addEntry(StringDecoder.decode(new byte[] { }), 14L);
                addEntry(StringDecoder.decode(new byte[] { }), 15L);
                addEntry(StringDecoder.decode(new byte[] { }), 16L);
                addEntry(StringDecoder.decode(new byte[] { }), 17L);
                addEntry(StringDecoder.decode(new byte[] { }), 18L);
                addEntry(StringDecoder.decode(new byte[] { }), 19L);
                addEntry(StringDecoder.decode(new byte[] { }), 20L);
                addEntry(StringDecoder.decode(new byte[] { }), 21L);
                addEntry(StringDecoder.decode(new byte[] { }), 22L);
                addEntry(StringDecoder.decode(new byte[] { }), 23L);
                addEntry(StringDecoder.decode(new byte[] { }), 24L);
                addEntry(StringDecoder.decode(new byte[] { }), 25L);
            }
        });
    }

    private ContourTypeRegistry()
    {
    }
}
