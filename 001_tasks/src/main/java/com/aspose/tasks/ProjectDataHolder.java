/*
 * A mutable holder for a calendar time, an outline level, a cost value, a priority, a label and a
 * sort index. The date and the cost are copied both when set and when read, so callers never share
 * those instances with the holder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ProjectDataHolder
{
    private DateTimeValue calendarTime = new DateTimeValue();
    private int outlineLevel;
    private CostValue costValue = new CostValue();
	private int priority;
    private String label;
	private int sortIndex;

	final DateTimeValue getCalendarTime()
	{
		return calendarTime.copy();
	}

	final void setCalendarTime(DateTimeValue value)
	{
		// A null value throws NullPointerException because copy is called on it. The same holds
		// for setCostValue.
		calendarTime = value.copy();
	}

	final int getOutlineLevel()
	{
		return outlineLevel;
	}

	final void setOutlineLevel(int value)
	{
		outlineLevel = value;
	}

	final CostValue getCostValue()
	{
		return costValue.copy();
	}

	final void setCostValue(CostValue value)
	{
		costValue = value.copy();
	}

	final void setPriority(int value)
	{
		priority = value;
	}

	final String getLabel()
	{
		return label;
	}

	final void setLabel(String value)
	{
		label = value;
	}

	final int getSortIndex()
	{
		return sortIndex;
	}

	final void setSortIndex(int value)
	{
		sortIndex = value;
	}
}
