package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 Форматер подписи дня недели
 */
class WeekdayFormatter extends SizedElement {

    @Override
    String formatLabel(DateTimeValue time) {
        int day = time.getDayOfWeek() - getWidth() + 1;
        return IntParser.format(day > 0 ? day : 7 + day);
    }
}
