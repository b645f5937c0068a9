/*
 * Abstract base for field types: each keeps a numeric id and its own CalendarUid filled from the
 * argument through copyTo, leaves the code and the loading of items to subclasses, and treats ids
 * 4 and 19 as special.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

abstract class FieldType
{
	private final int typeId;
	private final CalendarUid entry;
	
	protected FieldType(int typeId, CalendarUid entry)
	{
		this.entry = new CalendarUid();
		this.typeId = typeId;
		entry.copyTo(this.entry);
	}
	
	int resolveCode()
	{
		return computeCode();
	}
	
	public final int getId()
	{
		return typeId;
	}
	
	public final CalendarUid getEntry()
	{
		return entry;
	}
	
	abstract int computeCode();
	
	abstract TiffField loadItem(int value) throws Exception;
	
	boolean allowsChildren()
	{
		return false;
	}
	
	public final boolean isSpecialType()
	{
		return typeId == 4 || typeId == 0x13;
	}
}
