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

    private ItemList<AbstractMarker> items3;

    private void setItems(ItemList<AbstractMarker> value) {
        this.items3 = value;
    }

    public final ItemList<AbstractMarker> getItems2() {
        return this.items3;
    }

    private String label;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public TaskBarRenderer() {
        setBarStyle2(new BarStyle());
        setItems(new ItemList<AbstractMarker>());
    }

    @Override
    public float measure(AbstractGridLayout scaleX, RectangleF scaleY) {
        float barY = super.measure(scaleX, scaleY.copy());

        RectangleF innerRect = new RectangleF(
                barY,
                scaleY.getY(),
                scaleY.getWidth(),
                scaleY.getHeight()
        );

        return drawLabeledBar(scaleX, innerRect.copy(), getLabel(), getBarStyle2());
    }

    private void drawItemBar(AxisGridRenderer markerLayout, ScaledValue marker) {
        ScaledValue relation = findRow(marker.getCount());

        if (relation != null) {
            float minorTick = markerLayout.drawBorder().getTickWidth();

            Point loc = markerLayout.calculateLocationOnAxis(marker, getAxisScale()).getPoint();

            RectangleF bounds = markerLayout.drawBorder().getBounds();

            float taskY = bounds.getY() - loc.getY();

            drawBar(
                    markerLayout,
                    new RectangleF(
                            loc.getX() - minorTick / 8,
                            relation.getPayload().getHeight() - taskY,
                            minorTick / 4,
                            taskY
                    ), getBarStyle2()
            );
        }
    }

    @Override
    public void render(AbstractGridLayout scaleX) {
        super.render(scaleX);

        AxisGridRenderer markerLayout = TypeUtil.cast(scaleX, AxisGridRenderer.class);

        for (AbstractMarker marker : getItems2()) {
            drawItemBar(markerLayout, (ScaledValue) marker);
        }
    }

    private ScaledValue findRow(int taskUid) {
        for (AbstractMarker item : getItems()) {
            ScaledValue row = (ScaledValue) item;
            if (row.getCount() == taskUid) {
                return row;
            }
        }

        return null;
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
