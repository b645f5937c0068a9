package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.system.IntParser;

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
		return value++;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return IntParser.format(value, CharsetProvider.getInvariant());
	}
}
