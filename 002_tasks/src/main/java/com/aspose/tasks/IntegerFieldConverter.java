package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldConverter extends EnumHelper {
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(
            IntegerFieldConverter.class, Integer.class) {{
            addEntry(StringDecoder.decode(new byte[]{}), 0L);
            addEntry(StringDecoder.decode(new byte[]{}), 1L);
            addEntry(StringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private IntegerFieldConverter() {
    }
}
