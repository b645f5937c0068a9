package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.shapes.ChartShape;
import com.aspose.tasks.private_.shapes.TextBoxShape;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.runtime.TypeUtil;

class BarSeries extends ChartSeriesBase2 {

    private CategoryAxisLabels xAxis;
    private ValueAxis yAxis;

    public BarSeries(BarRenderer2 renderer, Point origin, SizeF size) {
        super(renderer, origin.copy(), size.copy());

        this.setYAxis(new ValueAxis(Range.defaultOf(Double.class).copy(), 0));
        this.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));

        this.setZIndex(45);
    }

    public BarSeries(BarRenderer2 renderer, RectangleF chartInfo) {
        this(renderer, chartInfo.getLocation().copy(), chartInfo.getSize().copy());
    }

    /**
     * Draw each gridline on chart
     */
    @Override
    protected void drawBars() {
        if (getYAxis().getTicks().size() == 0) {
            return;
        }

        // Scale y axis
        float step = getYAxis().getBase().getHeight() / getYAxis().getTicks().size();
        float top = getBounds().getTop();
        for (double tick = (Double) getYAxis().getRange().getMin(); tick <= (Double) getYAxis().getRange().getMax(); tick += getYAxis().getStep()) {
            top += step;

            getShapeFactory().createGridlineShape(
                    this,
                    new Point(getBounds().getLeft(), top),
                    new Point(getBounds().getLeft() + getBounds().getWidth(), top),
                    getCurrentGridline().getStyle());
        }
    }

    /**
     * Set selected chart axis
     */
    @Override
    protected void applyXAxis() {
        super.setXAxis(this.getXAxis());
    }

    /**
     * Attach this series to the X axis
     */
    @Override
    protected void attachToXAxis() {
        getXAxis().attach(this);
    }

    /**
     * Attach this series to the Y axis
     */
    @Override
    protected void attachToYAxis() {
        getYAxis().attach(this);
    }

    public final CategoryAxisLabels getXAxis() {
        return xAxis;
    }

    public final void setXAxis(CategoryAxisLabels value) {
        xAxis = value;
    }

    public final ValueAxis getYAxis() {
        return yAxis;
    }

    public final void setYAxis(ValueAxis value) {
        yAxis = value;
    }

    /**
     * Convert point values to canvas coordinates
     */
    @Override
    public Point locatePoint(PairedValue point) {
        return locatePoint(point, getYAxis());
    }

    protected final Point locatePoint(PairedValue point, ValueAxis axis) {
        float xAxisLength = getXAxis().getSpacing();
        int xStep = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getXAxis().getNames().size() / (getXAxis().getSettings().getWidth() / xAxisLength))), 14);
        float left = xStep == 1
                ? xAxisLength * point.getRate()
                : xAxisLength * ((float) MathHelper.ceiling((double) point.getRate() / xStep) + 1.0f);

        double range = (Double) axis.getRange().getMax() - (Double) axis.getRange().getMin();
        // Degenerate range yields an empty point
        Point origin = new Point();
        if (range < 0.0000001) {
            return origin;
        }
        origin.setX(getBounds().getLeft() + left);

        // Reserve one section of height when the range does not go below zero
        double scaleGap = ((Double) axis.getRange().getMin()).doubleValue() >= 0
                ? (double) this.getBounds().getHeight() / ((range / (double) axis.getStep()) + 1)
                : 0;
        origin.setY((float) (this.getXAxis().getSettings().getTop()
                - (point.getCount() / range * (this.getBounds().getHeight() - scaleGap))));

        return origin;
    }

    @Override
    ChartShape createLabel(Point origin, float width, String label) {
        SizeF size = new SizeF(width, 20.0f);
        TextBoxShape tile = getShapeFactory().createTextBox(origin.copy(), size.copy(), label, getCurrentGridline().getTextStyle(), 0);
        tile.setMatrix(new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        tile.getPlacement().align(getOrigin(), origin.copy());
        return tile;
    }

    /**
     * Calculate the coordinates of axis intersection
     */
    private float computeBaseline() {
        float baseline = getBounds().getTop();
        if (getYAxis().getTicks().size() == 0) {
            getYAxis().computeTicks();
        }

        if (getYAxis().getTicks().size() == 0) {
            return baseline;
        }

        // Scale y axis
        float step = getYAxis().getBase().getHeight() / getYAxis().getTicks().size();
        for (double tick = (Double) getYAxis().getRange().getMax(); 0 <= tick; tick -= getYAxis().getStep()) {
            baseline += step;
        }

        return baseline;
    }

    @Override
    protected void updateBounds() {
        if (RectangleF.areEqual(getXAxis().getSettings(), RectangleF.EMPTY)) {
            getXAxis().setSettings(new RectangleF(
                    this.getPlotArea().getLeft() + 0.1f * this.getPlotArea().getWidth(),
                    this.getPlotArea().getTop() + 0.75f * this.getPlotArea().getHeight(),
                    0.80f * this.getPlotArea().getWidth(),
                    0.25f * this.getPlotArea().getHeight()));
        }

        if (RectangleF.areEqual(getYAxis().getBase(), RectangleF.EMPTY)) {
            getYAxis().setBase(new RectangleF(
                    this.getPlotArea().getLeft() + 0.02f * this.getPlotArea().getWidth(),
                    this.getPlotArea().getTop(),
                    0.06666667f * this.getPlotArea().getWidth(),
                    0.75f * this.getPlotArea().getHeight()));
        }

        if (RectangleF.areEqual(getBounds(), RectangleF.EMPTY)) {
            setBounds(new RectangleF(
                    getXAxis().getSettings().getLeft(),
                    getYAxis().getBase().getTop(),
                    getXAxis().getSettings().getWidth(),
                    getXAxis().getSettings().getTop() - getYAxis().getBase().getTop()));
        }

        if ((Double) getYAxis().getRange().getMin() < 0) {
            float baseline = computeBaseline();
            getXAxis().setSettings(new RectangleF(
                    this.getXAxis().getSettings().getLeft(),
                    baseline,
                    this.getXAxis().getSettings().getWidth(),
                    this.getXAxis().getSettings().getHeight()));
        }
    }
}
