package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class WeekdayLabelFormatter extends DateFormatter2 {

	@Override
	String format(DateTimeValue d)

	{

		// day number relative to the range start, wrapped into 1..7
		int n = d.getDayOfWeek() - this.getStartIndex() + 1;
		return IntParser.format((n > 0 ? n : n + 7));
	}
}
