/*
 * Formats a date as the plain number of its day of week, not as a name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class WeekdayNameFormat extends DateFormatter2
{
 @Override
 String format(DateTimeValue date)
{
    return IntParser.format(date.getDayOfWeek());
}
}
