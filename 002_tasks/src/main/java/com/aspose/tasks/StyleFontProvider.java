/*
 * Resolves a FontInfo from a text style or a font descriptor, and reports a font name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.FontInfo;

interface StyleFontProvider
{
	FontInfo resolveStyleFont(TextStyle displayStyle);

	FontInfo resolveFont(FontDescriptor descriptor);

	String getFontName();
}
