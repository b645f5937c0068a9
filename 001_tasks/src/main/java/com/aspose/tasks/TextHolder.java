/*
 * Mutable holder for a single string, which stays null until setValue is called.
 */
package com.aspose.tasks;

final class TextHolder
{
	private String value;

	public final String getValue()
	{
		return this.value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
