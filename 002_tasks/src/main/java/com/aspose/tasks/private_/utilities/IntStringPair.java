/*
 * Holds an int code and its string text, both fixed at construction.
 */
package com.aspose.tasks.private_.utilities;

public class IntStringPair
{
	private final int code;
	private final String text;

	public IntStringPair(int code, String text)
	{
		this.code = code;
		this.text = text;
	}
}
