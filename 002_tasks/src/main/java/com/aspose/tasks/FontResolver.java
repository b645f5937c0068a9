package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.Font;

/**
 * Resolves fonts.
 * 
 */
class FontResolver
{
	/** 
	 The font that is used to render text if the specified font cannot be found.
	*/
	private static Font defaultFont;

	static
	{
		try
		{

			defaultFont = new Font(StringDecoder.decode(new byte[]{}));
		}
		catch (ArgumentException ignored)
		{
			defaultFont = Font.getDefaultFont();
		}
	}

	static Font getDefault()
	{
		return overrideFont != null ? overrideFont : defaultFont;
	}

	/** 
	 Gets a font by name or the default font.
	 <param name="name">A name of the font.</param>
	 @return The font or the default if the specified font is not found.
	*/
	static Font forName(String name)
	{
		Font font;
		try
		{
			font = new Font(name);
		}
		catch (ArgumentException e)
		{
			font = getDefault();
		}

		if (!StringUtil.areEqual(font.getName(), name))
			font = getDefault();

		return font;
	}

	private static Font overrideFont;

	static void clearOverride()
	{
		overrideFont = null;
	}

	static void setOverride(String name)
	{
		overrideFont = new Font(name);
	}
}
