/*
 * Formats a date value as its day-of-week number, turned into text by IntParser.format; the rest
 * of the date and time is not used.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TextFieldFormatter extends DateFormatter2 {
    @Override
    String format(DateTimeValue value) {
        return IntParser.format(value.getDayOfWeek());
    }
}
