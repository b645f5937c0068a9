/*
 * Formats a date as its quarter number, using integer division to map months 1-3 to 1 and so on;
 * for example, August gives (8 - 1) / 3 + 1 = 3.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class QuarterFormatter extends DateFormatter2 {
    @Override
    String format(DateTimeValue dateTicks) {
        return IntParser.format(((dateTicks.getMonth() - 1) / 3) + 1);
    }
}
