/*
 * Limits a wrapped calendar's working days to every period-th step of a counter.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class PeriodicCalendarIterator extends BaseCalendarWrapper
{
	private final int period;

	private int count;

	public PeriodicCalendarIterator(
			Calendar calendar, int period)	{
		super(calendar);
		if (period <= 0)
		{
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.period = period;
		// -1 keeps matches() false before the first apply(), since -1 % 3 is -1; after that,
		// counts 0, 3 and 6 match for period 3.
		count = -1;
	}

	// count is advanced by apply(); only every period-th step can match
	@Override
	boolean matches(DateTimeValue day)	{
		return getCalendar().isWorkingDay(day.getDate()) && count % period == 0;
	}

	@Override
	void apply()	{
		++count;
	}
}
