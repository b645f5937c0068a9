/*
 * Walks the children of a RangeSegmentList one step per hasValue call. Each step sets start and
 * finish to the current segment's value plus the previous segment's, and duration to the current
 * segment's span. getUnit, getDefaultUnit and getDateTime return copies of start, finish and
 * duration, so callers cannot change the cursor's state.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class RangeSegmentCursor implements ScheduleValue
{
	private ValueAccumulator start;
	private DateTimeValue duration;
	private ValueAccumulator finish;
	private final RangeSegmentList source;
	/**
	 * Starts at -1 so the first hasValue call moves to the first child.
	 */
	private int index;
	private ResourceTimeSpan current;
	
	public RangeSegmentCursor(final RangeSegmentList timephases)
	{
		this.start = new ValueAccumulator();
		this.duration = new DateTimeValue();
		this.finish = new ValueAccumulator();
		this.index = -1;
		if (timephases == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// The list must be non-null and report isFlag true, or construction fails.
		if (!timephases.isFlag())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		this.source = timephases;
	}
	
	@Override
	public final ValueAccumulator getUnit()
	{
		return this.start.copy();
	}
	
	private void setStart(final ValueAccumulator start)
	{
		this.start = start.copy();
	}
	
	@Override
	public final DateTimeValue getDateTime()
	{
		return this.duration.copy();
	}
	
	private void setDuration(final DateTimeValue duration)
	{
		this.duration = duration.copy();
	}
	
	@Override
	public final ValueAccumulator getDefaultUnit()
	{
		return this.finish.copy();
	}
	
	private void setFinish(final ValueAccumulator finish)
	{
		this.finish = finish.copy();
	}
	
	@Override
	public final boolean hasValue()
	{
		++this.index;
		if (this.index < this.source.size3())
		{
			final ResourceTimeSpan previous = this.current;
			this.current = (ResourceTimeSpan) this.source.getChildren().get(this.index);
			// Only the previous segment's own values are added, not a running total: starts of 2,
			// 3 and 4 give 2, 5 and 7. For the first segment, zero is added.
			final ValueAccumulator previousStart = ((previous != null) ? previous.getStartDate() : ValueAccumulator.ZERO).copy();
			final ValueAccumulator previousFinish = ((previous != null) ? previous.getDuration() : ValueAccumulator.ZERO).copy();
			this.setStart(ValueAccumulator.add(this.current.getStartDate(), previousStart).copy());
			this.setFinish(ValueAccumulator.add(this.current.getDuration(), previousFinish).copy());
			this.setDuration(this.current.getSpan().copy());
			return true;
		}
		// Past the end the last values are kept, and index keeps growing on each further call.
		return false;
	}
}
