/*
 * Carries the name of a missing font and the library's last choice to the resolve callback, which
 * answers by setting the resolved name.
 */
package com.aspose.tasks;

/**
 * The font that was not found, and the font the callback names instead.
 */
public class FontResolveEventArgs
{
	private final String fontName;
	private final String lastResolvedFontName;
	/**
	 * Null until the callback sets it; isResolved reads this field alone.
	 */
	private String resolvedFontName;

	FontResolveEventArgs(String fontName, String lastResolvedFontName)
	{
		this.fontName = fontName;
		this.lastResolvedFontName = lastResolvedFontName;
	}

	/**
	 * Gets the name of the font that was not found.
	 */
	public final String getFontName()
	{
		return fontName;
	}

	/**
	 * Gets the name of the font the library would use, or null.
	 */
	public final String getLastResolvedFontName()
	{
		return lastResolvedFontName;
	}

	/**
	 * Gets the name of the font to use instead, or null when the callback named none.
	 */
	public final String getResolvedFontName()
	{
		return resolvedFontName;
	}

	/**
	 * Passing null clears an earlier answer, so isResolved becomes false again.
	 */
	public final void setResolvedFontName(String value)
	{
		resolvedFontName = value;
	}

	/**
	 * Gets whether the callback named a font.
	 */
	public final boolean isResolved()
	{
		return resolvedFontName != null;
	}
}
