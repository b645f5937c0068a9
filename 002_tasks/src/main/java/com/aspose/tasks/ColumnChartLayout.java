package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ColumnChartLayout extends BarRenderer {
    private BarStyle style;
    private ItemList<ShapeBase> items;

    public ColumnChartLayout() {
        setStyle(new BarStyle());
        setItems(new ItemList<ShapeBase>());
    }

    private String label3;

    @Override
    public float measure(AbstractGridLayout gridLayout, RectangleF memo2) {
        float w2 = super.measure(gridLayout, memo2.copy());
        return drawLabelledBar(gridLayout, new RectangleF(w2, memo2.getTop(), memo2.getWidth(), memo2.getHeight()).copy(), getLabel(), getStyle());
    }

    private void drawConnector(ChartSeries chartSeries, OffsetLabel M2) {
        final OffsetLabel itemNN = findItem(M2.getIndex());
        if (itemNN != null) {
            float dx = chartSeries.getGrid().getCellSize();
            Point bounds = chartSeries.layoutOf(M2, getOrientation()).getLocation();
            float h = chartSeries.getGrid().getBounds().getTop() - bounds.getY();
            drawRect(chartSeries, new RectangleF(bounds.getX() - dx / 8, itemNN.getPosition().getY() - h, dx / 4, h), getStyle());
        }
    }

    @Override
    public void draw(AbstractGridLayout layout) {
        super.draw(layout);
        ChartSeries chartSeries = TypeUtil.as(layout, ChartSeries.class);
        Iterator iterator = getItems3().iterator();
        try {
            while (iterator.hasNext()) {
                drawConnector(chartSeries, (OffsetLabel) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private OffsetLabel findItem(int instUid) {
        Iterator iterator = getShapes().iterator();
        try {
            while (iterator.hasNext()) {
                OffsetLabel instNN = (OffsetLabel) iterator.next();
                if (instNN.getIndex() == instUid) {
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

    void setStyle(BarStyle value) {
        style = value;
    }

    public final ItemList<ShapeBase> getItems3() {
        return items;
    }

    private void setItems(ItemList<ShapeBase> value) {
        items = value;
    }

    public final String getLabel() {
        return label3;
    }

    public final void setLabel(String value) {
        label3 = value;
    }
}
