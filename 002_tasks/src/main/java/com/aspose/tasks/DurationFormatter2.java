/*
 * Formats a date as its week-of-year number using the current culture's calendar, so one date can
 * give different numbers under different cultures.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

class DurationFormatter2 extends DateFormatter2 {
    @Override
    String format(DateTimeValue value) {
        return IntParser.format(CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(value.getDate(), getEndIndex(), getStartIndex()));
    }
}
