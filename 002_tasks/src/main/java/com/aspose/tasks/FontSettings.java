package com.aspose.tasks;

/**
 * Font settings of a save: whether the project's default font is used, the font used instead,
 * and the callback that resolves a font that is not found.
 */
public class FontSettings
{
	private boolean useProjectDefaultFont = true;
	private String defaultFontName;
	private FontResolveCallbackDelegate fontResolveCallback;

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

	final FontSettings deepClone()
	{
		FontSettings copy = new FontSettings();
		copy.useProjectDefaultFont = useProjectDefaultFont;
		copy.defaultFontName = defaultFontName;
		copy.fontResolveCallback = fontResolveCallback;
		return copy;
	}
}
