/*
 * Draws a task's chart bar together with small vertical bars for each attached marker. measure
 * takes a position from the base renderer and draws the labeled bar with this renderer's text and
 * style. apply runs the base drawing, then draws each marker in getItems2(). For each marker it
 * finds the row in getItems() whose count equals the marker's count and draws a narrow bar ending
 * at that row's y position. Markers with no matching row are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class TaskBarRenderer extends ChartBarRenderer {
    private BarStyle barStyle;

    void setBarStyle2(BarStyle barStyle) {
        this.barStyle = barStyle;
    }

    public final BarStyle getBarStyle2() {
        return this.barStyle;
    }

    /**
     * Assigned once in the constructor through a private setter, so getItems2() always returns the
     * same list, and callers fill it directly.
     */
    private ItemList<AbstractBaseMarker> items3;

    private void setItems(ItemList<AbstractBaseMarker> value) {
        this.items3 = value;
    }

    public final ItemList<AbstractBaseMarker> getItems2() {
        return this.items3;
    }

    private String label;

    public final String getText() {
        return this.label;
    }

    public final void setText(String value) {
        this.label = value;
    }

    public TaskBarRenderer() {
        setBarStyle2(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    @Override
    public float measure(AbstractGridLayout scaleX, RectangleF scaleY) {
        // The value returned by the base measure becomes the x coordinate of the rectangle passed
        // to drawLabeledBar.
        float barY = super.measure(scaleX, scaleY.copy());

        RectangleF innerRect = new RectangleF(
                barY,
                scaleY.getY(),
                scaleY.getWidth(),
                scaleY.getHeight()
        );

        return drawLabeledBar(scaleX, innerRect.copy(), getText(), getBarStyle2());
    }

    private void drawItemBar(AxisGridRenderer markerLayout, PairedValue marker) {
        PairedValue relation = findRow(marker.getCount());

        if (relation != null) {
            float minorTick = markerLayout.getCategoryAxis().computeSpacing();

            Point loc = markerLayout.calculateLocationOnAxis(marker, markerLayout.getValueAxis());

            RectangleF bounds = markerLayout.getCategoryAxis().getSettings();

            // The bar height is the distance from the category axis bounds' y position to the
            // marker's y position, and the bar is placed so it ends at the matched row's y.
            float taskY = bounds.getY() - loc.getY();

            // The width is a quarter of the category spacing, and the left edge sits an eighth of
            // it left of the marker's x, which centres the bar. Example: spacing 40 gives a
            // 10-wide bar starting at x - 5.
            drawBar(
                    markerLayout,
                    new RectangleF(
                            loc.getX() - minorTick / 8,
                            relation.getTable().getY() - taskY,
                            minorTick / 4,
                            taskY
                    ), getBarStyle2()
            );
        }
    }

    @Override
    public void apply(AbstractGridLayout scaleX) {
        super.apply(scaleX);

        // The layout passed to apply must be an AxisGridRenderer for the marker bars to be drawn.
        AxisGridRenderer markerLayout = TypeUtil.cast(scaleX, AxisGridRenderer.class);

        for (AbstractBaseMarker marker : getItems2()) {
            // Every item in getItems2() must be a PairedValue, or the cast throws.
            drawItemBar(markerLayout, (PairedValue) marker);
        }
    }

    /**
     * Linear search that returns the first PairedValue in getItems() whose getCount() equals
     * taskUid, or null if none does.
     */
    private PairedValue findRow(int taskUid) {
        for (AbstractBaseMarker item : getItems()) {
            PairedValue row = (PairedValue) item;
            if (row.getCount() == taskUid) {
                return row;
            }
        }

        return null;
    }

    @Override
    public int getLayer() {
        return 2;
    }
}
