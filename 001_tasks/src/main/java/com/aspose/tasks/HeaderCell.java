/*
 * Builds a block anchored at the top of the viewport whose extent comes from computeWidth, is
 * stored through setIndex, and is rejected when viewport top plus that extent passes the context
 * height. With a HeaderFooter it draws three pieces at the viewport's left, right and centre
 * before calling buildDocument; without one it only calls buildDocument.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class HeaderCell extends TextBlockLayout {
    private final int rightEdge;

    public HeaderCell(WriterContext context, HeaderFooter paragraph) {
        super(context, paragraph);
        setIndex(TypeUtil.toInt(Double.valueOf(computeWidth()), 14));
        // Example: a viewport top of 40 plus an extent of 25 gives 65, so a context height of 60
        // makes the constructor throw.
        this.rightEdge = context.getViewport().getTop() + getIndex();
        if (this.rightEdge > context.getHeight()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (paragraph != null) {
            Point point = new Point(
                    getContext().getViewport().getLeft() + MarginPresets.getLargeInsets().getLeft(),
                    getContext().getViewport().getTop() + MarginPresets.getLargeInsets().getTop());
            drawFill(getBounds().getLeft(), point.copy());
            // The x coordinate subtracts both mixed insets from the viewport right, while y reuses
            // the large top inset that all three points share.
            Point point2 = new Point(
                    (getContext().getViewport().getRight() - MarginPresets.getMixedInsets().getRight()) - MarginPresets.getMixedInsets().getLeft(),
                    getContext().getViewport().getTop() + MarginPresets.getLargeInsets().getTop());
            drawText(getBounds().getRight(), point2.copy());
            // The centre x halves the full context width, not the viewport width.
            Point point3 = new Point(getContext().getWidth() / 2.0f,
                    getContext().getViewport().getTop() + MarginPresets.getLargeInsets().getTop());
            drawBorder(getBounds().getCenter(), point3.copy());
            buildDocument();
        } else {
            buildDocument();
        }
    }

    /**
     * Returns the four corners in the order top-left, top-right, bottom-right, bottom-left. x runs
     * from the viewport left to the same distance short of the context width, and y runs from the
     * viewport top down by the extent in getIndex.
     */
    @Override
    protected Point[] getStyles() {
        return new Point[]{new Point(getContext().getViewport().getLeft(), getContext().getViewport().getTop()),
                new Point(getContext().getWidth() - getContext().getViewport().getLeft(), getContext().getViewport().getTop()),
                new Point(getContext().getWidth() - getContext().getViewport().getLeft(), getContext().getViewport().getTop() + getIndex()),
                new Point(getContext().getViewport().getLeft(), getContext().getViewport().getTop() + getIndex())};
    }

    final int getRightEdge() {
        return this.rightEdge;
    }
}
