package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class IntegerEnumType2 extends CalendarDisplayBase {
    static {
        register(new CalendarDisplayBase.DisplayRegistration(IntegerEnumType2.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), 0L);
                addValue(StringDecoder.decode(new byte[]{}), 1L);
                addValue(StringDecoder.decode(new byte[]{}), 2L);
                addValue(StringDecoder.decode(new byte[]{}), 3L);
                addValue(StringDecoder.decode(new byte[]{}), 4L);
                addValue(StringDecoder.decode(new byte[]{}), 5L);
                addValue(StringDecoder.decode(new byte[]{}), 6L);
                addValue(StringDecoder.decode(new byte[]{}), 7L);
                addValue(StringDecoder.decode(new byte[]{}), 8L);
                addValue(StringDecoder.decode(new byte[]{}), 9L);
                addValue(StringDecoder.decode(new byte[]{}), 10L);
                addValue(StringDecoder.decode(new byte[]{}), 11L);
                addValue(StringDecoder.decode(new byte[]{}), 12L);
                addValue(StringDecoder.decode(new byte[]{}), 13L);
                addValue(StringDecoder.decode(new byte[]{}), 14L);
                addValue(StringDecoder.decode(new byte[]{}), 15L);
                addValue(StringDecoder.decode(new byte[]{}), 16L);
                addValue(StringDecoder.decode(new byte[]{}), 17L);
                addValue(StringDecoder.decode(new byte[]{}), 18L);
                addValue(StringDecoder.decode(new byte[]{}), 19L);
                addValue(StringDecoder.decode(new byte[]{}), 20L);
                addValue(StringDecoder.decode(new byte[]{}), 21L);
                addValue(StringDecoder.decode(new byte[]{}), 22L);
                addValue(StringDecoder.decode(new byte[]{}), 23L);
                addValue(StringDecoder.decode(new byte[]{}), 24L);
                addValue(StringDecoder.decode(new byte[]{}), 25L);
            }
        });
    }

    private IntegerEnumType2() {
    }
}
