/*
 * Bundles a view column, a text style, a font point and a shading size into one slot that cannot
 * change after construction, because every setter is private and only the constructor calls them.
 */
package com.aspose.tasks;

final class ItemSlot
{
	private ViewColumn column;
	private com.aspose.tasks.private_.drawing.IntPoint fontProperties = new com.aspose.tasks.private_.drawing.IntPoint();
	private com.aspose.tasks.private_.drawing.SizeF shadingProperties = new com.aspose.tasks.private_.drawing.SizeF();
	private TextStyle style;

	public ItemSlot(com.aspose.tasks.private_.drawing.IntPoint font, TextStyle tableFont, ViewColumn column, com.aspose.tasks.private_.drawing.SizeF shading)
	{
		// The point and size arguments pass through copy() here and again inside the setters, and
		// the getters return copy() results, so callers never hold the stored instances directly.
		setFontProperties(font.copy());
		setStyle(tableFont);
		setColumn(column);
		setShadingProperties(shading.copy());
	}

	public final ViewColumn getColumn()
	{
		return column;
	}

	private void setColumn(ViewColumn value)
	{
		column = value;
	}

	public final com.aspose.tasks.private_.drawing.IntPoint getFontProperties()
	{
		return fontProperties.copy();
	}

	private void setFontProperties(com.aspose.tasks.private_.drawing.IntPoint value)
	{
		fontProperties = value.copy();
	}

	public final com.aspose.tasks.private_.drawing.SizeF getShadingProperties()
	{
		return shadingProperties.copy();
	}

	private void setShadingProperties(com.aspose.tasks.private_.drawing.SizeF value)
	{
		shadingProperties = value.copy();
	}

	public final TextStyle getStyle()
	{
		return style;
	}

	private void setStyle(TextStyle value)
	{
		style = value;
	}
}
