package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ResourceBag;
import com.aspose.tasks.private_.ms.System.DateTime;
import com.aspose.tasks.private_.ms.System.TickCounter;

import java.util.Date;

abstract class TimeScaledUnit
{
	public TickCounter tickCounter = new TickCounter();

	public DateTime startTime = new DateTime();

	public ResourceBag resourceBag = new ResourceBag();

	/**
	 * Match condition that selects time-scaled units whose start time equals the given one.
	 */
	public static class FindByStart implements ICondition
	{
		private DateTime start;
		
		FindByStart(DateTime start)
		{
			// The condition keeps its own DateTime, filled through copyTo, rather than holding the
			// caller's instance.
			this.start = new DateTime();
			start.copyTo(this.start);
		}

		public FindByStart(Date start)
		{
			this(DateTime.fromDate(start));
		}

		@Override
		public boolean check(Object e)
		{
			// Null and objects that are not TimeScaledUnit never match. A match needs
			// DateTime.areEqual on the start times.
			TimeScaledUnit unit = com.aspose.tasks.private_.ms.lang.ObjectCasts.tryCast(e, TimeScaledUnit.class);
			if (unit == null)
				return false;
			return DateTime.areEqual(this.start, unit.startTime);
		}
	}
}
