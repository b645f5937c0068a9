package com.aspose.tasks;

/** 
 Represents the margins of a page.
 */
public class PageMargins
{
	private int borders;
	private double bottom;
	private double left;
	private double right;
	private double top;

	/** 
	 Gets an integer which indicates which page border or borders the current page has.
	 
	*/
	public final int getBorders()
	{
		return borders;
	}
	/** 
	 Gets an integer which indicates which page border or borders the current page has.
	 
	*/
	public final void setBorders(int value)
	{
		borders = value;
	}

	/** 
	 Gets the size of the bottom margin of the page.
	 
	*/
	public final double getBottom()
	{
		return bottom;
	}
	/** 
	 Gets the size of the bottom margin of the page.
	 
	*/
	public final void setBottom(double value)
	{
		bottom = value;
	}

	/** 
	 Gets the size of the left margin of the page.
	 
	*/
	public final double getLeft()
	{
		return left;
	}
	/** 
	 Gets the size of the left margin of the page.
	 
	*/
	public final void setLeft(double value)
	{
		left = value;
	}

	/** 
	 Gets the size of the right margin of the page.
	 
	*/
	public final double getRight()
	{
		return right;
	}
	/** 
	 Gets the size of the right margin of the page.
	 
	*/
	public final void setRight(double value)
	{
		right = value;
	}

	/** 
	 Gets the size of the top margin of the page.
	 
	*/
	public final double getTop()
	{
		return top;
	}
	/** 
	 Gets the size of the top margin of the page.
	 
	*/
	public final void setTop(double value)
	{
		top = value;
	}
}
