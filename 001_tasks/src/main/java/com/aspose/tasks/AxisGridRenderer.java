package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.render.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Matrix;

class AxisGridRenderer extends AbstractGridLayout {
    public AxisGridRenderer(BarRenderer2 owner, Point location, SizeF size) {
        super(owner, location.copy(), size.copy());

        setValueAxis(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 0));
        setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        setOrdinal(45);
    }

    public AxisGridRenderer(BarRenderer2 owner, RectangleF bounds) {
        this(owner, bounds.getLocation().copy(), bounds.getSize().copy());
    }

    @Override
    protected void renderLabels() {
        if (getValueAxis().getLabels().size() == 0)
            return;

        final float labelWeight = getValueAxis().getData().getHeight() / getValueAxis().getLabels().size();
        float y = getInnerArea().getY();
        for (double cur = (Double) getValueAxis().getRange().getMin();
             cur <= (Double) getValueAxis().getRange().getMax();
             cur += getValueAxis().getWeight()) {
            y += labelWeight;

            getOwner().drawGridline(
                    this,
                    new Point(getInnerArea().getX(), y),
                    new Point(getInnerArea().getX() + getInnerArea().getWidth(), y),
                    getFormat().getLineStyle());
        }
    }

    @Override
    protected void renderGrid() {
        super.layoutItems(getCategoryAxis());
    }

    @Override
    protected void beginLayout() {
        RangeAxisLabels categoryAxis = getCategoryAxis();
        categoryAxis.append(this);
    }

    @Override
    protected void measureItems() {
        ScaleLabelAxis valueAxis = getValueAxis();
        valueAxis.append(this);
    }

    private RangeAxisLabels categoryAxis;

    public final RangeAxisLabels getCategoryAxis() {
        return categoryAxis;
    }

    public final void setCategoryAxis(RangeAxisLabels value) {
        categoryAxis = value;
    }

    private ScaleLabelAxis valueAxis;

    public final ScaleLabelAxis getValueAxis() {
        return valueAxis;
    }

    public final void setValueAxis(ScaleLabelAxis value) {
        valueAxis = value;
    }

    @Override
    public Point resolvePoint(ScaledValue target) {
        Point result = calculateLocationOnAxis(target, getValueAxis());

        return result;
    }

    protected final Point calculateLocationOnAxis(ScaledValue location, ScaleLabelAxis axis) {
        float catWeight = getCategoryAxis().computeHeight();
        int labelHeightInBars = TypeUtil.toInt(
                Double.valueOf(MathHelper.floor((double) getCategoryAxis().getLabels().size() / (getCategoryAxis().getData().getWidth() / catWeight))),
                14);
        float categoryOffset = catWeight * (labelHeightInBars == 1
                ? location.getPosition()
                : (float) MathHelper.floor((double) location.getPosition() / labelHeightInBars) + 1.0F);

        double range = (Double) axis.getRange().getMax() - (Double) axis.getRange().getMin();

        Point result = new Point();
        if (range < 1e-7)
            return result;

        result.setX(getInnerArea().getX() + categoryOffset);

        // move zero level axis to x axis
        double calculatedDelta = 0.0;
        if ((Double) axis.getRange().getMin() >= 0.0) {
            calculatedDelta = getInnerArea().getHeight() / (range / axis.getWeight() + 1.0);
        }

        result.setY((float) (getCategoryAxis().getData().getY() -
                location.getValue() / range * (getInnerArea().getHeight() - calculatedDelta)));

        return result;
    }

    @Override
    Shape createShape(Point location, float width, String label) {
        SizeF size = new SizeF(width, 20);

        TextDrawCommand text = getOwner().createText(location.copy(), size.copy(), label, this.getFormat().getTextStyle(), 0);
        text.setTransform(new Matrix(1f, 0f, 0f, 1f, 0f, 0f));
        text.getTransform().rotateAt(this.getOrdinal(), location.copy());

        return text;
    }

    /**
     * Support for correct positioning of bars above and below baseline:
     * sums label heights from the top of the value range down to zero.
     */
    private float totalWeight() {
        float sum = getInnerArea().getY();
        if (getValueAxis().getLabels().size() == 0) {
            getValueAxis().fillLabels();
        }

        if (getValueAxis().getLabels().size() == 0)
            return sum;

        final float labelWeight =
                getValueAxis().getData().getHeight() / getValueAxis().getLabels().size();

        double top = (Double) getValueAxis().getRange().getMax();
        for (double cur = top; cur >= 0.0; cur -= getValueAxis().getWeight()) {
            sum += labelWeight;
        }
        return sum;
    }

    @Override
    protected void initialize() {

        // calc column width and spacing
        if (RectangleF.areEqual(getCategoryAxis().getData(), RectangleF.EMPTY)) {
            getCategoryAxis().setData(new RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.1f,
                    getBounds().getY() + getBounds().getHeight() * 0.75f,
                    getBounds().getWidth() * 0.8f,
                    getBounds().getHeight() * 0.25f));
        }

        // left label placement
        if (RectangleF.areEqual(getValueAxis().getData(), RectangleF.EMPTY)) {
            getValueAxis().setData(new RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.02f,
                    getBounds().getY(),
                    getBounds().getWidth() * 0.06666667F,
                    getBounds().getHeight() * 0.75f));
        }

        if (RectangleF.areEqual(getInnerArea(), RectangleF.EMPTY)) {
            setInnerArea(new RectangleF(getCategoryAxis().getData().getX(), getValueAxis().getData().getY(),
                    getCategoryAxis().getData().getWidth(), getCategoryAxis().getData().getY() - getValueAxis().getData().getY()));
        }

        if ((Double) getValueAxis().getRange().getMin() < 0) {
            // support for correct positioning of bars above and below baseline
            float aboveOffset = totalWeight();

            getCategoryAxis().setData(new RectangleF(getCategoryAxis().getData().getX(),
                    aboveOffset,
                    getCategoryAxis().getData().getWidth(),
                    getCategoryAxis().getData().getHeight()));
        }
    }
}
