/*
 * Accepts an OutlineValue when its id equals the stored id, or when its guid matches the stored
 * guid. check adapts matches to the generic ICondition interface.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class RelatedValueCondition implements ICondition
{
	private final CalendarUid ownerCache = new CalendarUid();
	private final long valueId;

	public RelatedValueCondition(CalendarUid hashResult, long valueId)
	{
		// Writes the guid into this object's own field instead of keeping the caller's reference.
		hashResult.copyTo(this.ownerCache);
		this.valueId = valueId;
	}

	public final boolean matches(OutlineValue value)
	{
		// Matches by id, or by a non-empty guid equal to the stored one
		boolean matchesOwner = CalendarUid.notEqual(value.getGuid(), CalendarUid.EMPTY) && CalendarUid.areEqual(value.getGuid(), ownerCache);
		return (value.getValueId() == valueId || matchesOwner);
	}

	@Override
	public boolean check(Object item) {
		// Any item that is not an OutlineValue makes this cast throw ClassCastException.
		return matches((OutlineValue)item);
	}
}
