/*
 * Interface for text that can be drawn: applies a format node and exposes its canvas, width,
 * height and margins.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Node;

interface RenderableText {
    void applyFormat(Node format);

    BarRenderer2 getCanvas();

    float getWidth();

    SelectionRectangle getMargins();

    float getHeight();
}
