package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class TimeRange extends com.aspose.tasks.private_.runtime.SnapshotBase {
	private Duration end ;
	private Duration start ;

	public TimeRange(Duration start, Duration end) {
		this();
		setStart(start.copy());
		setEnd(end.copy());
	}

	public TimeRange()
			{
		end = new Duration();
		start = new Duration();
	}

	public TimeRange copy() {
		TimeRange range = new TimeRange();

		copyInto(range);

		return range;
	}

	public void copyInto(TimeRange target)
			{
		target.start = start.copy();
		target.end = end.copy();
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectEquality.referenceEquals(obj, null))
			return false;
		if (ObjectEquality.referenceEquals(obj, this))
			return true;

		if (!com.aspose.tasks.private_.runtime.TypeUtil.isType(obj, TimeRange.class))
			return false;

		return isSameRange((TimeRange) obj);
	}

	private boolean isSameRange(TimeRange other) {
		return Duration.areEqual(other.start,start) && Duration.areEqual(other.end,end);
	}

	private void setEnd(Duration value) {
		end = value.copy();
	}

	public final Duration getStart() {
		return start.copy();
	}

	private void setStart(Duration value) {
		start = value.copy();
	}
	
	@Override
	public Object Clone(){return copy();}
	@Override
	public void CloneTo(Object dst){copyInto((TimeRange)dst);}
}
