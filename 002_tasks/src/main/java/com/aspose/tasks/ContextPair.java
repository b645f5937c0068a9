package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/** 
 Holds a date together with a duration.
 
*/
final class ContextPair implements PointProvider
{
	/** 
	 Gets a copy of the stored date.
	 
	*/
	@Override
	public final DateTimeValue getStart()
	{
		return sourceState.copy();
	}

	/** 
	 The stored date.
	 
	*/
	private DateTimeValue sourceState = new DateTimeValue();
	public final void setSourceState(DateTimeValue value)
	{
		sourceState = value.copy();
	}

	/** 
	 The stored duration.
	 
	*/
	private Duration targetState = new Duration();
	public final Duration getTargetState()
	{
		return targetState.Clone();
	}
	public final void setTargetState(Duration value)
	{
		targetState = value.Clone();
	}

	/** 
	 Creates a new instance of this class.
	 
	 @param sourceState The date that is stored.
	 @param targetState The duration that is stored.
	*/
	public ContextPair(DateTimeValue sourceState, Duration targetState)
	{
		setSourceState(sourceState.copy());
		setTargetState(targetState.Clone());
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getStart(), getTargetState() });
	}
}
