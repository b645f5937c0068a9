package com.aspose.tasks;

import com.aspose.tasks.private_.rendering.Canvas;
import com.aspose.tasks.private_.rendering.TextBlock;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.SizeF;

interface TextRenderer {
    void drawGridline(Canvas canvas, PointF beg, PointF end, Gridline style);

    TextBlock createTextBlock(PointF start, SizeF size, String text, TextStyle style, int relWidthPx);

    ShapeGroup measureText(PointF start, SizeF size, String text, TextStyle style, float lineSpacing, int horzAlign);

    ShapeGroup measureTextWrapped(PointF start, SizeF size, String text, TextStyle style, float lineSpacing,
                                  boolean updateSize);
}
