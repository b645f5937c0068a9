/*
 * Formats a date as its week-of-year number in the current culture's calendar, passing
 * getEndIndex() and getStartIndex() as the second and third arguments, and returns the number as
 * text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TextValueFormatter extends DateFormatter2
{
	@Override
	String format(DateTimeValue value)
	{
		return IntParser.format(CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(value.getDate(), getEndIndex(), getStartIndex()));
	}
}
