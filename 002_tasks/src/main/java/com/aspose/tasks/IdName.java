/*
 * Holds an integer id and a name that are set once in the constructor; the setters are private, so
 * neither value changes afterwards.
 */
package com.aspose.tasks;

final class IdName
{
	public IdName(int id, String name)
	{
		setId(id);
		setName(name);
	}

	private String name;
	public final String getName()
	{
		return this.name;
	}
	private void setName(String value)
	{
		this.name = value;
	}
	private int id;
	public final int getId()
	{
		return this.id;
	}
	private void setId(int value)
	{
		this.id = value;
	}
}
