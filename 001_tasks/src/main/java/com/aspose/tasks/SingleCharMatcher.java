/*
 * Holds one character and reports whether a given character equals it exactly.
 */
package com.aspose.tasks;

final class SingleCharMatcher
{
	private final char character;

	public SingleCharMatcher(char character)
	{
		this.character = character;
	}

	public final char getCharacter()
	{
		return character;
	}

	public final boolean matches(char value)
	{
		return value == character;
	}
}
