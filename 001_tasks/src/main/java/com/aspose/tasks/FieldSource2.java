/*
 * Mutable holder for a field's display settings: label, description, level and symbol, number-like
 * formatting (fill, format, width, padding) and list-like limit and separator. Only the
 * constructor does any work, seeding label and format with StringUtil.EMPTY. Every other field
 * keeps its Java default until a setter runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FieldSource2
{
	public FieldSource2()
	{
		// Format and label start as StringUtil.EMPTY rather than null, so getFormat and getLabel
		// return it before any setter runs. Description stays null, and level, width and limit
		// start at zero.
		setFormat(StringUtil.EMPTY);
		setLabel(StringUtil.EMPTY);
	}

	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	private String description;

	public final String getDescription()
	{
		return description;
	}

	public final void setDescription(String value)
	{
		description = value;
	}

	private int level;

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int value)
	{
		level = value;
	}

	private char symbol;

	public final char getSymbol()
	{
		return symbol;
	}

	public final void setSymbol(char value)
	{
		symbol = value;
	}

		///	#region NumberFormatLike

	private char fillChar;

	public final void setFillChar(char value)
	{
		fillChar = value;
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

	public final void setWidth(int value)
	{
		width = value;
	}

	private char padChar;

	public final void setPadChar(char value)
	{
		padChar = value;
	}

		///	#region ListLike

	private int limit;

	public final int getLimit()
	{
		return limit;
	}

	public final void setLimit(int value)
	{
		limit = value;
	}

	private char separator;

	public final char getSeparator()
	{
		return separator;
	}

	public final void setSeparator(char value)
	{
		separator = value;
	}
}
