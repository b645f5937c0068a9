/*
 * Matches outline values by value id; check casts its argument, so a non-OutlineValue throws
 * ClassCastException.
 */
package com.aspose.tasks;

class ValueIdCondition implements ICondition
{
	private final int valueId;

	public ValueIdCondition(int valueId)
	{
		this.valueId = valueId;
	}

	public final boolean matchesValueId(OutlineValue value)
	{
		return value.getValueId() == this.valueId;
	}

	@Override
	public boolean check(Object value)
	{
		return matchesValueId((OutlineValue)value);
	}
}
