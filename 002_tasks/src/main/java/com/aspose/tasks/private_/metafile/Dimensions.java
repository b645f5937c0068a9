/*
 * Integer width and height, with a setter for width only.
 */
package com.aspose.tasks.private_.metafile;

public interface Dimensions
{
	int getWidth();

	int getHeight();

	void setWidth(int value);
}
