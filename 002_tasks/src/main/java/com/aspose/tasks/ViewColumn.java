/*
 * Base for the columns of a view. It holds the name, width, alignment, a fixed-height flag, a
 * usage-column flag and an optional text style callback, and leaves the field id and value
 * formatting to subclasses.
 */
package com.aspose.tasks;

/**
 * Represents a column of a view.
 */
public abstract class ViewColumn
{
	private String name;
	private int width;
	private int stringAlignment;
	private boolean hasFixedHeight;
	private boolean usageColumn;
	/**
	 * Null until setTextStyleModificationCallback is called.
	 */
	private TextStyleModificationCallback textStyleModificationCallback;

	protected ViewColumn(String name, int width)
	{
		this.name = name;
		this.width = width;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	/** Gets the alignment of the column text. */
	public final int getStringAlignment()
	{
		return stringAlignment;
	}

	public final void setStringAlignment(int value)
	{
		stringAlignment = value;
	}

	/** Gets whether the row height does not follow the text of this column. */
	public final boolean hasFixedHeight()
	{
		return hasFixedHeight;
	}

	public final void setFixedHeight(boolean value)
	{
		hasFixedHeight = value;
	}

	public final TextStyleModificationCallback getTextStyleModificationCallback()
	{
		return textStyleModificationCallback;
	}

	public final void setTextStyleModificationCallback(TextStyleModificationCallback value)
	{
		textStyleModificationCallback = value;
	}

	final boolean isUsageColumn()
	{
		return usageColumn;
	}

	final void setUsageColumn(boolean value)
	{
		usageColumn = value;
	}

	public abstract int getField();

	public abstract void setField(int value);

	/**
	 * This abstract method is package-private, so only subclasses in this package can be concrete.
	 */
	abstract String formatValue(Object value);
}
