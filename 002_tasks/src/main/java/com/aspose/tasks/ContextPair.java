package com.aspose.tasks;

import com.aspose.tasks.private_.core.DateValue;
import com.aspose.tasks.private_.core.Duration;
import com.aspose.tasks.private_.core.StringUtils;

/** 
 Holds a date together with a duration.
 
*/
final class ContextPair implements PointProvider
{
	/** 
	 Gets a copy of the stored date.
	 
	*/
	@Override
	public final DateValue getPoint()
	{
		return sourceState.copy();
	}

	/** 
	 The stored date.
	 
	*/
	private DateValue sourceState = new DateValue();
	public final void setSourceState(DateValue value)
	{
		sourceState = value.copy();
	}

	/** 
	 The stored duration.
	 
	*/
	private Duration targetState = new Duration();
	public final Duration getTargetState()
	{
		return targetState.copy();
	}
	public final void setTargetState(Duration value)
	{
		targetState = value.copy();
	}

	/** 
	 Creates a new instance of this class.
	 
	 @param sourceState The date that is stored.
	 @param targetState The duration that is stored.
	*/
	public ContextPair(DateValue sourceState, Duration targetState)
	{
		setSourceState(sourceState.copy());
		setTargetState(targetState.copy());
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getPoint(), getTargetState() });
	}
}
