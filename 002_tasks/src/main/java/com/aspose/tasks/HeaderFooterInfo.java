/*
 * Holds, for each of the left, center and right parts, an image, the display text, the text as
 * stored in the file, and two SizeF options. The public image accessors convert between
 * java.awt.Image and the library's own image type on every call, while package code reads and
 * writes the stored image directly. getContent and getSections build new objects from the three
 * display texts, never from the raw ones.
 */
package com.aspose.tasks;

import java.awt.Image;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.Optional;

/** 
 Represents the header or the footer of a page.
  	            */
public class HeaderFooterInfo
{
	/**
	 * Images are kept in the library's own type; conversion to java.awt.Image happens only in the
	 * public getters and setters.
	 */
	private com.aspose.tasks.private_.drawing.Image leftImageData;
	private String leftText;
	/**
	 * Kept apart from leftText: setting either one leaves the other unchanged.
	 */
	private String rawLeftText;
	private com.aspose.tasks.private_.drawing.Image centeredImageData;
	private String centeredText;
	private String rawCenteredText;
	private com.aspose.tasks.private_.drawing.Image rightImageData;
	private String rightText;
	private String rawRightText;

	/** 
	 Gets or sets an image to be displayed in the left part of the header or footer
	*/
	public final Image getLeftImage()
	{
		// Converts on every read; a null stored image is passed to toImage as is.
		return com.aspose.tasks.private_.drawing.Image.toImage(getLeftImageData());
	}
	public final void setLeftImage(Image value)
	{
		// Converts on every write before storing, so the stored value is never the caller's
		// java.awt.Image object itself.
		setLeftImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	/**
	 * Package code uses this accessor to reach the stored image without any conversion.
	 */
	com.aspose.tasks.private_.drawing.Image getLeftImageData()
	{
		return leftImageData;
	}
	void setLeftImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		leftImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the left part of the header or footer
	*/
	public final String getLeftText()
	{
		return leftText;
	}
	public final void setLeftText(String value)
	{
		leftText = value;
	}

	/** 
	 Gets or sets the text of the left part as stored in the file, with its field codes
	*/
	final String getRawLeftText()
	{
		return rawLeftText;
	}
	final void setRawLeftText(String value)
	{
		rawLeftText = value;
	}

	/** 
	 Gets or sets an image to be displayed in the center of the header or footer
	*/
	public final Image getCenteredImage()
	{
		return com.aspose.tasks.private_.drawing.Image.toImage(getCenteredImageData());
	}
	public final void setCenteredImage(Image value)
	{
		setCenteredImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	/**
	 * Like the left accessor, this reads the center image without conversion.
	 */
	com.aspose.tasks.private_.drawing.Image getCenteredImageData()
	{
		return centeredImageData;
	}
	void setCenteredImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		centeredImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the center of the header or footer
	*/
	public final String getCenteredText()
	{
		return centeredText;
	}
	public final void setCenteredText(String value)
	{
		centeredText = value;
	}

	/** 
	 Gets or sets the text of the center as stored in the file, with its field codes
	*/
	final String getRawCenteredText()
	{
		return rawCenteredText;
	}
	final void setRawCenteredText(String value)
	{
		rawCenteredText = value;
	}

	/** 
	 Gets or sets an image to be displayed in the right part of the header or footer
	*/
	public final Image getRightImage()
	{
		return com.aspose.tasks.private_.drawing.Image.toImage(getRightImageData());
	}
	public final void setRightImage(Image value)
	{
		setRightImageData(com.aspose.tasks.private_.drawing.Image.fromImage(value));
	}

	/**
	 * Like the left accessor, this reads the right image without conversion.
	 */
	com.aspose.tasks.private_.drawing.Image getRightImageData()
	{
		return rightImageData;
	}
	void setRightImageData(com.aspose.tasks.private_.drawing.Image value)
	{
		rightImageData = value;
	}

	/** 
	 Gets or sets the text to be displayed in the right part of the header or footer
	*/
	public final String getRightText()
	{
		return rightText;
	}
	public final void setRightText(String value)
	{
		rightText = value;
	}

	/** 
	 Gets or sets the text of the right part as stored in the file, with its field codes
	*/
	final String getRawRightText()
	{
		return rawRightText;
	}
	final void setRawRightText(String value)
	{
		rawRightText = value;
	}

	/** 
	 Picture sizes written with the images (SizeF.EMPTY: the image's own size)
	*/
	private final Optional<SizeF> leftSettings = new Optional<SizeF>(SizeF.EMPTY);
	/**
	 * Each part has two separate Optional values, and all of them start holding SizeF.EMPTY. The
	 * fields are final, so every getter always returns the same Optional instance.
	 */
	private final Optional<SizeF> leftOptions = new Optional<SizeF>(SizeF.EMPTY);
	private final Optional<SizeF> centeredSettings = new Optional<SizeF>(SizeF.EMPTY);
	private final Optional<SizeF> centeredOptions = new Optional<SizeF>(SizeF.EMPTY);
	private final Optional<SizeF> rightSettings = new Optional<SizeF>(SizeF.EMPTY);
	private final Optional<SizeF> rightOptions = new Optional<SizeF>(SizeF.EMPTY);

	final Optional<SizeF> getLeftSettings()
	{
		return leftSettings;
	}

	final Optional<SizeF> getLeftOptions()
	{
		return leftOptions;
	}

	final Optional<SizeF> getCenteredSettings()
	{
		return centeredSettings;
	}

	final Optional<SizeF> getCenteredOptions()
	{
		return centeredOptions;
	}

	final Optional<SizeF> getRightSettings()
	{
		return rightSettings;
	}

	final Optional<SizeF> getRightOptions()
	{
		return rightOptions;
	}

	/** The three parts of the text, with their field codes parsed. */
	final ThreePartName getContent()
	{
		// A new ThreePartName is built on each call from the display texts; a null text is passed
		// through unchanged.
		return new ThreePartName(getLeftText(), getCenteredText(), getRightText());
	}

	/** The three parts of the text, with their field codes parsed, for the 001 page's header and footer. */
	final HeaderFooter getSections()
	{
		// Takes the same three display texts as getContent but wraps them in a HeaderFooter.
		return new HeaderFooter(getLeftText(), getCenteredText(), getRightText());
	}
}
