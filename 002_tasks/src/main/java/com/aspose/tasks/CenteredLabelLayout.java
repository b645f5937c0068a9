/*
 * Places each text line of a block horizontally within the span between two corner points.
 * readAlignment takes the level of the first TextSegment, or the index of the first
 * PositionedFrame, found among the line's items. layoutRow maps 0 or 1 to the left edge, 2 to
 * centred on the midpoint, and 3 to flush right.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class CenteredLabelLayout extends TextBlockRenderer2 {
    /**
     * Midpoint of the two corner X values, e.g. 10 and 110 give 60.
     */
    private final float center;
    /**
     * The corners are copied into private points in the constructor, so later changes to the
     * caller's points do not move the layout.
     */
    private final Point startBounds = new Point();
    private final Point endBounds = new Point();

    public CenteredLabelLayout(TextMeasurer settings, ProjectSaveContext projectSaveContext, AbstractDrawable artist,
            Point tl, Point br) {
        super(settings, projectSaveContext, artist);
        tl.copyTo(startBounds);
        br.copyTo(endBounds);
        center = (tl.getX() + br.getX()) / 2;
    }

    /**
     * Returns 1 when the line or its item list is null, or when no item is a TextSegment or
     * PositionedFrame; whichever of the two comes first decides.
     */
    private static int readAlignment(TextLine holder) {
        if (holder != null && holder.getItems() != null) {
            Iterator iterator = holder.getItems().iterator();
            try {
                PositionedFrame rangeKey;
                do {
                    if (!iterator.hasNext()) {
                        return 1;
                    }
                    EmptyMarker key = (EmptyMarker) iterator.next();
                    TextSegment descriptor = TypeUtil.as(key, TextSegment.class);
                    if (descriptor != null) {
                        return descriptor.getLevel();
                    }
                    rangeKey = TypeUtil.as(key, PositionedFrame.class);
                } while (rangeKey == null);
                return rangeKey.getIndex();
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        return 1;
    }

    @Override
    protected Point layoutRow(TextLine holder, float y) {
        switch (readAlignment(holder)) {
            case 0:
            case 1:
                return new Point(startBounds.getX(), y);
            case 2:
                // Centred case: with a center of 60 and a width of 20, x becomes 50.
                return new Point(center - holder.getSize().getWidth() / 2, y);
            case 3:
                // Right case: with a right X of 110 and a width of 20, x becomes 90.
                return new Point(endBounds.getX() - holder.getSize().getWidth(), y);
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }
}
