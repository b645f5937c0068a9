package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/** 
 The class used to filter elements by range.
*/
class TimephasedDataRangeCondition implements ICondition
{
	
	private final DateTimeValue finish = new DateTimeValue();
	private final DateTimeValue start = new DateTimeValue();
	private final int type;
	
	/** 
	 Initializes new instance of TimephasedDataRangeCondition class.
	 
	 @param type Type of TimephasedData object.
	 @param start Start of time span.
	 @param finish Finish of time span.
	*/
	public TimephasedDataRangeCondition(int type, DateTimeValue start, DateTimeValue finish)
	{
		this.type = type;
		start.copyTo(this.start);
		finish.copyTo(this.finish);
	}
	
	/** 
	 Check whether specified object matches the condition or not.
	 
	 @return True if object matches the condition, otherwise false.
	*/
	public final boolean matches(TimephasedData obj)
	{
		return obj.getTimephasedDataType() == type && DateTimeValue.lessOrEqual(obj.getStartRaw(), start) && DateTimeValue.greaterOrEqual(obj.getFinishRaw(), finish);
	}
	
	@Override
	public boolean check(Object item)
	{
		return matches((TimephasedData) item);
	}
	
	
}
