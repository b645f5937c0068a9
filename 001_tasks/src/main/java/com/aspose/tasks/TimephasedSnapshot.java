/*
 * Value type pairing an int kind with a DateTimeValue. Copy, clone and equality all act on both
 * parts. The data field is final and belongs to each instance: the constructor and copyTo write
 * into it with DateTimeValue.copyTo instead of keeping the caller's object. equals needs a
 * TimephasedSnapshot with the same kind and equal data.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;

class TimephasedSnapshot extends StructBase
{
	private int kind;
	private final DateTimeValue data = new DateTimeValue();
	
	public TimephasedSnapshot()
	{
		this.kind = 0;
	}

	TimephasedSnapshot(int kind, DateTimeValue data)
	{
            this.kind = kind;
            data.copyTo(this.data);
	}

	public TimephasedSnapshot copy()
	{
		TimephasedSnapshot obj = new TimephasedSnapshot();
		copyTo(obj);
		return obj;
	}

	public void copyTo(TimephasedSnapshot obj)
	{
            obj.kind = this.kind;
            this.data.copyTo(obj.data);
	}
	
	private boolean isEqualTo(TimephasedSnapshot obj)
	{
            return obj.kind == kind && ObjectEquality.areEqual(obj.data, data);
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
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TimephasedSnapshot))
		{
			return false;
		}
		return isEqualTo((TimephasedSnapshot)obj);
	}

	final int getKind()
	{
		return kind;
	}

	/**
	 * Returns the owned instance itself, so any change made through it also changes this snapshot.
	 */
	final DateTimeValue getData()
	{
		return data;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((TimephasedSnapshot)obj);
	}
}
