package com.aspose.tasks;

import java.awt.Image;

/** 
 Represents the PageLegend element.
  	            */
public class PageLegend
{
	private com.aspose.tasks.private_.drawing.Image centeredImageData;
	private String centeredText;
	private com.aspose.tasks.private_.drawing.Image leftImageData;
	private String leftText;
	private int legendOn;
	private com.aspose.tasks.private_.drawing.Image rightImageData;
	private String rightText;
	private double width;

	/** 
	 Gets or sets an image to be displayed in the center of the legend
	*/
	public final Image getCenteredImage()
	{
		return com.aspose.tasks.private_.drawing.Image.toImage(getCenteredImageData());
	}
	/** 
	 Gets or sets an image to be displayed in the center of the legend
	*/
	public final void setCenteredImage(Image value)
	{
		setCenteredImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	com.aspose.tasks.private_.drawing.Image getCenteredImageData()
	{
		return centeredImageData;
	}
	void setCenteredImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		centeredImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the center of the legend
	*/
	public final String getCenteredText()
	{
		return centeredText;
	}
	/** 
	 Gets or sets the text to be displayed in the center of the legend
	*/
	public final void setCenteredText(String value)
	{
		centeredText = value;
	}

	/** 
	 Gets or sets an image to be displayed in the left part of the legend
	*/
	public final Image getLeftImage()
	{
		return com.aspose.tasks.private_.drawing.Image.toImage(getLeftImageData());
	}
	/** 
	 Gets or sets an image to be displayed in the left part of the legend
	*/
	public final void setLeftImage(Image value)
	{
		setLeftImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	com.aspose.tasks.private_.drawing.Image getLeftImageData()
	{
		return leftImageData;
	}
	void setLeftImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		leftImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the left part of the legend
	*/
	public final String getLeftText()
	{
		return leftText;
	}
	/** 
	 Gets or sets the text to be displayed in the left part of the legend
	*/
	public final void setLeftText(String value)
	{
		leftText = value;
	}

	/** 
	 Returns or sets where to put the legend.
	 
	*/
	public final int getLegendOn()
	{
		return legendOn;
	}
	/** 
	 Returns or sets where to put the legend.
	 
	*/
	public final void setLegendOn(int value)
	{
		legendOn = value;
	}

	/** 
	 Gets or sets an image to be displayed in the right part of the legend
	*/
	public final Image getRightImage()
	{
		return com.aspose.tasks.private_.drawing.Image.toImage(getRightImageData());
	}
	/** 
	 Gets or sets an image to be displayed in the right part of the legend
	*/
	public final void setRightImage(Image value)
	{
		setRightImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	com.aspose.tasks.private_.drawing.Image getRightImageData()
	{
		return rightImageData;
	}
	void setRightImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		rightImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the right part of the legend
	*/
	public final String getRightText()
	{
		return rightText;
	}
	/** 
	 Gets or sets the text to be displayed in the right part of the legend
	*/
	public final void setRightText(String value)
	{
		rightText = value;
	}

	/** 
	 Returns or sets the width of the legend.
	 
	*/
	public final double getWidth()
	{
		return width;
	}
	/** 
	 Returns or sets the width of the legend.
	 
	*/
	public final void setWidth(double value)
	{
		width = value;
	}
}
