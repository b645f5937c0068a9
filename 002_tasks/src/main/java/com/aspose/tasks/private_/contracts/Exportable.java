/*
 * Declares the callbacks an exporter implements to receive a rendered document. Documents, pages,
 * paragraphs, tables, rows, cells, layers and links each have a begin method and a matching end
 * method. Text, images and shape groups are written between them. A clip can be set and reset.
 */
package com.aspose.tasks.private_.contracts;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Hyperlink;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.layout.Attributes;
import com.aspose.tasks.RectangleF;

import java.util.LinkedList;
import java.util.Map;

/**
 * Receives the document, page, paragraph, table, text, image, layer and link events of a rendered document.
 */
public interface Exportable
{
	void beginDocument();

	void setClip(RectangleF b);

	void resetClip();

	void endDocument();

	void beginPage(float width, float height);

	/**
	 * This is the same as beginPage, but also carries page attributes.
	 */
	void beginPageWithAttributes(float width, float height, Attributes attributes);

	void endPage();

	void beginParagraph(Attributes attributes);

	void endParagraph();

	void beginTable(Attributes attributes);

	void endTable();

	void beginRow(float offset, Attributes attributes);

	void endRow();

	void beginCell(float offset, Attributes attributes, boolean c);

	void endCell();

	void writeText(String text, Attributes attributes);

	void drawImage(SizeF size, Point position, byte[] data, boolean fill, boolean stroke, boolean w, Attributes attributes);

	/**
	 * The map is keyed by ShapeGroup with Integer values and is passed along with the group being
	 * drawn.
	 */
	void drawGroup(AbstractDrawable group, Map<ShapeGroup, Integer> map);

	void beginLayer(Attributes attributes);

	void endLayer();

	void beginLink(Hyperlink target);

	void endLink();

	/**
	 * Each Integer key maps to an ordered list of rectangles.
	 */
	void setLineBoxes(Map<Integer, LinkedList<RectangleF>> map);

	/**
	 * Each Integer key maps to the rectangle of every hyperlink under it.
	 */
	void setLinkAreas(Map<Integer, Map<Hyperlink, RectangleF>> map);
}
