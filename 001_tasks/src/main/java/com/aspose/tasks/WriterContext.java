/*
 * Gives writers save options, text style, pen, name resolver, drawing width and height, plus
 * layout styles.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;

interface WriterContext extends LayoutStyleProvider
{
	SaveOptions getSaveOptions();

	TextStyle getTextStyle();

	Pen getPen();

	NameResolver getNameResolver();

	float getWidth();

	float getHeight();

}
