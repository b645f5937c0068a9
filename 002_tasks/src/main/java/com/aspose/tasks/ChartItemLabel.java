package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;

class ChartItemLabel extends ChartSeries {
    private NumericScaleLabels label;

    public ChartItemLabel(TextRenderer renderer, RectangleF rect) {
        super(renderer, rect.copy());
    }

    @Override
    protected void computeLayout() {
        super.computeLayout();
        getLabel().attach(this);
    }

    public final RectangleF sumItemHeights() {
        float itemwidth = (0.1f / 1.5f) * getContext().getWidth();
        float height = 0.75f * getContext().getHeight();
        float right = 0.02f * getContext().getWidth();
        return new RectangleF(getContext().getX() + getContext().getWidth() - right - itemwidth, getContext().getY(),
                itemwidth, height);
    }

    @Override
    public Point computePosition(OffsetLabel label, boolean adjustByWidth) {
        return !adjustByWidth ? computePosition(label) : super.computePosition(label, getLabel());
    }

    public final NumericScaleLabels getLabel() {
        return label;
    }

    public final void setLabel(NumericScaleLabels value) {
        label = value;
    }

    @Override
    protected void prepare() {
        super.prepare();
        if (getLabel() != null && RectangleF.isEqual(getLabel().getRange(), RectangleF.EMPTY)) {
            getLabel().setRange(sumItemHeights().Clone());
        }
    }

    final void refreshLayout() {
        prepare();
    }
}
