/*
 * Key wrapping one int, which getFieldType returns. Two keys are equal only when
 * ObjectEquality.getType reports the same type for both and their indexes match. The hash is the
 * index itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;

/**
 * A key made of one index; CompositeKey adds a second part to it.
 */
class IndexKey
{
	private final int index;

	IndexKey(final int index)
	{
		this.index = index;
	}

	final int getFieldType()
	{
		return this.index;
	}

	@Override
	public boolean equals(final Object obj)
	{
		return obj instanceof IndexKey && ObjectEquality.getType(obj) == ObjectEquality.getType(this)
				&& ((IndexKey)obj).index == this.index;
	}

	@Override
	public int hashCode()
	{
		return this.index;
	}
}
