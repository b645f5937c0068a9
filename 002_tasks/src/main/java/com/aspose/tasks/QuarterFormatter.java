package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.IntParser;

class QuarterFormatter extends DateFormatter2 {
    @Override
    String format(DateTicks dateTicks) {
        return IntParser.toString(((dateTicks.getMonth() - 1) / 3) + 1);
    }
}
