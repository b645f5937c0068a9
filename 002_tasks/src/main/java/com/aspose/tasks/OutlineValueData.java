/*
 * Copies the fields of an OutlineValue into a value object whose setters are private, so only
 * fromOutlineValue fills it. The Duration Optional, the NullableBool and the CalendarUid fields
 * pass through copy() or Clone() in both their getters and their setters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class OutlineValueData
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
	private Optional<Duration> duration = new Optional<Duration>();
	public final Optional<Duration> getDuration()
	{
		return duration.copy();
	}
	private void setDuration(Optional<Duration> value)
	{
		duration = value.copy();
	}
	private NullableBool nullableFlag = new NullableBool();
	public final NullableBool getNullableFlag()
	{
		return nullableFlag.Clone();
	}
	private void setNullableFlag(NullableBool value)
	{
		nullableFlag = value.Clone();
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
	private void setValue(String value)
	{
		this.value = value;
	}
	private CalendarUid amount = new CalendarUid();
	public final CalendarUid getAmount()
	{
		return amount.copy();
	}
	private void setAmount(CalendarUid value)
	{
		amount = value.copy();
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
	 * Shortcut that unwraps the Value with getOutlineValue and converts the result; a null
	 * argument throws a NullPointerException.
	 */
	public static OutlineValueData fromValue(Value value)
	{
		return fromOutlineValue(value.getOutlineValue());
	}

	public static OutlineValueData fromOutlineValue(OutlineValue value)
	{
		OutlineValueData data = new OutlineValueData();
		data.setValueId(value.getValueId());
		// The source's GUID is stored in the amount field.
		data.setAmount(value.getGuid().copy());
		data.setParentValueId(value.getParentValueId());
		data.setType(value.getType());
		data.setNullableFlag(value.getCollapsedState().Clone());
		data.setValue(value.getValue());
		data.setDescription(value.getDescription());
		// A converted instance always holds Optional.of of the source's duration value, in place
		// of the default Optional the field starts with.
		data.setDuration(Optional.of(value.getDurationValue()));
		return data;
	}
}
