/*
 * Lets an item render itself: beginRendering gives an iterator of its elements on a graphics, and
 * endRendering takes that graphics again. Resolutions come separately per axis.
 */
package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.private_.collections.ElementIterator;
import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.items.ItemInfo;

/**
 * An item that renders itself, element by element, on a graphics.
 */
public interface Renderable {
    ItemInfo getInfo();

    float getHorizontalResolution();

    float getVerticalResolution();

    ElementIterator beginRendering(GraphicsBase graphics);

    void endRendering(GraphicsBase graphics);
}
