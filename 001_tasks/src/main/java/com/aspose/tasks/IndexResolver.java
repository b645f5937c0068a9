/*
 * Converts a one-based index to zero-based. Index 0 means the current culture's first weekday.
 */
package com.aspose.tasks;

class IndexResolver
{
	static int resolveIndex(int index)
	{
		if (index == 0)
		{
			return com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getDateTimeFormat().getFirstDayOfWeek();
		}

		// For example, 1 gives 0 and 7 gives 6.
		return 0 + index - 1;
	}
}
