package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BarSeriesRenderer extends SeriesRendererBase {
    private BarStyle barStyle;
    private ItemList<AbstractBaseMarker> items;
    private String label;

    public BarSeriesRenderer() {
        setBarStyle(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    @Override
    public float measureWidth(AbstractGridLayout cx, RectangleF bounds) {
        float left = super.measureWidth(cx, bounds.copy());
        return measureStyledWidth(cx, new RectangleF(left, bounds.getY(), bounds.getWidth(), bounds.getHeight()).copy(),
                getLabel(), getBarStyle());
    }

    /**
     * Draws the bar segments for a specific series data point.
     *
     * @param cx  The chart renderer.
     * @param series The series data.
     */
    private void drawSeriesBar(TickMarkRenderer cx, PairedValue series) {
        PairedValue correspondingPoint = findPoint(series.getCount());
        if (correspondingPoint != null) {
            float fitToIndex = cx.getYScale().getUnitHeight();

            // Mapping the data values to screen coordinates.
            Point dataPoint = cx.computeTickPoint(series).getLocation();

            float barHeight = dataPoint.getX() - cx.getPlotBounds().getLeft();
            drawBar(cx, new RectangleF(correspondingPoint.getTable().getX(), dataPoint.getY(),
                            barHeight, fitToIndex / 4.0F),
                    getBarStyle());
        }
    }

    @Override
    public void draw(AbstractGridLayout cx) {
        super.draw(cx);
        TickMarkRenderer cx2 = TypeUtil.as(cx, TickMarkRenderer.class);
        Iterator iterator = getItems().iterator();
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

    private PairedValue findPoint(int i) {
        Iterator iterator = getPoints().iterator();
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
    public int getChartType() {
        return 2;
    }

    public final BarStyle getBarStyle() {
        return barStyle;
    }

    private void setBarStyle(BarStyle value) {
        barStyle = value;
    }

    public final ItemList<AbstractBaseMarker> getItems() {
        return items;
    }

    private void setItems(ItemList<AbstractBaseMarker> value) {
        items = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }
}
