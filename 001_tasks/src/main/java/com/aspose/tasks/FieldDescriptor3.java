/*
 * Holds a number, a name and a ResolvedSeoArray link. All three are set once in the constructor
 * through private setters and are read only through getters. The link reference is stored as
 * passed, without a copy.
 */
package com.aspose.tasks;

final class FieldDescriptor3
{
	private int number;
	private String name;
	private ResolvedSeoArray link;

	public FieldDescriptor3(int number, String name, ResolvedSeoArray link)
	{
		setNumber(number);
		setName(name);
		setLink(link);
	}

	public final int getNumber()
	{
		return number;
	}

	private void setNumber(int value)
	{
		number = value;
	}

	public final String getName()
	{
		return name;
	}

	private void setName(String value)
	{
		name = value;
	}

	public final ResolvedSeoArray getLink()
	{
		return link;
	}

	private void setLink(ResolvedSeoArray value)
	{
		link = value;
	}
}
