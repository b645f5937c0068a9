package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.geometry.RectangleConverter;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class BarDrawer extends BarRenderer {
    protected BarDrawer() {
        super();
        getBarStyle().setBarColor(Color.toColor(Color.getDefault()));
    }

    protected final void drawBar(BarChartSeries stage, RectangleF bounds,
                                 BarStyle style) {
        RectangleF rect = new RectangleF(new Point(bounds.getLocation().getX(), bounds.getLocation().getY() + bounds.getHeight() / 2),
                                             bounds.getSize().copy());
        ScheduleSnapshot draw = new ScheduleSnapshot(rect, new Pen(style.copyBarColor(), bounds.getHeight()));
        draw.setBounds(RectangleConverter.convert(bounds.copy()));
        stage.addElement(draw);
    }

    private void drawChildBars(BarChartSeries stage, AbstractMarker bar) {
        ScaledValue markerStyle = TypeUtil.as(bar, ScaledValue.class);
        if (markerStyle != null) {
            drawMarker(stage, markerStyle);
        }
    }

    protected final float drawLabeledBar(AbstractGridLayout slot, RectangleF data,
                                         String seriesName, BarStyle baseBar) {

        drawBar((BarChartSeries) slot,
                new RectangleF(data.getX(), data.getY() - 2.5f,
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
    public float measure(AbstractGridLayout slot, RectangleF rect) {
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
                new RectangleF(stage.drawBorder().getBounds().getX(), offset.getY(),
                                      offset.getX() - stage.getContentBounds().getX(), s), this.getBarStyle());
    }

    @Override
    public void render(AbstractGridLayout slot) {
        BarChartSeries stage = TypeUtil.as(slot, BarChartSeries.class);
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
