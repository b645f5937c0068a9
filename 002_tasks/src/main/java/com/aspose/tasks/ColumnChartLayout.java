package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.RectangleF;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ColumnChartLayout extends BarRenderer {
    private BarStyle style;
    private List<ShapeBase> items;

    public ColumnChartLayout() {
        setStyle(new BarStyle());
        setItems(new List<ShapeBase>());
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
            PointF bounds = chartSeries.layoutOf(M2, getOrientation()).getLocation();
            float h = chartSeries.getGrid().getBounds().getTop() - bounds.getY();
            drawRect(chartSeries, new RectangleF(bounds.getX() - dx / 8, itemNN.getPosition().getY() - h, dx / 4, h), getStyle());
        }
    }

    @Override
    public void draw(AbstractGridLayout layout) {
        super.draw(layout);
        ChartSeries chartSeries = BitOps.castAs(layout, ChartSeries.class);
        Iterator iterator = getItems3().iterator();
        try {
            while (iterator.hasNext()) {
                drawConnector(chartSeries, (OffsetLabel) iterator.next());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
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
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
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

    public final List<ShapeBase> getItems3() {
        return items;
    }

    private void setItems(List<ShapeBase> value) {
        items = value;
    }

    public final String getLabel() {
        return label3;
    }

    public final void setLabel(String value) {
        label3 = value;
    }
}
