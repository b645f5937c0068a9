/*
 * Filter that accepts an outline value when its value id equals the stored id, or when its
 * non-empty guid equals the stored calendar uid.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class OutlineValueCondition implements ICondition
{
	public OutlineValueCondition(CalendarUid calendarUid, long valueId) {
		calendarUid.copyTo(filter);
		this.valueId = valueId;
	}

	public final boolean matches(OutlineValue outlineValue) {
		// An empty guid never matches, even when the filter is also empty.
		boolean calendarsEqual = CalendarUid.notEqual(outlineValue.getGuid(), CalendarUid.EMPTY)
									&& CalendarUid.areEqual(outlineValue.getGuid(), filter);
		return outlineValue.getValueId() == valueId || calendarsEqual;
	}

	@Override
	public boolean check(Object obj) {
		// Any argument that is not an OutlineValue throws ClassCastException.
		return matches((OutlineValue) obj);
	}

	private final CalendarUid filter = new CalendarUid();

	private final long valueId;
}
