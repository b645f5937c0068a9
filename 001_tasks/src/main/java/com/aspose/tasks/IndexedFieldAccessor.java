/*
 * Reads typed values from a ValueList at a movable position. Callers set the index first, and then
 * each getter forwards that index to the matching ValueList method. The duration getters also pass
 * the Project along, for conversion.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class IndexedFieldAccessor
{
	private final ValueList valueList;

	/**
	 * Defaults to 0 until setIndex is called, and the accessor never checks it against the list's
	 * size.
	 */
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
		return valueList.getRateValue(getIndex());
	}

	final DateTimeValue getAmount()
	{
		return valueList.getEncodedValue(getIndex());
	}

	final Duration getDuration(Project project)
	{
		return valueList.getDuration(getIndex(), project);
	}

	final double getPercent()
	{
		return (double)valueList.getDoubleValue(getIndex());
	}

	final Duration getWork(Project project)
	{
		return valueList.getWorkDuration(getIndex(), project);
	}

	final CalendarUid getFlags()
	{
		return valueList.getGuidValue(getIndex());
	}

	final int getCount()
	{
		return valueList.getIntValue(getIndex());
	}

	final String getText()
	{
		return valueList.getStringValue(getIndex());
	}

	final boolean isSet() {
		return valueList.hasStringValue(getIndex());
	}

	final Duration getRemaining(Project project)
	{
		return valueList.getElapsedDuration(getIndex(), project);
	}

	/**
	 * Delegates to ValueList.parseInt with the current index and the candidate codes.
	 */
	final boolean matchesAny(int[] candidates)
	{
		return valueList.parseInt(getIndex(), candidates);
	}
}
