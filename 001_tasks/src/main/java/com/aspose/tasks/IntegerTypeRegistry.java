package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumUtil;

final class IntegerTypeRegistry extends EnumUtil {
    private IntegerTypeRegistry() {
    }

    static {
        register(new EnumRegistration(IntegerTypeRegistry.class, Integer.class) {
            {
                addEntry(ByteArrays.decode(new byte[]{}), 0L);
                addEntry(ByteArrays.decode(new byte[]{}), 1L);
                addEntry(ByteArrays.decode(new byte[]{}), 2L);
                addEntry(ByteArrays.decode(new byte[]{}), 3L);
                addEntry(ByteArrays.decode(new byte[]{}), 4L);
                addEntry(ByteArrays.decode(new byte[]{}), 5L);
                addEntry(ByteArrays.decode(new byte[]{}), 6L);
            }
        });
    }
}
