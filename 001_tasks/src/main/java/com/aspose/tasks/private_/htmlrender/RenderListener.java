/*
 * Declares the callbacks a renderer sends to a listener as it walks a rendered document: page,
 * block, spacing and offset, text, image, layer and link events, and two setters that hand over
 * maps keyed by Integer. Because it extends ClosableIterator, every listener is also an iterator
 * that can be closed.
 */
package com.aspose.tasks.private_.htmlrender;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Hyperlink;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.layout.Attributes;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.LinkedList;
import java.util.Map;

/**
 * Receives the page, block, text, image, layer and link events of a rendered document.
 */
public interface RenderListener extends ClosableIterator
{
	void beginPage(int pageIndex);

	void onImageRect(RectangleF box);

	void onEndPage();

	void endRender();

	void onBlockBounds(float w, float h);

	void onBlockBoundsStyled(float w, float h, Attributes style);

	void endBlock();

	void onElement(Attributes properties);

	void onBreak();

	void onFrameEndAttributes(Attributes properties);

	void onBreakEndHook();

	void onSpacing(float value, Attributes currentStyle);

	void onBreakEnd();

	void onOffset(float value, Attributes currentStyle, boolean bottom);

	void onOffsetEnd();

	void onText(String text, Attributes style);

	/**
	 * The image arrives as its encoded bytes with its position and extent; progressive, png and
	 * interlacing describe those bytes.
	 */
	void onImage(Point position, SizeF imgExtent, byte[] content, boolean progressive,
			boolean png, boolean interlacing, Attributes properties);

	void onDocumentPage(AbstractDrawable mimage, Map<ShapeGroup, Integer> map);

	void onLayerStart(Attributes properties);

	void onLayerEnd();

	void onLinkStart(Hyperlink target);

	void onLinkEnd();

	/**
	 * The map holds, for each Integer key, a list of rectangles, built before it is handed over.
	 */
	void setImageRects(Map<Integer, LinkedList<RectangleF>> imageRects);

	void setPageLinks(Map<Integer, Map<Hyperlink, RectangleF>> pageLinks);
}
