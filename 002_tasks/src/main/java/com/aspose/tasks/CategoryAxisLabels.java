/*
 * Draws category labels along a chart axis, taking names from the base class and the index bounds
 * from valueRange. writeKindOne lays the names out horizontally and skips some of them so they fit
 * the settings width. writeKindTwo stacks them vertically, one per row, and clips each text to its
 * row. Both add their shapes to the given AbstractGridLayout and draw nothing when there are no
 * names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class CategoryAxisLabels extends ColumnBase {
    /**
     * Inclusive bounds on the indexes the loops walk; both loops stop at its max.
     */
    private Range<Long> valueRange;

    public CategoryAxisLabels(RectangleF bounds, Range<Long> valueRange, int level) {
        super(bounds.copy(), level);
        setValueRange(valueRange.copy());
        // A ratio of 1.0 makes writeKindTwo advance its range counter by one for each row.
        setRatio(1.0);
    }

    public CategoryAxisLabels(Range<Long> valueRange, int level) {
        // Starts with empty bounds.
        this(RectangleF.EMPTY.copy(), valueRange.copy(), level);
    }

    @Override
    protected void writeKindOne(com.aspose.tasks.AbstractGridLayout
                                    writer) {
        if (getNames().size() == 0) {
            return;
        }
        float colSpacing = computeSpacing();
        float nextTxtX = writer.getOffset().getX() + colSpacing;
        // skipFac is how many names share each slot: the name count divided by how many spacings
        // fit the settings width, rounded up. E.g. 30 names, width 200 and spacing 20 give ceil(30
        // / 10) = 3, so every third name is drawn.
        int skipFac = TypeUtil.toInt(
            Double.valueOf(
                MathHelper.ceiling((double) getNames().size() / (getSettings().getWidth() / colSpacing))), 14);
        float maxX = writer.getOffset().getX() + writer.getOffset().getWidth();
        // Stops at the range max, at the end of the name list or at the right edge of the writer
        // offset, whichever comes first; the first label sits one spacing in from the left edge.
        for (long index = (java.lang.Long) getValueRange().getMin();
             index <= ((java.lang.Long) getValueRange().getMax()) && index <
                 getNames().size() && nextTxtX < maxX; nextTxtX += colSpacing, index +=
                 (long) skipFac) {
            String name = (String) getNames().get((int) index);
            float height = getSettings().getHeight();
            // Labels are placed 10 units below the top of the settings area, with the settings
            // height as their height.
            writer.addChild(writer.createText(
                new Point(nextTxtX, getSettings().getY() + 10), height, name));
        }
    }

    @Override
    protected void writeKindTwo(com.aspose.tasks.AbstractGridLayout
                                    writer) {
        if (getNames().size() == 0) {
            return;
        }
        float colSpacing = computeSpacing();
        float startY = writer.getOffset().getY();
        int counter = 0;
        // Rows stop once their top passes the bottom of the settings area.
        float maxY = getSettings().getY() + getSettings().getHeight();
        // startX only limits how many rows the range allows; names are taken in order from index 0
        // through counter, not from the range min.
        for (double startX = ((java.lang.Long) getValueRange().getMin());
             startX <= ((java.lang.Long) getValueRange().getMax()) &&
                 counter < getNames().size() && startY < maxY; startX +=
                 getRatio()) {
            // Y is advanced before drawing, so the first row sits one spacing below the writer
            // offset.
            startY += colSpacing;
            String text = (String) getNames().get(counter++);
            RectangleF bounds = new RectangleF(
                new Point(getSettings().getX(), startY + colSpacing / 4),
                new SizeF(getSettings().getWidth(), colSpacing));
            TextDrawCommand shape = writer.getOwner().createText(bounds.getLocation().copy(),
                bounds.getSize().copy(), text, writer.getStyle().getRowTextStyle(), 0);
            // The clip starts one spacing above the text, is twice the text height and 10 units
            // narrower, so long labels are cut short before the right edge.
            shape.setClip(Shape.fromRect(
                new RectangleF(new Point(bounds.getLocation().getX(),
                    bounds.getLocation().getY() - colSpacing),
                    new SizeF(bounds.getSize().getWidth() - 10,
                        bounds.getSize().getHeight() * 2))));
            writer.addChild(shape);
        }
    }

    public final Range<Long> getValueRange() {
        return valueRange.copy();
    }

    public final void setValueRange(Range<Long> value) {
        valueRange = value.copy();
    }
}
