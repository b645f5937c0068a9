/*
 * Holds a string together with its TextStyle; the style can be replaced later, but the text only
 * at construction.
 */
package com.aspose.tasks;

final class StyledText
{
	public StyledText(String aText, TextStyle aStyle)
	{
		this.setStyle(aStyle);
		this.setText(aText);
	}

	private TextStyle style;
	public final TextStyle getStyle()
	{
		return style;
	}
    public final void setStyle(TextStyle value)
    {
        style = value;
    }

	private String text;
	public final String getText()
	{
		return text;
	}
	/**
	 * Private, so only the constructor sets the text.
	 */
	private void setText(String value)
	{
		text = value;
	}
}
