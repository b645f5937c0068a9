/*
 * Labels a date by its quarter number: months 1 to 3 give 1, and May gives (5 - 1) / 3 + 1 = 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class QuarterNameFormatter extends SizedElement
{
	@Override
	String formatLabel(DateTimeValue date)
	{
		return IntParser.format((date.getMonth() - 1) / 3 + 1);
	}
}
