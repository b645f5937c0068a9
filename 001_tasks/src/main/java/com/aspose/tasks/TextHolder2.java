/*
 * Holds a private text value that getText returns.
 */
package com.aspose.tasks;

class TextHolder2
{
	private String text;

	public final String getText()
	{
		return text;
	}
}
