/*
 * Cursor over a FieldValueReader in which the index chosen with setIndex selects the entry that
 * every getter reads, so callers set the index before reading. Each accessor passes that index to
 * one reader method and returns the result as is. The Duration getters also pass the Project
 * along.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class CachedRowAccessor
{
	public CachedRowAccessor(FieldValueReader source)
	{
		this.source = source;
	}

	private final FieldValueReader source;

	final boolean isSet()
	{
		return source.hasValue(getIndex());
	}

	/**
	 * Starts at 0 until setIndex is called, and it is never checked against the reader's range
	 * here.
	 */
	private int index;

	final int getIndex()
	{
		return index;
	}

	final void setIndex(int value)
	{
		index = value;
	}

	final CostValue getCurrencyValue()
	{
		return source.getRate(getIndex());
	}

	final DateTimeValue getPointValue()
	{
		return source.getDate(getIndex());
	}

	final Duration getDuration(Project project)
	{
		return source.getDuration(getIndex(), project);
	}

	final double getDoubleValue()
	{
		return source.getNumber(getIndex());
	}

	final Duration getBaseDuration(Project project)
	{
		return source.getTimeSpan(getIndex(), project);
	}

	final CalendarUid getRawValue()
	{
		return source.getUniqueId(getIndex());
	}

	final int getIntValue()
	{
		return source.getInteger(getIndex());
	}

	final String getStringValue()
	{
		return source.getString(getIndex());
	}

	/**
	 * Asks the reader whether a string exists at the index, not whether a flag is set.
	 */
	final boolean isFlagged()
	{
		return source.hasString(getIndex());
	}

	final Duration getActualDuration(Project project)
	{
		return source.getBaseDuration(getIndex(), project);
	}

	final boolean readInto(int[] value)
	{
		return source.parseIntValue(getIndex(), value);
	}
}
