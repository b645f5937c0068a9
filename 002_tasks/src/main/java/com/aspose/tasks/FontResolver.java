package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.FontFamily;

/**
 * Resolves fonts.
 * 
 */
class FontResolver
{
	/** 
	 The font that is used to render text if the specified font cannot be found.
	*/
	private static FontFamily defaultFont;

	static
	{
		try
		{

			defaultFont = new FontFamily(StringDecoder.decode(new byte[]{}));
		}
		catch (ArgumentException ignored)
		{
			defaultFont = FontFamily.getDefaultFont();
		}
	}

	static FontFamily getDefault()
	{
		return overrideFont != null ? overrideFont : defaultFont;
	}

	/** 
	 Gets a font by name or the default font.
	 <param name="name">A name of the font.</param>
	 @return The font or the default if the specified font is not found.
	*/
	static FontFamily forName(String name)
	{
		FontFamily font;
		try
		{
			font = new FontFamily(name);
		}
		catch (ArgumentException e)
		{
			font = getDefault();
		}

		if (!StringUtil.areEqual(font.getName(), name))
			font = getDefault();

		return font;
	}

	private static FontFamily overrideFont;

	static void clearOverride()
	{
		overrideFont = null;
	}

	static void setOverride(String name)
	{
		overrideFont = new FontFamily(name);
	}
}
