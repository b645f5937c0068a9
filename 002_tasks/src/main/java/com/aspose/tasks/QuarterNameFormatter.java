package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;

class QuarterNameFormatter extends SizedElement
{
	@Override
	String formatLabel(DateValue date)
	{
		return IntegerBoxing.toString((date.getMonth() - 1) / 3 + 1);
	}
}
