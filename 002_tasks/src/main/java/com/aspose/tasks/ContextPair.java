package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/** 
 Holds a date together with an amount of work time.
 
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
	 The stored amount of work time.
	 
	*/
	private ValueAccumulator targetState = new ValueAccumulator();
	public final ValueAccumulator getTargetState()
	{
		return targetState.copy();
	}
	public final void setTargetState(ValueAccumulator value)
	{
		targetState = value.copy();
	}

	/** 
	 Creates a new instance of this class.
	 
	 @param sourceState The date that is stored.
	 @param targetState The amount of work time that is stored.
	*/
	public ContextPair(DateTimeValue sourceState, ValueAccumulator targetState)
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
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getStart(), getTargetState() });
	}
}
