/*
 * Groups a default, a footer and a header TextStyle with an integer index. The three styles are
 * fixed at construction because their setters are private, while the index can be changed later
 * only through updateIndex.
 */
package com.aspose.tasks;

final class TextStyleSet
{
	private TextStyle headerStyle;
	private int index;
	private TextStyle footerStyle;
	private TextStyle defaultStyle;

	TextStyleSet(final TextStyle defaultStyle, final TextStyle footerStyle, final TextStyle headerStyle, final int index)
	{
		this.setDefaultStyle(defaultStyle);
		this.setFooterStyle(footerStyle);
		this.setHeaderStyle(headerStyle);
		this.setIndex(index);
	}

	/**
	 * The only way for code outside this class to change index. It replaces the value rather than
	 * adding to it.
	 */
	final void updateIndex(final int n)
	{
		this.setIndex(n);
	}

	final TextStyle getHeaderStyle()
	{
		return this.headerStyle;
	}

	private void setHeaderStyle(final TextStyle headerStyle)
	{
		this.headerStyle = headerStyle;
	}

	final int getIndex()
	{
		return this.index;
	}

	private void setIndex(final int index)
	{
		this.index = index;
	}

	final TextStyle getFooterStyle()
	{
		return this.footerStyle;
	}

	private void setFooterStyle(final TextStyle footerStyle)
	{
		this.footerStyle = footerStyle;
	}

	final TextStyle getDefaultStyle()
	{
		return this.defaultStyle;
	}

	private void setDefaultStyle(final TextStyle defaultStyle)
	{
		this.defaultStyle = defaultStyle;
	}
}
