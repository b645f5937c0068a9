/*
 * Renders and measures text for drawing. It draws gridlines between two points and builds a text
 * draw command within a given size. It also measures text, either with a horizontal alignment or
 * with wrapping.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

interface TextRenderer {
    void drawGridline(AbstractDrawable canvas, Point beg, Point end, Gridline style);

    TextDrawCommand createTextBlock(Point start, SizeF size, String text, TextStyle style, int relWidthPx);

    ShapeGroup measureText(Point start, SizeF size, String text, TextStyle style, float lineSpacing, int horzAlign);

    /**
     * Wrapped measuring takes an updateSize flag instead of a horizontal alignment.
     */
    ShapeGroup measureTextWrapped(Point start, SizeF size, String text, TextStyle style, float lineSpacing,
                                  boolean updateSize);
}
