/*
 * Formats a date as its 1-based weekday position counted from the start index, adding 7 when the
 * result falls below one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class RelativeWeekdayFormat extends DateFormatter2 {
 @Override
 String format(DateTimeValue date)
{
    int num = date.getDayOfWeek() - getStartIndex() + 1;
    // Example: weekday 1 with start index 3 gives -1, which becomes 6.
    return IntParser.format(num > 0 ? num : num + 7);
}
}
