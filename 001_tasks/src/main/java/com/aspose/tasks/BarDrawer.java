/*
 * Draws bar-chart series. apply walks the series items and, for each PairedValue marker, draws a
 * horizontal bar from the stage's left offset to the marker's computed position. measure draws a
 * short legend bar with the series label and returns the right edge it reached. Both paths end in
 * drawBar, which adds one clipped snapshot shape to the stage.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class BarDrawer extends ChartSeriesBase {
    protected BarDrawer() {
        super();
        // New drawers start with the default color, so a series draws visibly before any style is
        // applied.
        getBarStyle().setBarColor(Color.toColor(Color.getDefault()));
    }

    protected final void drawBar(BarChartSeries stage, RectangleF bounds,
                                 BarStyle style) {
        // The shape's origin sits at the vertical middle of the bounds, and the pen is as thick as
        // the bounds are tall. The stroke therefore spreads half a height up and half down, and
        // the clip to the original bounds keeps it inside them.
        RectangleF rect = new RectangleF(new Point(bounds.getLocation().getX(), bounds.getLocation().getY() + bounds.getHeight() / 2),
                                             bounds.getSize().copy());
        ScheduleSnapshot draw = new ScheduleSnapshot(rect, new Pen(style.copyBarColor(), bounds.getHeight()));
        draw.setClip(Shape.fromRect(bounds.copy()));
        stage.addChild(draw);
    }

    private void drawChildBars(BarChartSeries stage, AbstractBaseMarker bar) {
        // Only PairedValue markers produce bars; any other marker type is skipped.
        PairedValue markerStyle = TypeUtil.as(bar, PairedValue.class);
        if (markerStyle != null) {
            drawMarker(stage, markerStyle);
        }
    }

    /**
     * Draws a 20 by 2.5 sample bar ending at data's top edge, then the label 2 units to its right.
     * For example, x=10 and width=100 put the bar at 10..30 and the text at 32 with width 75, and
     * the method returns 110.
     */
    protected final float drawLabeledBar(AbstractGridLayout slot, RectangleF data,
                                         String seriesName, BarStyle baseBar) {

        // The cast requires slot to be a BarChartSeries. measure passes any AbstractGridLayout
        // through here, so other layouts fail with ClassCastException.
        drawBar((BarChartSeries) slot,
                new RectangleF(data.getX(), data.getY() - 2.5f,
                                      20, 2.5f), baseBar);
        if (!StringUtil.isNullOrEmpty(seriesName)) {
            slot.addChild(slot.getOwner().createText(
                    new Point(data.getX() + 20 + 2, data.getY()),
                    new SizeF(data.getWidth() * 3 / 4, data.getHeight()), seriesName,
                    slot.getStyle().getRowTextStyle(), 0));
        }
        return data.getX() + data.getWidth();
    }

    @Override
    public float measure(AbstractGridLayout slot, RectangleF rect) {
        return drawLabeledBar(slot, rect.copy(), this.getLabel(), this.getBarStyle());
    }

    private void drawMarker(BarChartSeries stage, PairedValue bar) {
        // Markers whose rate is below the value scale's minimum are not drawn at all.
        if (bar.getRate() < (Double) stage.getValueScale().getRange().getMin()) {
            return;
        }

        // The bar thickness is a quarter of the count scale's height, for example 40 gives 10.
        float s = stage.getCountScale().computeHeight() * 1 / 4;
        Point offset = stage.computePosition(bar).copy();
        // The computed position is stored back on the marker, so later code can find where it was
        // drawn.
        bar.setTable(offset.copy());
        offset = offset.copy();
        // The bar spans from the stage's left offset to the marker's x. For example, an offset of
        // 50 and a position of 170 give a width of 120.
        drawBar(stage,
                new RectangleF(stage.getOffset().getX(), offset.getY(),
                                      offset.getX() - stage.getOffset().getX(), s), this.getBarStyle());
    }

    @Override
    public void apply(AbstractGridLayout slot) {
        // Layouts that are not bar-chart stages are ignored without drawing.
        BarChartSeries stage = TypeUtil.as(slot, BarChartSeries.class);
        if (stage == null) {
            return;
        }

        Iterator iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                drawChildBars(stage, (AbstractBaseMarker) iterator.next());
            }
        } finally {
            // The iterator is disposed in finally, so a closable iterator is released even when
            // drawing a marker throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
