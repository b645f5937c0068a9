package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

public final class YearLabelDisplay extends CalendarDisplayBase {
    public static final int Y = 0;

    public static final int Yr = 1;

    public static final int Year = 2;

    private YearLabelDisplay() {
    }

    static {
        CalendarDisplayBase.register(new CalendarDisplayBase.DisplayRegistration(YearLabelDisplay.class, Integer.class) {{
            addValue(StringDecoder.decode(new byte[]{}), (long) Y);
            addValue(StringDecoder.decode(new byte[]{}), (long) Yr);
            addValue(StringDecoder.decode(new byte[]{}), (long) Year);
        }});
    }
}
