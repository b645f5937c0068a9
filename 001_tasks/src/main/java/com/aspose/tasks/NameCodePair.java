/*
 * Pairs an integer code with a name; both are set once by the constructor through private setters
 * and are read-only afterwards.
 */
package com.aspose.tasks;

final class NameCodePair
{
	private String name;

	private int code;

	public NameCodePair(int code, String name)
	{

		setCode(code);
		setName(name);
	}

	public final java.lang.String getName()
	{
		return name;
	}

	private void setName(java.lang.String value)
	{
		name =value;
	}

	public final int getCode()
	{
		return code;
	}

	private void setCode(int value)
	{
		code = value;
	}
}
