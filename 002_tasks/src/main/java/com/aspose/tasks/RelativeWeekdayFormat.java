package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.IntParser;

class RelativeWeekdayFormat extends DateFormatter2 {
 @Override
 String format(DateTicks date)
{
    int num = date.getDayOfWeek() - getStartIndex() + 1;
    return IntParser.toDayName(num > 0 ? num : num + 7);
}
}
