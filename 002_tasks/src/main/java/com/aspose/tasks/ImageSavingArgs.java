/*
 * Adds an image format code to the resource-saving arguments. The constructor is package-private,
 * so only library code creates instances, while a callback can read or change the format.
 */
package com.aspose.tasks;

/**
 * The image resource being saved, the stream it is written to and the URI the document refers to it by.
 */
public class ImageSavingArgs extends ResourceSavingArgs
{
	private int format;

	ImageSavingArgs()
	{
	}

	/**
	 * Gets the format code of the image.
	 */
	public final int getFormat()
	{
		return format;
	}

	public final void setFormat(int value)
	{
		format = value;
	}
}
