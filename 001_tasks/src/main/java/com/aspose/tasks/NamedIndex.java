/*
 * Plain mutable holder for a name, an index and a code. The index can be set but has no getter,
 * and all three start at their Java defaults.
 */
package com.aspose.tasks;

/**
 * Holds a name, an index and a code.
 */
class NamedIndex
{
	private int index;

	public final void setIndex(int value)
	{
		index = value;
	}

	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	private int code;

	public final int getCode()
	{
		return code;
	}

	public final void setCode(int value)
	{
		code = value;
	}
}
