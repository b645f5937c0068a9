package com.aspose.tasks;

import com.aspose.tasks.private_.core.EnumUtil;

final class IntegerFieldTypes extends EnumUtil {
    static {
         EnumUtil.register(new Definition(
                 IntegerFieldTypes.class,
                 Integer.class)
        {{
            add(ByteArrays.decode(new byte[]{}), 0L);
            add(ByteArrays.decode(new byte[]{}), 1L);
            add(ByteArrays.decode(new byte[]{}), 2L);
            add(ByteArrays.decode(new byte[]{}), 3L);
            add(ByteArrays.decode(new byte[]{}), 4L);
        }});
    }

    private IntegerFieldTypes() {
    }
}
