/*
 * Hands out consecutive integers starting from a given value, 0 by default; toString formats the
 * next value with invariant culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;

class IdCounter
{
	private int value;
	public IdCounter(int initial)
	{
		value = initial;
	}

	public IdCounter()
	{
		this(0);
	}
	public final int next()
	{
		// Post-increment, so with value 5 it returns 5 and leaves 6.
		return value++;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return IntParser.format(value, CultureInfo.getInvariantCulture());
	}
}
