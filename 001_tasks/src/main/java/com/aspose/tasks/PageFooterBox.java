/*
 * Lays out a page footer block that sits above the bottom of the viewport, and lets callers move
 * it down afterwards. The constructor sets the block's index from computeWidth and calls drawFill,
 * drawText and drawBorder with the bounds' left, right and center parts at three anchor points on
 * one line, then builds the document. getStyles returns the four corners of the footer rectangle
 * derived from that index. shiftContent walks the drawn nodes with OffsetShifter, which moves
 * shapes, their path children and text by the same vertical amount.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.awt.geom.AffineTransform;

/**
 * The footer of a page: the footer text in its left, center and right places, boxed above the bottom of
 * the page's viewport (the footer counterpart of HeaderCell).
 */
final class PageFooterBox extends TextBlockLayout {
    public PageFooterBox(WriterContext context, HeaderFooter paragraph) {
        super(context, paragraph);
        // setIndex must run before anything below calls getFooterTop, which subtracts the index
        // from the viewport bottom.
        setIndex(TypeUtil.toInt(Double.valueOf(computeWidth()), 14));
        // With no paragraph nothing is drawn, but the document is still built.
        if (paragraph != null) {
            // For example, a viewport bottom of 800 and an index of 50 give a footer top of 750,
            // and textTop adds the bottom inset to that.
            float textTop = getFooterTop() + MarginPresets.getMixedInsets().getBottom();
            drawFill(getBounds().getLeft(), new Point(
                    getContext().getViewport().getLeft() + MarginPresets.getMixedInsets().getLeft(), textTop));
            // The right anchor sits inside the viewport's right edge by both the right and the
            // left inset.
            drawText(getBounds().getRight(), new Point(
                    getContext().getViewport().getRight() - MarginPresets.getMixedInsets().getRight() - MarginPresets.getMixedInsets().getLeft(), textTop));
            // The center anchor is the midpoint of the page width, not of the viewport.
            drawBorder(getBounds().getCenter(), new Point(getContext().getWidth() / 2.0f, textTop));
        }
        buildDocument();
    }

    @Override
    protected Point[] getStyles() {
        // Corners run top-left, top-right, bottom-right, bottom-left; the right edge mirrors the
        // viewport's left margin across the page width.
        return new Point[]{new Point(getContext().getViewport().getLeft(), getFooterTop()),
                new Point(getContext().getWidth() - getContext().getViewport().getLeft(), getFooterTop()),
                new Point(getContext().getWidth() - getContext().getViewport().getLeft(), getContext().getViewport().getBottom()),
                new Point(getContext().getViewport().getLeft(), getContext().getViewport().getBottom())};
    }

    /** The top of the footer: its height above the bottom of the viewport. */
    final int getFooterTop() {
        return getContext().getViewport().getBottom() - getIndex();
    }

    /** Moves everything the footer draws down by dy. */
    final void shiftContent(float dy) {
        accept(new OffsetShifter(dy));
    }

    private static class OffsetShifter extends DrawingVisitor {
        private final float offset;

        OffsetShifter(float dy) {
            offset = dy;
        }

        @Override
        public void visitShape(Shape shape) {
            super.visitShape(shape);
            // One translation is built per shape and reused for its path and for each PathGeometry
            // child; only y changes.
            AffineTransform move = AffineTransform.getTranslateInstance(0, offset);
            shape.getPath().transform(move);
            // This loop moves only direct children that are PathGeometry nodes.
            for (int i = 0; i < shape.getChildCount(); i++) {
                Node child = shape.getChild(i);
                if (child instanceof PathGeometry) {
                    ((PathGeometry) child).getPath().transform(move);
                }
            }
        }

        @Override
        public void visitText(TextDrawCommand text) {
            super.visitText(text);
            // Text is moved by replacing its location, since it has no path to transform.
            text.setLocation(new Point(text.getLocation().getX(), text.getLocation().getY() + offset));
        }
    }
}
