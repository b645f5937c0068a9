package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class RtfControlTypes extends EnumHelper {

    private RtfControlTypes() {
    }

    static {
        EnumHelper.register(new EnumHelper.Values(RtfControlTypes.class, Integer.class) {{
            addValue(StringDecoder.decode(new byte[]{}), 0L);
            addValue(StringDecoder.decode(new byte[]{}), 1L);
            addValue(StringDecoder.decode(new byte[]{}), 2L);
            addValue(StringDecoder.decode(new byte[]{}), 3L);
            addValue(StringDecoder.decode(new byte[]{}), 4L);
            addValue(StringDecoder.decode(new byte[]{}), 5L);
            addValue(StringDecoder.decode(new byte[]{}), 6L);
        }});
    }
}
