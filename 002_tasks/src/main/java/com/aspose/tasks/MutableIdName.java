/*
 * Holds an integer id and a name that package code can read and overwrite at any time; a new
 * instance starts with 0 and null.
 */
package com.aspose.tasks;

final class MutableIdName
{
	private int id;
	final int getId()
	{
		return id;
	}
	final void setId(int value)
	{
		id = value;
	}
	private String name;
	final String getName()
	{
		return name;
	}
	final void setName(String value)
	{
		name = value;
	}
}
