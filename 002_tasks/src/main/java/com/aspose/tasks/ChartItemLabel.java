/*
 * A chart series that owns a ScaleLabelAxis. During prepare it gives the label an area near the
 * top right of the bounds if that area is unset, and after layout the label writes itself against
 * this series.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class ChartItemLabel extends ChartSeries {
    private ScaleLabelAxis label;

    public ChartItemLabel(BarRenderer2 renderer, RectangleF rect) {
        super(renderer, rect.copy());
    }

    @Override
    protected void computeLayout() {
        super.computeLayout();
        getLabel().write(this);
    }

    public final RectangleF sumItemHeights() {
        // Worked example with bounds 300 wide and 200 high at x 0: item width 300*0.1/1.5 = 20,
        // height 150, right margin 6, so the rectangle runs from x 274 to 294, leaving the margin
        // at the right edge.
        float itemwidth = (0.1f / 1.5f) * getBounds().getWidth();
        float height = 0.75f * getBounds().getHeight();
        float right = 0.02f * getBounds().getWidth();
        return new RectangleF(getBounds().getX() + getBounds().getWidth() - right - itemwidth, getBounds().getY(),
                itemwidth, height);
    }

    @Override
    public Point computePosition(PairedValue label, boolean adjustByWidth) {
        // Without width adjustment the single-argument overload is used; with it, the position is
        // computed against the label axis.
        return !adjustByWidth ? computePosition(label) : super.computePositionOnAxis(label, getLabel());
    }

    public final ScaleLabelAxis getLabel() {
        return label;
    }

    public final void setLabel(ScaleLabelAxis value) {
        label = value;
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Only an empty settings rectangle is replaced, so settings given by a caller survive
        // repeated prepare calls.
        if (getLabel() != null && RectangleF.areEqual(getLabel().getSettings(), RectangleF.EMPTY)) {
            getLabel().setSettings(sumItemHeights().copy());
        }
    }

    final void refreshLayout() {
        prepare();
    }
}
