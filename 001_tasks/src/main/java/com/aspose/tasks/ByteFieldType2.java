package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumUtil;

final class ByteFieldType2 extends EnumUtil
{
    private ByteFieldType2()
    {
    }

    static
    {
        register(new EnumUtil.Definition(ByteFieldType2.class,
                Byte.class) {
            {
                addMember(StringHelper.decode(new byte[] {}), 0L);
                addMember(StringHelper.decode(new byte[] {}), 1L);
                addMember(StringHelper.decode(new byte[] {}), 2L);
                addMember(StringHelper.decode(new byte[] {}), 3L);
            }
        });
    }
}
