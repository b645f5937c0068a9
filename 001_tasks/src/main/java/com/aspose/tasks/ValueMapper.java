/*
 * Maps codes 1, 2 and 3 to 0, 2 and 1; code 0 and any other code return the current culture's
 * calendar week rule.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;

class ValueMapper {
	static int mapValue(int checkedParam) {

		switch (checkedParam) {
		case 0:
			return CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
		case 1:
			return 0;
		case 2:
			return 2;
		case 3:
			return 1;
		default:
			return CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
		}

	}
}
