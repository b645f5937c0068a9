/*
 * Matches a date only when the wrapped calendar has working time on it and the apply count is a
 * multiple of step.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class EveryNthDayFilter extends BaseCalendarWrapper
{
	private final int step;

	private int position;

	public EveryNthDayFilter(Calendar calendar, int step)
	{
		super(calendar);
		// A zero step would make the modulo in matches divide by zero.
		if (step <= 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.step = step;
		// Starting at -1 makes the first apply give 0, so with step 3 positions 0, 3 and 6 can
		// match.
		this.position = -1;
	}

	// Only every step-th position, counted by apply(), can match a working date.
	@Override
	/*internal*/ boolean matches(DateTimeValue date)
	{
		return this.getCalendar().containsWorkingTime(date.copy()) && this.position % this.step == 0;
	}

	@Override
	/*internal*/ void apply()
	{
		++this.position;
	}
}
