package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class ByteTypeInfo extends CalendarDisplayBase
{
    static
    {
        register(new DisplayRegistration(ByteTypeInfo.class, Byte.class)
        {
            {
                addValue(StringDecoder.decode(new byte[] {}), 0L);
                addValue(StringDecoder.decode(new byte[] {}), 1L);
                addValue(StringDecoder.decode(new byte[] {}), 2L);
                addValue(StringDecoder.decode(new byte[] {}), 3L);
                addValue(StringDecoder.decode(new byte[] {}), 4L);
                addValue(StringDecoder.decode(new byte[] {}), 5L);
                addValue(StringDecoder.decode(new byte[] {}), 6L);
                addValue(StringDecoder.decode(new byte[] {}), 7L);
            }
        });
    }

    private ByteTypeInfo()
    {
    }
}
