package com.aspose.tasks;

import com.aspose.tasks.private_.lang.CalendarDisplayBase;

final class BytePropertyRegistry extends CalendarDisplayBase {
    static {
        CalendarDisplayBase.register(new CalendarDisplayBase.DisplayRegistration(
                BytePropertyRegistry.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }

    private BytePropertyRegistry() {
    }
}
