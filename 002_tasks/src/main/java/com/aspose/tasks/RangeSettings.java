package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class RangeSettings
{
	private int kind;
	
	/**
	 Gets the kind.
	*/
	public final int getKind()
	{
		return kind;
	}
	
	/**
	 Sets the kind.
	*/
	public final void setKind(int value)
	{
		kind = value;
	}
	
	private DateTimeValue start = new DateTimeValue();
	
	/**
	 Sets the start value.
	*/
	public final void setStart(DateTimeValue value)
	{
		start = value.copy();
	}
	
	private DateTimeValue finish = new DateTimeValue();
	
	/**
	 Sets the finish value.
	*/
	public final void setFinish(DateTimeValue value)
	{
		finish = value.copy();
	}
	
	private String label;
	
	/**
	 Sets the label.
	*/
	public final void setLabel(String value)
	{
		label = value;
	}
	
	private int depth;
	
	public final int getDepth()
	{
		return depth;
	}
	
	public final void setDepth(int value)
	{
		depth = value;
	}
	private int limit;
	
	public final void setLimit(int value)
	{
		limit = value;
	}
	
	/**
	 Creates a new instance.
	*/
	public RangeSettings()
	{
		setDepth(1);
	}
}
