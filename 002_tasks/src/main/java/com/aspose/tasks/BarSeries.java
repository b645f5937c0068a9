/*
 * Lays out a bar chart as a plot area between a category axis below and a numeric scale axis on
 * the left. prepare fills in any axis rectangle or plot offset that is still empty, using
 * fractions of the chart bounds. When the scale goes below zero, prepare also moves the category
 * axis up to the zero line found by computeBaseline. The drawing hooks then draw one horizontal
 * gridline per scale tick and lay out the category labels. computePosition maps each value pair to
 * canvas coordinates inside that plot area, and createText turns each label by the level angle.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.runtime.TypeUtil;

class BarSeries extends AbstractGridLayout {

    private CategoryAxisLabels xAxis;
    private ScaleLabelAxis yAxis;

    public BarSeries(BarRenderer2 renderer, Point origin, SizeF size) {
        super(renderer, origin.copy(), size.copy());

        this.setYAxis(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 0));
        this.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));

        // createText rotates every label by this level about its anchor point.
        this.setLevel(45);
    }

    public BarSeries(BarRenderer2 renderer, RectangleF chartInfo) {
        this(renderer, chartInfo.getLocation().copy(), chartInfo.getSize().copy());
    }

    /**
     * Draw each gridline on chart
     */
    @Override
    protected void drawHeader() {
        // With no scale labels the step below would divide by a zero count, so nothing is drawn.
        if (getYAxis().getNames().size() == 0) {
            return;
        }

        // Scale y axis
        float step = getYAxis().getSettings().getHeight() / getYAxis().getNames().size();
        float top = getOffset().getTop();
        // One gridline per tick, each one step lower than the last, so the first sits a step below
        // the top. For example, height 300 with 4 labels gives step 75, and range 0..30 with ratio
        // 10 gives ticks 0, 10, 20, 30 and lines at top+75 through top+300.
        for (double tick = (Double) getYAxis().getRange().getMin(); tick <= (Double) getYAxis().getRange().getMax(); tick += getYAxis().getRatio()) {
            top += step;

            getOwner().drawGridline(
                    this,
                    new Point(getOffset().getLeft(), top),
                    new Point(getOffset().getLeft() + getOffset().getWidth(), top),
                    getStyle().getRowGridline());
        }
    }

    /**
     * Set selected chart axis
     */
    @Override
    protected void drawFooter() {
        super.layoutItems(this.getXAxis());
    }

    /**
     * Attach this series to the X axis
     */
    @Override
    protected void computeBounds() {
        getXAxis().write(this);
    }

    /**
     * Attach this series to the Y axis
     */
    @Override
    protected void computeLayout() {
        getYAxis().write(this);
    }

    public final CategoryAxisLabels getXAxis() {
        return xAxis;
    }

    public final void setXAxis(CategoryAxisLabels value) {
        xAxis = value;
    }

    public final ScaleLabelAxis getYAxis() {
        return yAxis;
    }

    public final void setYAxis(ScaleLabelAxis value) {
        yAxis = value;
    }

    /**
     * Convert point values to canvas coordinates
     */
    @Override
    public Point computePosition(PairedValue point) {
        return computePosition(point, getYAxis());
    }

    protected final Point computePosition(PairedValue point, ScaleLabelAxis axis) {
        // xStep is how many categories share one slot when they do not all fit. For example, 20
        // categories, axis width 400 and spacing 40 give 10 slots and xStep 2, so count 5 lands at
        // 40 × (ceil(5/2) + 1) = 160. With xStep 1 the position is just spacing × count.
        float xAxisLength = getXAxis().computeSpacing();
        int xStep = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getXAxis().getNames().size() / (getXAxis().getSettings().getWidth() / xAxisLength))), 14);
        float left = xStep == 1
                ? xAxisLength * point.getCount()
                : xAxisLength * ((float) MathHelper.ceiling((double) point.getCount() / xStep) + 1.0f);

        // A range under 1e-7 would make the division by range below unusable, so a default point
        // is returned instead.
        double range = (Double) axis.getRange().getMax() - (Double) axis.getRange().getMin();
        // Degenerate range yields an empty point
        Point origin = new Point();
        if (range < 0.0000001) {
            return origin;
        }
        origin.setX(getOffset().getLeft() + left);

        // Reserve one section of height when the range does not go below zero
        double scaleGap = ((Double) axis.getRange().getMin()).doubleValue() >= 0
                ? (double) this.getOffset().getHeight() / ((range / (double) axis.getRatio()) + 1)
                : 0;
        // y rises from the category axis top in proportion to rate/range. For example, height 300
        // and a range of 100 starting at 0 with ratio 25 reserve a gap of 300 / (100/25 + 1) = 60,
        // so rate 50 maps to 50/100 × 240 = 120 above the axis.
        origin.setY((float) (this.getXAxis().getSettings().getTop()
                - (point.getRate() / range * (this.getOffset().getHeight() - scaleGap))));

        return origin;
    }

    @Override
    TextDrawCommand createText(Point origin, float width, String label) {
        SizeF size = new SizeF(width, 20.0f);
        TextDrawCommand tile = getOwner().createText(origin.copy(), size.copy(), label, getStyle().getRowTextStyle(), 0);
        // Starting from the identity matrix makes the rotation about the copied origin the only
        // transform.
        tile.setTransform(new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        tile.getTransform().rotateAt(getLevel(), origin.copy());
        return tile;
    }

    /**
     * Calculate the coordinates of axis intersection
     */
    private float computeBaseline() {
        float baseline = getOffset().getTop();
        if (getYAxis().getNames().size() == 0) {
            // Labels are filled in here because the step depends on their count.
            getYAxis().fillLabels();
        }

        if (getYAxis().getNames().size() == 0) {
            return baseline;
        }

        // Scale y axis
        float step = getYAxis().getSettings().getHeight() / getYAxis().getNames().size();
        // Adds one step per tick from the maximum down to zero inclusive, so the result is the
        // zero line. For example, max 30 with ratio 10 gives ticks 30, 20, 10, 0 and top + 4
        // steps. A negative maximum adds no steps.
        for (double tick = (Double) getYAxis().getRange().getMax(); 0 <= tick; tick -= getYAxis().getRatio()) {
            baseline += step;
        }

        return baseline;
    }

    @Override
    protected void prepare() {
        if (RectangleF.areEqual(getXAxis().getSettings(), RectangleF.EMPTY)) {
            // Default category axis: inset 10% from the left, starting three quarters of the way
            // down, 80% wide and filling the bottom quarter.
            getXAxis().setSettings(new RectangleF(
                    this.getBounds().getLeft() + 0.1f * this.getBounds().getWidth(),
                    this.getBounds().getTop() + 0.75f * this.getBounds().getHeight(),
                    0.80f * this.getBounds().getWidth(),
                    0.25f * this.getBounds().getHeight()));
        }

        if (RectangleF.areEqual(getYAxis().getSettings(), RectangleF.EMPTY)) {
            // Default scale axis: a narrow strip near the left edge spanning the top three
            // quarters, ending where the default category axis begins.
            getYAxis().setSettings(new RectangleF(
                    this.getBounds().getLeft() + 0.02f * this.getBounds().getWidth(),
                    this.getBounds().getTop(),
                    0.06666667f * this.getBounds().getWidth(),
                    0.75f * this.getBounds().getHeight()));
        }

        // The plot area is built from both axis rectangles, so it must be derived after they are
        // set. It runs from the scale axis top down to the category axis top, with the category
        // axis width.
        if (RectangleF.areEqual(getOffset(), RectangleF.EMPTY)) {
            setOffset(new RectangleF(
                    getXAxis().getSettings().getLeft(),
                    getYAxis().getSettings().getTop(),
                    getXAxis().getSettings().getWidth(),
                    getXAxis().getSettings().getTop() - getYAxis().getSettings().getTop()));
        }

        // This step runs last because computeBaseline reads the offset top. Only the category axis
        // top moves; its size stays the same.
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
