/*
 * Draws one labeled bar plus a thin bar for each series item on a grid layout. measure lets the
 * base renderer measure first and draws the labeled bar from the X it returns. apply runs the base
 * apply, then draws a bar for each item in getItems3() that has a matching point found by
 * findPoint.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BarSeriesRenderer extends BarRenderer {
    private BarStyle barStyle;
    private ItemList<AbstractBaseMarker> items;
    private String label;

    /**
     * Style and item list are created here, and their setters are private, so getStyle and
     * getItems3 stay non-null.
     */
    public BarSeriesRenderer() {
        setStyle(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    @Override
    public float measure(AbstractGridLayout cx, RectangleF bounds) {
        // The base measure gets a copy so it cannot change the caller's bounds; its result becomes
        // the X where the labeled bar starts, keeping the original Y, width and height.
        float left = super.measure(cx, bounds.copy());
        return drawLabeledBar(cx, new RectangleF(left, bounds.getY(), bounds.getWidth(), bounds.getHeight()).copy(),
                getText(), getStyle());
    }

    /**
     * Draws the bar segments for a specific series data point.
     *
     * @param cx  The chart renderer.
     * @param series The series data.
     */
    private void drawSeriesBar(TickMarkRenderer cx, PairedValue series) {
        // Looks up the getItems() entry with the same count; if there is none, nothing is drawn
        // for this series item.
        PairedValue correspondingPoint = findPoint(series.getCount());
        if (correspondingPoint != null) {
            float fitToIndex = cx.getYScale().computeSpacing();

            // Mapping the data values to screen coordinates.
            Point dataPoint = cx.computePosition(series);

            // Bar length runs from the plot's left offset to the mapped X, e.g. a mapped X of 180
            // with a left offset of 40 gives 140.
            float barHeight = dataPoint.getX() - cx.getOffset().getLeft();
            // Bar thickness is a quarter of the Y spacing, e.g. a spacing of 20 gives 5.
            drawBar(cx, new RectangleF(correspondingPoint.getTable().getX(), dataPoint.getY(),
                            barHeight, fitToIndex / 4.0F),
                    getStyle());
        }
    }

    @Override
    public void apply(AbstractGridLayout cx) {
        super.apply(cx);
        TickMarkRenderer cx2 = TypeUtil.as(cx, TickMarkRenderer.class);
        Iterator iterator = getItems3().iterator();
        try {
            while (iterator.hasNext()) {
                drawSeriesBar(cx2, (PairedValue) (AbstractBaseMarker) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Linear search that returns the first item whose count equals i, or null; the finally block
     * disposes the iterator even on the early returns.
     */
    private PairedValue findPoint(int i) {
        Iterator iterator = getItems().iterator();
        try {
            PairedValue point;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                point = (PairedValue) (AbstractBaseMarker) iterator.next();
            } while (point.getCount() != i);
            return point;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public int getLayer() {
        return 2;
    }

    public final BarStyle getStyle() {
        return barStyle;
    }

    private void setStyle(BarStyle value) {
        barStyle = value;
    }

    public final ItemList<AbstractBaseMarker> getItems3() {
        return items;
    }

    private void setItems(ItemList<AbstractBaseMarker> value) {
        items = value;
    }

    public final String getText() {
        return label;
    }

    public final void setText(String value) {
        label = value;
    }
}
