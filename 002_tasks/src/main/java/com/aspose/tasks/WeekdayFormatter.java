/*
 * Turns the weekday into a number from 1 to 7 counted from the start index, wrapping past zero:
 * weekday 1 with start 3 gives 1-3+1=-1, then 7-1=6.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 Форматер подписи дня недели
 */
class WeekdayFormatter extends DateFormatter2 {

    @Override
    String format(DateTimeValue time) {
        int day = time.getDayOfWeek() - getStartIndex() + 1;
        return IntParser.format(day > 0 ? day : 7 + day);
    }
}
