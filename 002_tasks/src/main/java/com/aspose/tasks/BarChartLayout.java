/*
 * Draws a labelled bar and then, for each paired value in its own item list, a horizontal
 * connector bar on a tick-mark chart. measure lets the base renderer measure first and draws the
 * labelled bar starting at the returned offset. apply runs the base pass, then walks getItems2().
 * For each entry it looks up an entry with the same count in getItems() and draws a bar from that
 * entry's table X to the entry's chart position. The constructor creates the style and item list
 * once; only the text can be set afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BarChartLayout extends BarRenderer {
    private BarStyle style;
    private ItemList<AbstractBaseMarker> items;

    public BarChartLayout() {
        setStyle(new BarStyle());
        setItems(new ItemList<AbstractBaseMarker>());
    }

    private String label2;

    @Override
    public float measure(AbstractGridLayout gridLayout, RectangleF memo2) {
        // The base measurement becomes the left edge of the labelled bar, while top, width and
        // height stay those of memo2.
        float baseInterval = super.measure(gridLayout, memo2.copy());
        return drawLabeledBar(gridLayout,
                new RectangleF(baseInterval, memo2.getTop(), memo2.getWidth(), memo2.getHeight()).copy(), getText(), getStyle());
    }

    /**
     * Nothing is drawn when no entry in getItems() has the same count. The bar starts at the
     * matched entry's table X and sits at the position's Y. Its width is the position's X minus
     * the chart's left offset, and its height is a quarter of the Y spacing: with spacing 20, X
     * 150 and left offset 30 it is 120 wide and 5 tall.
     */
    private void drawConnector(TickMarkRenderer graphic, PairedValue inst) {
        PairedValue itemNN = findItem(inst.getCount());
        if (itemNN != null) {
            float y = graphic.getYScale().computeSpacing();
            Point point1 = graphic.computePosition(inst);
            float h = point1.getX() - graphic.getOffset().getLeft();
            drawBar(graphic, new RectangleF(itemNN.getTable().getX(), point1.getY(), h, y / 4), getStyle());
        }
    }

    @Override
    public void apply(AbstractGridLayout layout) {
        super.apply(layout);

        TickMarkRenderer chart = TypeUtil.as(layout, TickMarkRenderer.class);
        // Each entry is cast to PairedValue, so the list must hold only that type; the finally
        // block disposes a closable iterator even when drawing throws.
        Iterator iterator = getItems2().iterator();
        try {
            while (iterator.hasNext()) {
                drawConnector(chart, (PairedValue) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Linear search that returns the first entry whose count equals instUid, or null when none
     * does.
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

    private void setStyle(BarStyle value) {
        style = value;
    }

    public final ItemList<AbstractBaseMarker> getItems2() {
        return items;
    }

    private void setItems(ItemList<AbstractBaseMarker> value) {
        items = value;
    }

    public final String getText() {
        return label2;
    }

    public final void setText(String value) {
        label2 = value;
    }
}
