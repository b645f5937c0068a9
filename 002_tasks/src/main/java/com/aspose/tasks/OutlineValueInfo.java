/*
 * Builds a read-only snapshot of an outline value. The two static factories copy each field from
 * an OutlineValue, or from the OutlineValue held by a Value. Every setter is private, so only
 * fromOutlineValue fills the fields. The guid and collapsed state pass through copy() or Clone()
 * when stored and again when returned, so callers never receive the stored field instances
 * themselves.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

final class OutlineValueInfo
{
	private String description;
	private Duration duration;
	/**
	 * Holds the item's collapsed state.
	 */
	private NullableBool nullable = new NullableBool();
	private int parentValueId;
	private int type;
	private String value;
	/**
	 * Holds the item's guid.
	 */
	private CalendarUid attributes = new CalendarUid();
	private int valueId;

	/**
	 * Delegates to fromOutlineValue, so a null item, or a Value without an outline value, fails
	 * with a NullPointerException.
	 */
	public static OutlineValueInfo fromValue(Value item)
	{
		return fromOutlineValue(item.getOutlineValue());
	}

	public static OutlineValueInfo fromOutlineValue(OutlineValue item)
	{
		OutlineValueInfo info = new OutlineValueInfo();
		info.setValueId(item.getValueId());
		info.setAttributes(item.getGuid().copy());
		info.setParentValueId(item.getParentValueId());
		info.setType(item.getType());
		info.setNullable(item.getCollapsedState().Clone());
		info.setValue(item.getValue());
		info.setDescription(item.getDescription());
		info.setDuration(item.getDurationValue());
		return info;
	}

	public String getDescription()
	{
		return this.description;
	}

	private void setDescription(String value)
	{
		this.description = value;
	}

	public Duration getDuration()
	{
		return this.duration;
	}

	private void setDuration(Duration value)
	{
		this.duration = value;
	}

	public NullableBool getNullable()
	{
		// Returns the Clone() result instead of the stored field.
		return this.nullable.Clone();
	}

	private void setNullable(NullableBool value)
	{
		this.nullable = value.Clone();
	}

	public int getParentValueId()
	{
		return this.parentValueId;
	}

	private void setParentValueId(int value)
	{
		this.parentValueId = value;
	}

	public int getType()
	{
		return this.type;
	}

	private void setType(int value)
	{
		this.type = value;
	}

	public String getValue()
	{
		return this.value;
	}

	private void setValue(String value)
	{
		this.value = value;
	}

	public CalendarUid getAttributes()
	{
		// Returns the copy() result, as with getNullable.
		return this.attributes.copy();
	}

	private void setAttributes(CalendarUid value)
	{
		this.attributes = value.copy();
	}

	public int getValueId()
	{
		return this.valueId;
	}

	private void setValueId(int value)
	{
		this.valueId = value;
	}
}
