package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.UUID;

/** 
 Represents a value of an outline code.
 */
public class OutlineValue
{
	private String description;
	private Duration durationValue = null;
	private int index;
	private int level;
	private NullableBool collapsedState = new NullableBool(false, false);
	private CostValue textValue = new CostValue();
	private int parentValueId;
	private Double numericValue = null;
	private int type;
	private String value;
	private CalendarUid guid = CalendarUid.newGuid().copy();
	private int valueId;

	/** 
	 Gets the description text of this outline code value.
	 
	*/
	public final String getDescription()
	{
		return description;
	}
	/** 
	 Gets the description text of this outline code value.
	 
	*/
	public final void setDescription(String value)
	{
		description = value;
	}

	/** 
	 Gets the duration ex value for duration type outline value.
	 
	*/
	public final Duration getDurationValue()
	{
		return durationValue;
	}
	/** 
	 Gets the duration ex value for duration type outline value.
	 
	*/
	public final void setDurationValue(Duration value)
	{
		durationValue = value;
		this.value = value != null
				? IntParser.format(TypeUtil.toInt(Double.valueOf(value.getTimeSpan()), 14) * 10, StringDecoder.decode(new byte[]{}))
				: StringUtil.EMPTY;
	}

	final int getIndex()
	{
		return index;
	}
	final void setIndex(int value)
	{
		index = value;
	}

	final int getLevel()
	{
		return level;
	}
	final void setLevel(int value)
	{
		level = value;
	}

	final NullableBool getCollapsedState()
	{
		return collapsedState;
	}

	final void setCollapsedState(NullableBool value)
	{
		value.CloneTo(collapsedState);
	}

	final CostValue getTextValue()
	{
		return textValue;
	}
	final void loadText(CostValue value)
	{
		value.copyTo(textValue);
		this.value = value.toString(CultureInfo.getCurrentCulture());
	}

	/** 
	 Gets the ID of the parent value of this outline code value in the outline code's lookup table.
	 
	*/
	public final int getParentValueId()
	{
		return parentValueId;
	}
	/** 
	 Gets the ID of the parent value of this outline code value in the outline code's lookup table.
	 
	*/
	public final void setParentValueId(int value)
	{
		parentValueId = value;
	}

	final Double getNumericValue()
	{
		return numericValue;
	}
	final void setNumericValue(Double value)
	{
		numericValue = value;
	}

	/** 
	 Gets the type of this outline code value. This tells how to display or interpret this value of the outline code.
	 
	*/
	public final int getType()
	{
		return type;
	}
	/** 
	 Gets the type of this outline code value. This tells how to display or interpret this value of the outline code.
	 
	*/
	public final void setType(int value)
	{
		type = value;
	}

	/** 
	 Gets or sets the value of this outline code value.
	 
	*/
	public final String getValue()
	{
		return value;
	}
	/** 
	 Gets or sets the value of this outline code value.
	 
	*/
	public final void setValue(String value)
	{
		this.value = value;
		if (value != null)
		{
			CostValue m = new CostValue();
			CostValue[] parsed = new CostValue[]{m};
			if (CostValue.tryParse(value, parsed))
			{
				m = parsed[0];

				m.copyTo(textValue);
			}
		}
	}

	public final UUID getValueGuid()
	{
		return CalendarUid.toUuid(getGuid());
	}
	final void copyGuid(CalendarUid result)
	{
		result.copyTo(guid);
	}
	CalendarUid getGuid()
	{
		return guid;
	}

	/** 
	 Gets the ID of this outline code value within the outline code's lookup table.
	 
	*/
	public final int getValueId()
	{
		return valueId;
	}
	/** 
	 Gets the ID of this outline code value within the outline code's lookup table.
	 
	*/
	public final void setValueId(int value)
	{
		valueId = value;
	}

	/** 
	 Gets or sets a boolean value that specifies if the outline value is collapsed.
	 
	*/
	public final boolean isCollapsed()
	{
		return NullableBool.to_Boolean(collapsedState);
	}
	/** 
	 Gets or sets a boolean value that specifies if the outline value is collapsed.
	 
	*/
	public final void setCollapsed(boolean value)
	{
		NullableBool.to_NullableBool(value).CloneTo(collapsedState);
	}
}
