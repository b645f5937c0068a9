package com.aspose.tasks;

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

	public final void writeTo(com.aspose.tasks.private_.ms.System.Text.StringBuilder sb)
	{
		sb.append(getName());
		sb.append(elv.a(new byte[]{50}));
		sb.appendInt(getCount());
		sb.append(elv.a(new byte[]{52}));
	}
}
