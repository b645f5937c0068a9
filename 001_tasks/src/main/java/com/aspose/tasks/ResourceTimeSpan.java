/*
 * Holds a time span with a start, a span end, a duration and a double stored as lag; the
 * constructor copies each date and accumulator value it receives.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class ResourceTimeSpan extends TimeSpanHolder
{
	public ResourceTimeSpan(ValueAccumulator start, DateTimeValue finish, ValueAccumulator duration, double costRate)
	{

		setStartDate(start.copy());
		setSpan(finish.copy());
		setDuration(duration.copy());
		setLag(costRate);
	}

	public ResourceTimeSpan()
	{

	}

	private double lag;

	public final double getLag()
	{
		return lag;
	}

	public final void setLag(double value)
	{
		lag = value;
	}

	private ValueAccumulator duration = new ValueAccumulator();

	/**
	 * Both the getter and the setter copy, so callers never share the stored accumulator.
	 */
	public final ValueAccumulator getDuration()
	{
		return duration.copy();
	}

	public final void setDuration(ValueAccumulator value)
	{
		duration = value.copy();
	}
}
