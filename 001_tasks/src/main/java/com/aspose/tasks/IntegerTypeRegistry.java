package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerTypeRegistry extends EnumHelper {
    private IntegerTypeRegistry() {
    }

    static {
        register(new SimpleEnum(IntegerTypeRegistry.class, Integer.class) {
            {
                addEntry(StringDecoder.decode(new byte[]{}), 0L);
                addEntry(StringDecoder.decode(new byte[]{}), 1L);
                addEntry(StringDecoder.decode(new byte[]{}), 2L);
                addEntry(StringDecoder.decode(new byte[]{}), 3L);
                addEntry(StringDecoder.decode(new byte[]{}), 4L);
                addEntry(StringDecoder.decode(new byte[]{}), 5L);
                addEntry(StringDecoder.decode(new byte[]{}), 6L);
            }
        });
    }
}
