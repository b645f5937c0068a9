/*
 * Holds a name that is read through getName; nothing in this class sets it.
 */
package com.aspose.tasks;

class NamedValue
{
	private String name;

	public final String getName()
	{
		return name;
	}
}
