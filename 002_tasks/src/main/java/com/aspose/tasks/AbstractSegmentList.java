/*
 * Holds a lazily created list of segments plus a separately set current segment. computeEnd turns
 * the start and durations of the last segments into an end date through a calendar, and isFinished
 * tests whether the current segment's duration is zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractSegmentList<T extends SettingsHolder2>
{
	private T currentStateValue;
	
	final DateTimeValue computeEnd(Calendar calendar)
	{
		// An empty list yields MIN_VALUE and no calendar call is made.
		if (getCount() == 0)
		{
			return DateTimeValue.MIN_VALUE;
		}
	
		if (getCount() == 1)
		{
			ValueAccumulator duration = getItems().get(0).getDuration().copy();
			return calendar.addWorkUnits(getItems().get(0).getStart().copy(), duration, true, false);
		}
	
		T state = getItems().get(getCount() - 1);
		// With two or more items, only the last start and the difference between the last two
		// durations are used: durations 5 then 8 add 3 to the last item's start.
		ValueAccumulator duration = ValueAccumulator.subtract(state.getDuration(), getItems().get(getCount() - 2).getDuration());
		return calendar.addWorkUnits(state.getStart(), duration.copy(), true, false);
	}
	
	/**
	 Gets currentStateValue.
	*/
	public final T getCurrent()
	{
		return currentStateValue;
	}
	
	/**
	 Sets currentStateValue.
	 
	 @param value Sets the value.
	*/
	protected final void setCurrent(T value)
	{
		currentStateValue = value;
	}
	
	final int getCount()
	{
		// This reads the field directly, so counting never allocates; getItems creates a one-slot
		// list on first use.
		return this.items == null ? 0 : this.items.size();
	}
	
	final Collection2<T> getItems()
	{
		Collection2<T> result = this.items;
		if (result == null)
		{
			this.items = result = new ItemList<T>(1);
		}
	
		return result;
	}
	
	private Collection2<T> items;
	
	final boolean isFinished()
	{
		// setCurrent must have been called first, because a null current fails here.
		return ValueAccumulator.areEqual(getCurrent().getDuration(), ValueAccumulator.ZERO.copy());
	}
}
