package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class IndexedFieldAccessor
{
	private final ValueList valueList;

	private int index;

	public IndexedFieldAccessor(ValueList valueList)
	{
		this.valueList = valueList;
	}

	final int getIndex()
	{
		return index;
	}

	final void setIndex(int value)
	{
		index = value;
	}

	final CostValue getRate()
	{
		return valueList.getCost(getIndex());
	}

	final DateTimeValue getAmount()
	{
		return valueList.getDate(getIndex());
	}

	final Duration getDuration(Project project)
	{
		return valueList.getDuration(getIndex(), project);
	}

	final double getPercent()
	{
		return (double)valueList.getDouble(getIndex());
	}

	final Duration getWork(Project project)
	{
		return valueList.getWork(getIndex(), project);
	}

	final CalendarUid getFlags()
	{
		return valueList.getUid(getIndex());
	}

	final int getCount()
	{
		return valueList.getInt(getIndex());
	}

	final String getText()
	{
		return valueList.getString(getIndex());
	}

	final boolean isSet() {
		return valueList.getBoolean(getIndex());
	}

	final Duration getRemaining(Project project)
	{
		return valueList.getRemaining(getIndex(), project);
	}

	final boolean matchesAny(int[] candidates)
	{
		return valueList.matchesAny(getIndex(), candidates);
	}
}
