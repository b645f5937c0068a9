package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class TimeRange extends com.aspose.tasks.private_.runtime.SnapshotBase {
	private Duration end ;
	private Duration start ;

	public TimeRange(Duration start, Duration end) {
		this();
		setStart(start.Clone());
		setEnd(end.Clone());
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
		target.start = start.Clone();
		target.end = end.Clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectEquality.referenceEquals(obj, null))
			return false;
		if (ObjectEquality.referenceEquals(obj, this))
			return true;

		if (!TypeUtil.isInstance(obj, TimeRange.class))
			return false;

		return isSameRange((TimeRange) obj);
	}

	private boolean isSameRange(TimeRange other) {
		return Duration.areEqual(other.start,start) && Duration.areEqual(other.end,end);
	}

	private void setEnd(Duration value) {
		end = value.Clone();
	}

	public final Duration getStart() {
		return start.Clone();
	}

	private void setStart(Duration value) {
		start = value.Clone();
	}
	
	@Override
	public Object Clone(){return copy();}
	@Override
	public void CloneTo(Object dst){copyInto((TimeRange)dst);}
}
