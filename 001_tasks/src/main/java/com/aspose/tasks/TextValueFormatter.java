package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TextValueFormatter extends RangeHolder
{
	@Override
	String formatValue(DateTimeValue value)
	{
		return IntParser.format(CultureInfo.getCurrentCulture().getCalendar().getPart(value.getDate(), getRangeEnd(), getRangeStart()));
	}
}
