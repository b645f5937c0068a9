/*
 * Holds the font choices of a save; deepClone gives a separate settings object whose own fields
 * can change without touching the original.
 */
package com.aspose.tasks;

/**
 * Font settings of a save: whether the project's default font is used, the font used instead,
 * and the callback that resolves a font that is not found.
 */
public class FontSettings
{
	/**
	 * Starts true, so the project's default font is used unless this is turned off.
	 */
	private boolean useProjectDefaultFont = true;
	private String defaultFontName;
	private FontResolveCallbackDelegate fontResolveCallback;
	private com.aspose.tasks.private_.fonts.FontSource[] fontSources;
	private int sourceOptions;

	public FontSettings()
	{
	}

	public final boolean getUseProjectDefaultFont()
	{
		return useProjectDefaultFont;
	}

	public final void setUseProjectDefaultFont(boolean value)
	{
		useProjectDefaultFont = value;
	}

	public final String getDefaultFontName()
	{
		return defaultFontName;
	}

	public final void setDefaultFontName(String value)
	{
		defaultFontName = value;
	}

	public final FontResolveCallbackDelegate getFontResolveCallback()
	{
		return fontResolveCallback;
	}

	public final void setFontResolveCallback(FontResolveCallbackDelegate value)
	{
		fontResolveCallback = value;
	}

	/** The font files to draw text with besides the installed fonts; null when none are given. */
	final com.aspose.tasks.private_.fonts.FontSource[] getFontSources()
	{
		return fontSources;
	}

	/** The options the font sources are loaded with; 0 when none are given. */
	final int getSourceOptions()
	{
		return sourceOptions;
	}

	/**
	 * Copies field by field. The flag, the names and the options are independent afterwards, but
	 * the callback and the font-source array are the same references as in the original, so
	 * changing an element of that array shows in both.
	 */
	final FontSettings deepClone()
	{
		FontSettings copy = new FontSettings();
		copy.useProjectDefaultFont = useProjectDefaultFont;
		copy.defaultFontName = defaultFontName;
		copy.fontResolveCallback = fontResolveCallback;
		copy.fontSources = fontSources;
		copy.sourceOptions = sourceOptions;
		return copy;
	}
}
