/*
 * A BarRenderer for report charts that draws in layer 2 with its own BarStyle. measure lets the
 * base class measure first, then passes a rectangle shifted to the returned x, the text and the
 * style to drawLabeledBar, and returns its result. apply runs the base apply, then walks its
 * marker list. For each marker it finds an item with the same count through findBar and draws a
 * thin bar under that item's table. Iterators are disposed in finally whenever they are
 * ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ReportBarSeries extends BarRenderer {

    private BarStyle barStyle;

    private ItemList<AbstractBaseMarker> items;
    private String text;

    public ReportBarSeries() {
        setBarStyle2(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    @Override
    public float measure(AbstractGridLayout series, RectangleF rect) {
        float spaceForLabel = super.measure(series, rect.copy());
        return drawLabeledBar(series, new RectangleF(spaceForLabel, rect.getY(), rect.getWidth(), rect.getHeight()).copy(),
                getText(), barStyleHolder());
    }

    /**
     * The marker is centred on the point's x and a quarter of the axis spacing wide. Example:
     * spacing 40 gives width 10, from x-5 to x+5. Its height is the axis Y minus the point's Y:
     * axis 300 and point 200 give 100, so the bar ends at the matched item's table Y. Nothing is
     * drawn when no item matches.
     */
    private void renderMarker(BarSeries series, PairedValue item) {
        PairedValue transformedItem = findBar(item.getCount());
        if (transformedItem != null) {
            float lineSize = series.getXAxis().computeSpacing();
            Point markPos = series.computePosition(item, series.getYAxis());
            float offsetY = series.getXAxis().getSettings().getY() - markPos.getY();

            RectangleF markerRect = new RectangleF(
                    (markPos.getX()) - lineSize / 8.0f,
                    transformedItem.getTable().getY() - offsetY,
                    lineSize / 4.0f,
                    offsetY
            );
            drawBar(series, markerRect, barStyleHolder());
        }
    }

    @Override
    public void apply(AbstractGridLayout series) {
        super.apply(series);
        BarSeries barSeries = TypeUtil.as(series, BarSeries.class);
        // Every marker in the list must be a PairedValue, or the casts below throw
        // ClassCastException.
        Iterator iterator = enabled().iterator();
        try {
            while (iterator.hasNext()) {
                AbstractBaseMarker mark = (AbstractBaseMarker) iterator.next();
                PairedValue item = (PairedValue) mark;
                renderMarker(barSeries, item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns the first item whose count equals the argument, or null when none does.
     */
    private PairedValue findBar(int count) {
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                AbstractBaseMarker mark = (AbstractBaseMarker) iterator.next();
                PairedValue item = (PairedValue) mark;
                if (item.getCount() == count) {
                    return item;
                }
            }
            return null;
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


    public final BarStyle barStyleHolder() {
        return barStyle;
    }

    void setBarStyle2(BarStyle value) {
        barStyle = value;
    }

    public final ItemList<AbstractBaseMarker> enabled() {
        return items;
    }

    private void setItems(ItemList<AbstractBaseMarker> value) {
        this.items = value;
    }

    /**
     * Null until setText is called. measure passes it as it is to drawLabeledBar.
     */
    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        this.text = value;
    }
}
