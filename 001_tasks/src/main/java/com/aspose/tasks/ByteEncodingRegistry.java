package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumUtil;

final class ByteEncodingRegistry extends EnumUtil {
    static {
        register(new EnumDefinition(ByteEncodingRegistry.class, Byte.class) {
            {
                add(ByteArrays.decode(new byte[] {}), 0L);
                add(ByteArrays.decode(new byte[] {}), 1L);
                add(ByteArrays.decode(new byte[] {}), 2L);
                add(ByteArrays.decode(new byte[] {}), 3L);
                add(ByteArrays.decode(new byte[] {}), 4L);
                add(ByteArrays.decode(new byte[] {}), 5L);
                add(ByteArrays.decode(new byte[] {}), 6L);
                add(ByteArrays.decode(new byte[] {}), 7L);
            }
        });
    }

    private ByteEncodingRegistry() {}
}
