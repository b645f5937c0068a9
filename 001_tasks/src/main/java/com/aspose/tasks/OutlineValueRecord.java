/*
 * Copies the fields of one outline value into a record whose setters are private, so the static
 * factories are the only way to fill it. The Optional, NullableBool and CalendarUid fields are
 * stored through copy() or Clone() and returned the same way, never as the field reference. The
 * int and String fields are handed out directly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;

final class OutlineValueRecord
{
	private String description;
	public final String getDescription()
	{
		return description;
	}
	private void setDescription(String value)
	{
		description = value;
	}
	
	private Optional<Duration> durations = new Optional<Duration>();
	public final Optional<Duration> getDurations()
	{
		return durations.copy();
	}
	private void setDurations(Optional<Duration> value)
	{
		durations = value.copy();
	}
	
	private NullableBool flag = new NullableBool();
	public final NullableBool getFlag()
	{
		return flag.Clone();
	}
	private void setFlag(NullableBool value)
	{
		flag = value.Clone();
	}
	
	private int parentValueId;
	public final int getParentValueId()
	{
		return parentValueId;
	}
	private void setParentValueId(int value)
	{
		parentValueId = value;
	}
	
	private int type;
	public final int getType()
	{
		return type;
	}
	private void setType(int value)
	{
		type = value;
	}
	
	private String value;
	public final String getValue()
	{
		return value;
	}
	private void setValue(String val)
	{
		value = val;
	}
	
	private CalendarUid attributes = new CalendarUid();
	public final CalendarUid getAttributes()
	{
		return attributes.copy();
	}
	private void setAttributes(CalendarUid value)
	{
		attributes = value.copy();
	}
	
	private int valueId;
	public final int getValueId()
	{
		return valueId;
	}
	private void setValueId(int value)
	{
		valueId = value;
	}

	/**
	 * Delegates to fromOutlineValue with the outline value held by the given Value. A null
	 * argument fails with NullPointerException before any record is built.
	 */
	public static OutlineValueRecord fromValue(Value value)
	{
		return fromOutlineValue(value.getOutlineValue());
	}
	
	/**
	 * Reads each source property once and passes it through the matching private setter. The
	 * duration is wrapped with Optional.of before it is stored, and the collapsed state becomes
	 * the flag.
	 */
	public static OutlineValueRecord fromOutlineValue(OutlineValue value)
	{
		OutlineValueRecord rec = new OutlineValueRecord();
		
		rec.setValueId(value.getValueId());
		rec.setDurations(Optional.of(value.getDurationValue()));
		rec.setParentValueId(value.getParentValueId());
		rec.setType(value.getType());
		rec.setFlag(value.getCollapsedState().Clone());
		rec.setValue(value.getValue());
		rec.setDescription(value.getDescription());
		rec.setAttributes(value.getGuid().copy());
		
		return rec;
	}
}
