package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Guid;

class RelatedValueCondition implements ICondition
{
	private final Guid ownerCache = new Guid();
	private final long valueId;

	public RelatedValueCondition(Guid hashResult, long valueId)
	{
		hashResult.copyTo(this.ownerCache);
		this.valueId = valueId;
	}

	public final boolean matches(OutlineValue value)
	{
		// Matches by id, or by a non-empty guid equal to the stored one
		boolean matchesOwner = Guid.isNotEqual(value.getGuid(), Guid.EMPTY) && Guid.isEqual(value.getGuid(), ownerCache);
		return (value.getValueId() == valueId || matchesOwner);
	}

	@Override
	public boolean check(Object item) {
		return matches((OutlineValue)item);
	}
}
