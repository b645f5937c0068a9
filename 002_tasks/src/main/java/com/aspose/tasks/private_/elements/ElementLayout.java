package com.aspose.tasks.private_.elements;

import com.aspose.tasks.private_.drawing.Point;

/**
 * How an element lays out its content.
 */
public interface ElementLayout {
    /** Lays the content out from the location within the given width. */
    ArrangedLayout arrange(Point location, float width);
}
