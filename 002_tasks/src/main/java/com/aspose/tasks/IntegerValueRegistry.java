package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class IntegerValueRegistry extends CalendarDisplayBase {
    private IntegerValueRegistry() {
    }


    static {
        CalendarDisplayBase.register(new CalendarDisplayBase.DisplayRegistration(
                IntegerValueRegistry.class, Integer.class) {
            {
                addValue(elv.a(new byte[]{}), 0L);
                addValue(elv.a(new byte[]{}), 1L);
                addValue(elv.a(new byte[]{}), 2L);
                addValue(elv.a(new byte[]{}), 3L);
                addValue(elv.a(new byte[]{}), 4L);
            }
        });
    }
}
