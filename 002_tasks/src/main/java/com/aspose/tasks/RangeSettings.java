package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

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
	
	private DateValue start = new DateValue();
	
	/**
	 Sets the start value.
	*/
	public final void setStart(DateValue value)
	{
		start = value.copy();
	}
	
	private DateValue finish = new DateValue();
	
	/**
	 Sets the finish value.
	*/
	public final void setFinish(DateValue value)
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
