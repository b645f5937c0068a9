package com.aspose.tasks;

/** 
 The class used to filter elements by type.
*/
final class TimephasedDataTypeCondition implements ICondition
{
	
	private final int type;
	
	/** 
	 Initializes new instance of TimephasedDataTypeCondition class
	 
	 @param type Type of TimephasedData object
	*/
	public TimephasedDataTypeCondition(int type)
	{
		this.type = type;
	}
	
	/** 
	 Check whether specified object matches the condition or not.
	 
	 @return True if object matches the condition, otherwise false.
	*/
	public final boolean matches(TimephasedData obj)
	{
		return obj.getTimephasedDataType() == type;
	}
	
	@Override
	public boolean check(Object item)
	{
		return matches((TimephasedData)item);
	}
	
	
}
