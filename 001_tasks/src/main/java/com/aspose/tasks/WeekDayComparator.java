/*
 * Orders WeekDay values: null sorts before any day, and days with a nonzero day type come before
 * those with type zero. compare casts both arguments to WeekDay.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BoolUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

final class WeekDayComparator implements Comparator {
	public final int compareDays(WeekDay day1, WeekDay day2) {
		if (day1 == null && day2 == null) {
			return 0;
		}
		if (day1 == null) {
			return -1;
		}
		if (day2 == null) {
			return 1;
		}
		// Nonzero types are ordered by value. When both types are zero, the days are compared by
		// from time, then to time, then the working flag.
		if (day1.getDayType() != 0 || day2.getDayType() != 0) {
			if (day1.getDayType() == 0) {
				return 1;
			}
			if (day2.getDayType() == 0) {
				return -1;
			}
			return IntParser.compare(day1.getDayType(), day2.getDayType());
		}
		int val = day1.getFrom().compareTo(day2.getFrom().copy());
		if (val != 0)
			return val;
		val = day1.getTo().compareTo(day2.getTo().copy());
		if (val != 0)
			return val;
		return BoolUtil.compare(day1.getDayWorking(), day2.getDayWorking());
	}

	@Override
	public int compare(Object first, Object second) {
		return compareDays((WeekDay) first, (WeekDay) second);
	}
}
