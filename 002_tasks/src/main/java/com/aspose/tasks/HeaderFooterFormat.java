/*
 * Holds the formatting settings of one header or footer part: font name, style and size,
 * alignment, separator, width, fill, height, border and a format string. Separator, width and fill
 * have setters only, so this class never reads back values written there.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class HeaderFooterFormat
{
	private String fontName;
	private String fontStyle;
	private int fontSize;
	private char alignment;
	private char separator;

	public final String getFontName()
	{
		return fontName;
	}

	public final void setFontName(String value)
	{
		fontName = value;
	}

	public final String getFontStyle()
	{
		return fontStyle;
	}

	public final void setFontStyle(String value)
	{
		fontStyle = value;
	}

	public final int getFontSize()
	{
		return fontSize;
	}

	public final void setFontSize(int value)
	{
		fontSize = value;
	}

	public final char getAlignment()
	{
		return alignment;
	}

	public final void setAlignment(char value)
	{
		alignment = value;
	}

	public final void setSeparator(char value)
	{
		separator = value;
	}

	private String format;

	public final String getFormat()
	{
		return format;
	}

	public final void setFormat(String value)
	{
		format = value;
	}

	private int width;
	private char fill;
	private int height;
	private char border;

	/**
	 * Format and font name start as StringUtil.EMPTY rather than null. Font style stays null until
	 * it is set, and the numeric and char fields start at zero.
	 */
	public HeaderFooterFormat()
	{
		setFormat(StringUtil.EMPTY);
		setFontName(StringUtil.EMPTY);
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public final void setFill(char value)
	{
		fill = value;
	}

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	public final char getBorder()
	{
		return border;
	}

	public final void setBorder(char value)
	{
		border = value;
	}
}
