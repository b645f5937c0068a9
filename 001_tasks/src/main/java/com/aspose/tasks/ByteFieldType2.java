package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ByteFieldType2 extends EnumHelper
{
    private ByteFieldType2()
    {
    }

    static
    {
        register(new EnumHelper.SimpleEnum(ByteFieldType2.class,
                Byte.class) {
            {
                addMember(StringDecoder.decode(new byte[] {}), 0L);
                addMember(StringDecoder.decode(new byte[] {}), 1L);
                addMember(StringDecoder.decode(new byte[] {}), 2L);
                addMember(StringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }
}
