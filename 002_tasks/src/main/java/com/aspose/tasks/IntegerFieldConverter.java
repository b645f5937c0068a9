package com.aspose.tasks;

import com.aspose.tasks.private_.system.DisplayBase;

final class IntegerFieldConverter extends DisplayBase {
    static {
        DisplayBase.register(new DisplayBase.DisplayRegistration(
            IntegerFieldConverter.class, Integer.class) {{
            addEntry(StringDecoder.decode(new byte[]{}), 0L);
            addEntry(StringDecoder.decode(new byte[]{}), 1L);
            addEntry(StringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private IntegerFieldConverter() {
    }
}
