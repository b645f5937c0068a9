/*
 * Named declaration that also carries a text value with a getter and setter.
 */
package com.aspose.tasks.private_.conversion;

public class NamedValue extends NamedDeclaration
{
	private String text;

	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}
}
