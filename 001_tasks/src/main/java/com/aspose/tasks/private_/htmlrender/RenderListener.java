package com.aspose.tasks.private_.htmlrender;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.LinkTarget;
import com.aspose.tasks.private_.drawing.MarkType;
import com.aspose.tasks.private_.drawing.ShapeGroup;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.layout.StyleProperties;
import com.aspose.tasks.private_.primitives.Viewport;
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

	void onBlockBoundsStyled(float w, float h, StyleProperties style);

	void endBlock();

	void onElement(StyleProperties properties);

	void onBreak();

	void onFrameEndAttributes(StyleProperties properties);

	void onBreakEndHook();

	void onSpacing(float value, StyleProperties currentStyle);

	void onBreakEnd();

	void onOffset(float value, StyleProperties currentStyle, boolean bottom);

	void onOffsetEnd();

	void onText(String text, StyleProperties style);

	void onImage(Viewport pageSize, SizeF imgExtent, byte[] content, boolean progressive,
			boolean png, boolean interlacing, StyleProperties properties);

	void onDocumentPage(ShapeGroup mimage, Map<MarkType, Integer> map);

	void onLayerStart(StyleProperties properties);

	void onLayerEnd();

	void onLinkStart(LinkTarget target);

	void onLinkEnd();

	void setImageRects(Map<Integer, LinkedList<RectangleF>> imageRects);

	void setPageLinks(Map<Integer, Map<LinkTarget, RectangleF>> pageLinks);
}
