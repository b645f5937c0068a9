package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.IntParser;

class WeekdayNameFormat extends DateFormatter2
{
 @Override
 String format(DateTicks date)
{
    return IntParser.toDayName(date.getWeekday());
}
}
