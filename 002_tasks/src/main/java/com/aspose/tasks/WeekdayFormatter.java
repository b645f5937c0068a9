package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;

/**
 Форматер подписи дня недели
 */
class WeekdayFormatter extends SizedElement {

    @Override
    String formatLabel(DateValue time) {
        int day = time.getDayOfWeek() - getWidth() + 1;
        return IntegerBoxing.toText(day > 0 ? day : 7 + day);
    }
}
