package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BarChartLayout extends ReportBarSeries {
    private BarStyle style;
    private ItemList<ShapeBase> items;

    public BarChartLayout() {
        setStyle(new BarStyle());
        setItems(new ItemList<ShapeBase>());
    }

    private String label2;

    @Override
    public float measure(AbstractGridLayout gridLayout, RectangleF memo2) {
        float baseInterval = super.measure(gridLayout, memo2.copy());
        return drawLabelledBar(gridLayout,
                new RectangleF(baseInterval, memo2.getTop(), memo2.getWidth(), memo2.getHeight()).copy(), getLabel(), getStyle());
    }

    private void drawConnector(ChartView graphic, OffsetLabel inst) {
        OffsetLabel itemNN = findItem(inst.getIndex());
        if (itemNN != null) {
            float y = graphic.getGrid().getCellSize();
            Point point1 = graphic.layoutOf(inst).getLocation();
            float h = point1.getX() - graphic.getViewport().getLeft();
            drawRect(graphic, new RectangleF(itemNN.getPosition().getX(), point1.getY(), h, y / 4), getStyle());
        }
    }

    @Override
    public void draw(AbstractGridLayout layout) {
        super.draw(layout);

        ChartView chart = TypeUtil.as(layout, ChartView.class);
        Iterator iterator = getItems2().iterator();
        try {
            while (iterator.hasNext()) {
                drawConnector(chart, (OffsetLabel) iterator.next());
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

    private void setStyle(BarStyle value) {
        style = value;
    }

    public final ItemList<ShapeBase> getItems2() {
        return items;
    }

    private void setItems(ItemList<ShapeBase> value) {
        items = value;
    }

    public final String getLabel() {
        return label2;
    }

    public final void setLabel(String value) {
        label2 = value;
    }
}
