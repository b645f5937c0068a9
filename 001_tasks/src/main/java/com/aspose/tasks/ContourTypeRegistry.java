package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;
import com.aspose.tasks.private_.runtime.EnumUtil.Registration;

final class ContourTypeRegistry extends EnumUtil
{
    static
    {
        EnumUtil.register(new Registration(ContourTypeRegistry.class, Integer.class)
        {
            {
                addEntry(StringHelper.decode(new byte[] { }), 0L);
                addEntry(StringHelper.decode(new byte[] { }), 1L);
                addEntry(StringHelper.decode(new byte[] { }), 2L);
                addEntry(StringHelper.decode(new byte[] { }), 3L);
                addEntry(StringHelper.decode(new byte[] { }), 4L);
                addEntry(StringHelper.decode(new byte[] { }), 5L);
                addEntry(StringHelper.decode(new byte[] { }), 6L);
                addEntry(StringHelper.decode(new byte[] { }), 7L);
                addEntry(StringHelper.decode(new byte[] { }), 8L);
                addEntry(StringHelper.decode(new byte[] { }), 9L);
                addEntry(StringHelper.decode(new byte[] { }), 10L);
                addEntry(StringHelper.decode(new byte[] { }), 11L);
                addEntry(StringHelper.decode(new byte[] { }), 12L);
                addEntry(StringHelper.decode(new byte[] { }), 13L);
                addEntry(StringHelper.decode(new byte[] { }), 14L);
                addEntry(StringHelper.decode(new byte[] { }), 15L);
                addEntry(StringHelper.decode(new byte[] { }), 16L);
                addEntry(StringHelper.decode(new byte[] { }), 17L);
                addEntry(StringHelper.decode(new byte[] { }), 18L);
                addEntry(StringHelper.decode(new byte[] { }), 19L);
                addEntry(StringHelper.decode(new byte[] { }), 20L);
                addEntry(StringHelper.decode(new byte[] { }), 21L);
                addEntry(StringHelper.decode(new byte[] { }), 22L);
                addEntry(StringHelper.decode(new byte[] { }), 23L);
                addEntry(StringHelper.decode(new byte[] { }), 24L);
                addEntry(StringHelper.decode(new byte[] { }), 25L);
            }
        });
    }

    private ContourTypeRegistry()
    {
    }
}
