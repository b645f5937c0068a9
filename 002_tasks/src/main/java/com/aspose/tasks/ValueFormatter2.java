package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.g.CultureInfo;

class ValueFormatter2 extends DateFormatter2
{
	@Override
	String format(DateTicks value)
	{
		return IntParser.asString(CultureInfo.current().getFormatter().format(value.getValue(), getEndIndex(), getStartIndex()));
	}
}
