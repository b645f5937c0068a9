package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.IntParser;

class TextValueFormatter extends RangeHolder
{
	@Override
	String formatValue(DateTimeValue value)
	{
		return IntParser.format(com.aspose.tasks.private_.calendar.CharsetProvider.getCurrent().getCalendar().getPart(value.getDate(), getRangeEnd(), getRangeStart()));
	}
}
