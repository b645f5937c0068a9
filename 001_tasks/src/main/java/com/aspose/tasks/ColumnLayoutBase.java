/*
 * Lays out rows of image and text entries on a drawing, one measured line at a time. layoutItems
 * gets the lines from the measurer and lets the subclass place each row through layoutRow. It then
 * walks the row's entries left to right, and each layout call returns the origin for the next
 * entry. Rows stack downward from startY, each taking its block height plus a gap of 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

abstract class ColumnLayoutBase {
    private final LayoutMeasurer measurer;
    private final WriterContext context;
    private final AbstractDrawable drawing;

    protected ColumnLayoutBase(LayoutMeasurer measurer, WriterContext context, AbstractDrawable drawing) {
        this.measurer = measurer;
        this.context = context;
        this.drawing = drawing;
    }

    /**
     * Adds the grid's source image at position, sized by the grid's secondary key.
     */
    private void drawLine(Point position, DimensionPair dimension) {
        final ImageElement e = new ImageElement(
                position.copy(),
                dimension.getGrid().getSecondaryKey().copy(),
                dimension.getGrid().getSource());

        drawing.addChild(e);
    }

    /**
     * A null item array draws nothing. Both iterators are disposed in finally blocks when they are
     * closable, even if a layout call throws.
     */
    public final void layoutItems(ResolvedSeoArray items, float startY) {
        if (items == null) {
            return;
        }

        AssignmentList<FieldListHolder> lines = measurer.getLines(items);

        float y = startY;
        Iterator iterator = lines.iterator();
        try {
            while (iterator.hasNext()) {
                FieldListHolder line = (FieldListHolder) iterator.next();
                AssignmentList<ExportHook> entries = line.getItems();
                SizeF blockSize = line.getDataBlock().copy();
                // The subclass picks the row's start point; entries then move only its x, so every
                // entry in a row shares the row's y.
                Point origin = layoutRow(line, y).copy();

                Iterator entryIterator = entries.iterator();
                try {
                    while (entryIterator.hasNext()) {
                        ExportHook entry = (ExportHook) entryIterator.next();
                        DimensionPair dimension = TypeUtil.as(entry, DimensionPair.class);
                        if (dimension != null) {
                            // The callee works on copies, so only the returned point moves origin.
                            layoutField(origin.copy(), blockSize.copy(), dimension).copyTo(origin);
                            continue;
                        }

                        // An entry of neither type is ignored and does not move the origin.
                        FieldFormatDescriptor format = TypeUtil.as(entry, FieldFormatDescriptor.class);
                        if (format != null) {
                            layoutText(format, origin.copy(), blockSize.copy()).copyTo(origin);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(entryIterator, ClosableIterator.class)) {
                        ((ClosableIterator) entryIterator).dispose();
                    }
                }

                // Example: with startY 0 and a first block height of 30, the second row starts at
                // y 32.
                y = y + blockSize.getHeight() + 2.0F;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Bottom-aligns the image in the block with a 1-unit left inset and returns the origin moved
     * right by the image width plus 2. Example: origin (10, 20), block height 30 and image 16 by
     * 12 put the image at (11, 38), and the next origin is (28, 20). The origin advances even when
     * the image is not drawn.
     */
    private Point layoutField(Point origin, SizeF blockSize, DimensionPair dimension) {
        final Image opening = dimension.getGrid().getSource();
        final SizeF measure = dimension.getGrid().getSecondaryKey().copy();

        final float baseline = origin.getY() + blockSize.getHeight() - measure.getHeight();
        final Point gridPoint = new Point(origin.getX() + 1.0F, baseline);

        // The image is skipped only when its source is a VectorDrawable and
        // TaskHelper2.hasProductKey() returns true.
        if (!TypeUtil.isInstance(opening, com.aspose.tasks.private_.vector.VectorDrawable.class) || !TaskHelper2.hasProductKey()) {
            drawLine(gridPoint.copy(), dimension);
        }

        final float nextX = origin.getX() + measure.getWidth() + 2.0F;
        return new Point(nextX, origin.getY());
    }

    /**
     * Uses a font from the owner's name and count when an owner is set, otherwise the context's
     * text style. The text is measured against the context width and placed on the block's bottom
     * edge with a 1-unit inset. The returned origin moves right by the measured width plus 2.
     */
    private Point layoutText(FieldFormatDescriptor labelInfo, Point origin, SizeF blockSize) {
        final TextStyle style = labelInfo.getOwner() != null
                ? new TextStyle(new FontDescriptor(labelInfo.getOwner().getName(), NumericParser.toInt(Integer.valueOf(labelInfo.getCount()))))
                : context.getTextStyle();

        final String text = labelInfo.getLabel();
        final SizeF suggested = measurer.measure(text, style, TypeUtil.toInt(Float.valueOf(context.getWidth()), 13)).copy();

        final float baseline = origin.getY() + blockSize.getHeight();
        final Point textPoint = new Point(origin.getX() + 1.0F, baseline);
        final TextDrawCommand textDrawCommand = context.getChartModel().createText(textPoint.copy(), suggested.copy(), text, style, 0);

        drawing.addChild(textDrawCommand);

        final float nextX = origin.getX() + suggested.getWidth() + 2.0F;
        return new Point(nextX, origin.getY());
    }

    protected abstract Point layoutRow(FieldListHolder line, float y);

    protected final WriterContext getContext() {
        return context;
    }
}
