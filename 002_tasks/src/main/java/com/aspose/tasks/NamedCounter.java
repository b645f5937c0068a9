/*
 * Pairs a name fixed at construction with an int count that starts at zero and is raised by one on
 * each increment call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

final class NamedCounter
{
	private int privateCount;
	public final int getCount()
	{
		return privateCount;
	}
	public final void setCount(int value)
	{
		privateCount = value;
	}

	private String privateName;
	public final String getName()
	{
		return privateName;
	}

	private void setName(String value)
	{
		privateName = value;
	}

	public NamedCounter(String name)
	{
		setName(name);
	}

	public final void increment()
	{
		setCount(getCount() + 1);
	}

	/**
	 * Appends the name, a fixed decoded string, the count, and then a second fixed decoded string
	 * to sb.
	 */
	public final void writeTo(TextBuilder sb)
	{
		sb.append(getName());
		sb.append(StringDecoder.decode(new byte[]{50}));
		sb.append(getCount());
		sb.append(StringDecoder.decode(new byte[]{52}));
	}
}
