package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.IntParser;

class ValueFormatter2 extends RangeHolder
{
	@Override
	String formatValue(DateTimeValue value)
	{
		return IntParser.formatInt(value.getValue());
	}
}
