package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class ValueFormatter2 extends RangeHolder
{
	@Override
	String formatValue(DateTimeValue value)
	{
		return IntParser.format(value.copy());
	}
}
