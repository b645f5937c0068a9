/*
 * Vertical version of the bar layout: it measures and draws a labelled bar, then draws thin
 * columns. For each paired value in getItems3(), a column joins it to the entry with the same
 * count in getItems(). measure takes its left edge from the base renderer. apply runs the base
 * pass, casts the layout to BarSeries and draws one column per matched entry. The style is created
 * in the constructor and can be replaced only from inside the package.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ColumnChartLayout extends BarRenderer {
    private BarStyle style;
    private ItemList<AbstractBaseMarker> items;

    public ColumnChartLayout() {
        setStyle(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    private String label3;

    @Override
    public float measure(AbstractGridLayout gridLayout, RectangleF memo2) {
        // The base width becomes the left edge, and the rest of memo2 is kept.
        float w2 = super.measure(gridLayout, memo2.copy());
        return drawLabeledBar(gridLayout, new RectangleF(w2, memo2.getTop(), memo2.getWidth(), memo2.getHeight()).copy(), getText(), getStyle());
    }

    /**
     * The column is a quarter of the X spacing wide and centred on the position's X. Its height is
     * the distance from the axis top to the position's Y, and it ends at the matched entry's table
     * Y. With spacing 40, X 200, axis top 300, Y 220 and table Y 260, the column has left 195,
     * width 10, height 80 and top 180.
     */
    private void drawConnector(BarSeries chartSeries, PairedValue M2) {
        final PairedValue itemNN = findItem(M2.getCount());
        if (itemNN != null) {
            float dx = chartSeries.getXAxis().computeSpacing();
            Point bounds = chartSeries.computePosition(M2, isEnabled());
            float h = chartSeries.getXAxis().getSettings().getTop() - bounds.getY();
            drawBar(chartSeries, new RectangleF(bounds.getX() - dx / 8, itemNN.getTable().getY() - h, dx / 4, h), getStyle());
        }
    }

    @Override
    public void apply(AbstractGridLayout layout) {
        super.apply(layout);
        BarSeries chartSeries = TypeUtil.as(layout, BarSeries.class);
        // Each entry must be a PairedValue; a closable iterator is disposed even when drawing
        // fails.
        Iterator iterator = getItems3().iterator();
        try {
            while (iterator.hasNext()) {
                drawConnector(chartSeries, (PairedValue) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns the first entry of getItems() with a matching count, or null when there is none.
     */
    private PairedValue findItem(int instUid) {
        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                PairedValue instNN = (PairedValue) iterator.next();
                if (instNN.getCount() == instUid) {
                    return instNN;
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

    public final BarStyle getStyle() {
        return style;
    }

    /**
     * Package-visible, unlike the other setters, so code in the package can swap the style after
     * construction.
     */
    void setStyle(BarStyle value) {
        style = value;
    }

    public final ItemList<AbstractBaseMarker> getItems3() {
        return items;
    }

    private void setItems(ItemList<AbstractBaseMarker> value) {
        items = value;
    }

    public final String getText() {
        return label3;
    }

    public final void setText(String value) {
        label3 = value;
    }
}
