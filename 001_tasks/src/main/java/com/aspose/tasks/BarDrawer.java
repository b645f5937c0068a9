package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.DrawingColor;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.RectF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.geometry.RectangleConverter;
import com.aspose.tasks.private_.graphics.Pen;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;

class BarDrawer extends BarRenderer {
    protected BarDrawer() {
        super();
        getBarStyle().setDrawColor(DrawingColor.getDefaultColor().toColor());
    }

    protected final void drawBar(BarChartSeries stage, RectF bounds,
                                 BarStyle style) {
        RectF rect = new RectF(new Point(bounds.getLocation().getX(), bounds.getLocation().getY() + bounds.getHeight() / 2),
                                             bounds.getSize().copy());
        LayoutBar draw = new LayoutBar(rect, new Pen(style.getDrawColor(), bounds.getHeight()));
        draw.setBounds(RectangleConverter.convert(bounds.copy()));
        stage.addElement(draw);
    }

    private void drawChildBars(BarChartSeries stage, AbstractMarker bar) {
        ScaledValue markerStyle = TypeUtil.asType(bar, ScaledValue.class);
        if (markerStyle != null) {
            drawMarker(stage, markerStyle);
        }
    }

    protected final float drawLabeledBar(ChartLayoutBase slot, RectF data,
                                         String seriesName, BarStyle baseBar) {

        drawBar((BarChartSeries) slot,
                new RectF(data.getX(), data.getY() - 2.5f,
                                      20, 2.5f), baseBar);
        if (!StringUtil.isNullOrEmpty(seriesName)) {
            slot.addElement(slot.getOwner().createText(
                    new Point(data.getX() + 20 + 2, data.getY()),
                    new SizeF(data.getWidth() * 3 / 4, data.getHeight()), seriesName,
                    slot.getFormat().getFont(), 0));
        }
        return data.getX() + data.getWidth();
    }

    @Override
    public float measure(ChartLayoutBase slot, RectF rect) {
        return drawLabeledBar(slot, rect.copy(), this.getName(), this.getBarStyle());
    }

    private void drawMarker(BarChartSeries stage, ScaledValue bar) {
        if (bar.getRate() < (Double) stage.drawBorder().getScale().getMinimum()) {
            return;
        }

        float s = stage.renderSeries().getHeight() * 1 / 4;
        Point offset = stage.resolvePoint(bar).copy();
        bar.setPayload(offset.copy());
        offset = offset.copy();
        drawBar(stage,
                new RectF(stage.drawBorder().getBounds().getX(), offset.getY(),
                                      offset.getX() - stage.getContentBounds().getX(), s), this.getBarStyle());
    }

    @Override
    public void render(ChartLayoutBase slot) {
        BarChartSeries stage = TypeUtil.asType(slot, BarChartSeries.class);
        if (stage == null) {
            return;
        }

        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                drawChildBars(stage, (AbstractMarker) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
