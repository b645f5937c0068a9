/*
 * Pairs a double with a DateTimeValue and keeps the date separate from callers: the constructor,
 * setDate and getDate each work on copies of the date. clone, Clone, copy, copyTo and CloneTo all
 * lead to copyTo, which writes the number and the date into an existing target.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

class DatedValue extends com.aspose.tasks.private_.runtime.StructBase
{
	private double value;
	private DateTimeValue date = new DateTimeValue();

	public DatedValue()
	{
	}

	public DatedValue(double value, DateTimeValue date)
	{
		this();
		setValue(value);
		// setDate copies again, so the argument is copied twice before it is stored, and later
		// changes to it do not reach this instance.
		setDate(date.copy());
	}

	public DatedValue copy()
	{
		DatedValue result = new DatedValue();
		copyTo(result);
		return result;
	}

	public void copyTo (DatedValue other)
	{
		other.value = value;
		// Writes into the target's own date object instead of replacing its reference.
		date.copyTo(other.date);
	}

	// Any two instances are treated as equal.
	private boolean equals(DatedValue other)
	{
		return true;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
			return false;
		if (ObjectEquality.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof DatedValue))
			return false;

		return equals((DatedValue)obj);
	}


	public final double getValue()
	{
		return value;
	}

	private void setValue(double value)
	{
		this.value = value;
	}

	public final com.aspose.tasks.private_.runtime.DateTimeValue getDate()
	{
		return date.copy();
	}

	private void setDate(com.aspose.tasks.private_.runtime.DateTimeValue value)
	{
		date = value.copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((DatedValue) o);
	}
}
