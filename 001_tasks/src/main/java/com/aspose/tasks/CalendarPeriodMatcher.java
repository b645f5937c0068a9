/*
 * A ScheduleCursor that accepts a date when its day value equals the configured type and its
 * zero-based month equals the configured index. run() does nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/** 
 Matches dates by type and by month index (0-based).
 
*/
class CalendarPeriodMatcher extends ScheduleCursor
{
	private final int expectedType;
	private final int expectedIndex;

	public CalendarPeriodMatcher(Calendar assignedCalendar, int calendarType, int monthOrQuarterIndex)
	{
		super(assignedCalendar);
		this.expectedType = calendarType;
		this.expectedIndex = monthOrQuarterIndex;
	}

	/**
	 * Maps the month numbers 1 to 12 onto 0 to 11, so March (3) gives 2. Any other month value
	 * throws ArgumentOutOfRangeException.
	 */
	private int monthIndex(DateTimeValue d)
	{
		switch (d.getMonth())
		{
			case 1:
			{
				return 0;
			}
			case 2:
			{
				return 1;
			}
			case 3:
			{
				return 2;
			}
			case 4:
			{
				return 3;
			}
			case 5:
			{
				return 4;
			}
			case 6:
			{
				return 5;
			}
			case 7:
			{
				return 6;
			}
			case 8:
			{
				return 7;
			}
			case 9:
			{
				return 8;
			}
			case 10:
			{
				return 9;
			}
			case 11:
			{
				return 10;
			}
			case 12:
			{
				return 11;
			}
			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(d.getMonth()), null);
			}
		}
	}

	@Override
	boolean accepts(DateTimeValue date)
	{
		int month = monthIndex(date.copy());
		// Both conditions must hold. For example, with expectedType 5 and expectedIndex 2, a date
		// on day 5 in March is accepted and day 5 in April is not.
		return date.getDay() == expectedType && month == expectedIndex;
	}

	@Override
	void run()
	{
	}
}
