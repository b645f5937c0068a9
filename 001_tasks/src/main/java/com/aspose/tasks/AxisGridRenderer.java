/*
 * Lays out and draws a bar-chart grid with a value axis down the left and a category axis along
 * the bottom. prepare fills in default rectangles for both axes and for the plot offset from the
 * bounds. When the value range dips below zero, prepare also moves the category axis to the zero
 * line, which it finds with totalWeight. computeBounds and computeLayout let each axis write
 * itself onto this renderer, and drawHeader draws one row gridline per value step. computePosition
 * turns a paired value into a point, using the category axis Y that prepare set as the baseline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Matrix;

class AxisGridRenderer extends AbstractGridLayout {
    public AxisGridRenderer(BarRenderer2 owner, Point location, SizeF size) {
        super(owner, location.copy(), size.copy());

        setValueAxis(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 0));
        setCategoryAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        // createText rotates every label by this level around the label's anchor, so labels start
        // tilted by 45 until the level is changed.
        setLevel(45);
    }

    public AxisGridRenderer(BarRenderer2 owner, RectangleF bounds) {
        this(owner, bounds.getLocation().copy(), bounds.getSize().copy());
    }

    @Override
    protected void drawHeader() {
        // Returning early when there are no value names avoids dividing by zero in the label
        // weight below.
        if (getValueAxis().getNames().size() == 0)
            return;

        // Each value step gets an equal share of the axis height. For example, height 300 with 6
        // names gives 50, and a range of 0 to 100 with ratio 20 runs 6 times, drawing lines at
        // offset Y plus 50, 100 and so on up to 300.
        final float labelWeight = getValueAxis().getSettings().getHeight() / getValueAxis().getNames().size();
        float y = getOffset().getY();
        for (double cur = (Double) getValueAxis().getRange().getMin();
             cur <= (Double) getValueAxis().getRange().getMax();
             cur += getValueAxis().getRatio()) {
            y += labelWeight;

            getOwner().drawGridline(
                    this,
                    new Point(getOffset().getX(), y),
                    new Point(getOffset().getX() + getOffset().getWidth(), y),
                    getStyle().getRowGridline());
        }
    }

    @Override
    protected void drawFooter() {
        // The category labels are laid out by the base class's layoutItems, with no drawing of its
        // own here.
        super.layoutItems(getCategoryAxis());
    }

    @Override
    protected void computeBounds() {
        CategoryAxisLabels categoryAxis = getCategoryAxis();
        categoryAxis.write(this);
    }

    @Override
    protected void computeLayout() {
        ScaleLabelAxis valueAxis = getValueAxis();
        valueAxis.write(this);
    }

    private CategoryAxisLabels categoryAxis;

    public final CategoryAxisLabels getCategoryAxis() {
        return categoryAxis;
    }

    public final void setCategoryAxis(CategoryAxisLabels value) {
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
    public Point computePosition(PairedValue target) {
        Point result = calculateLocationOnAxis(target, getValueAxis());

        return result;
    }

    protected final Point calculateLocationOnAxis(PairedValue location, ScaleLabelAxis axis) {
        // catWeight is the spacing of one category. labelHeightInBars is how many categories share
        // one slot of the axis width. For example, 30 names on a 600-wide axis with spacing 40
        // give 600/40 = 15 slots and floor(30/15) = 2.
        float catWeight = getCategoryAxis().computeSpacing();
        int labelHeightInBars = TypeUtil.toInt(
                Double.valueOf(MathHelper.floor((double) getCategoryAxis().getNames().size() / (getCategoryAxis().getSettings().getWidth() / catWeight))),
                14);
        // With one category per slot, the x offset is spacing times count. Otherwise categories
        // are grouped: with 2 per slot and count 5, the offset is 40 * (floor(5/2) + 1) = 120.
        float categoryOffset = catWeight * (labelHeightInBars == 1
                ? location.getCount()
                : (float) MathHelper.floor((double) location.getCount() / labelHeightInBars) + 1.0F);

        double range = (Double) axis.getRange().getMax() - (Double) axis.getRange().getMin();

        Point result = new Point();
        // A near-zero value range would make the rate division below meaningless, so a default
        // Point with no coordinates set is returned instead.
        if (range < 1e-7)
            return result;

        result.setX(getOffset().getX() + categoryOffset);

        // move zero level axis to x axis
        double calculatedDelta = 0.0;
        // For ranges starting at zero or above, one label step's share of the height is held back.
        // For example, height 300, range 100 and ratio 20 give 300/(5+1) = 50.
        if ((Double) axis.getRange().getMin() >= 0.0) {
            calculatedDelta = getOffset().getHeight() / (range / axis.getRatio() + 1.0);
        }

        // Y rises from the category axis line in proportion to rate over range. For example, with
        // the axis at 400, rate 50 and range 100: 400 - 0.5 * (300 - 50) = 275.
        result.setY((float) (getCategoryAxis().getSettings().getY() -
                location.getRate() / range * (getOffset().getHeight() - calculatedDelta)));

        return result;
    }

    @Override
    TextDrawCommand createText(Point location, float width, String label) {
        // Labels get a fixed height of 20 and the given width.
        SizeF size = new SizeF(width, 20);

        TextDrawCommand text = getOwner().createText(location.copy(), size.copy(), label, this.getStyle().getRowTextStyle(), 0);
        // The transform is reset to identity before rotating, so each label gets exactly one
        // rotation by the level, centred on its location.
        text.setTransform(new Matrix(1f, 0f, 0f, 1f, 0f, 0f));
        text.getTransform().rotateAt(this.getLevel(), location.copy());

        return text;
    }

    /**
     * Support for correct positioning of bars above and below baseline:
     * sums label heights from the top of the value range down to zero.
     */
    private float totalWeight() {
        // The sum starts at the plot's top edge and ends at the Y of the zero line. With max 40
        // and ratio 20, the loop runs for 40, 20 and 0, adding three label weights.
        float sum = getOffset().getY();
        if (getValueAxis().getNames().size() == 0) {
            // Labels are filled lazily when none exist yet, so the step weight can be computed.
            getValueAxis().fillLabels();
        }

        if (getValueAxis().getNames().size() == 0)
            return sum;

        final float labelWeight =
                getValueAxis().getSettings().getHeight() / getValueAxis().getNames().size();

        double top = (Double) getValueAxis().getRange().getMax();
        for (double cur = top; cur >= 0.0; cur -= getValueAxis().getRatio()) {
            sum += labelWeight;
        }
        return sum;
    }

    @Override
    protected void prepare() {

        // calc column width and spacing
        if (RectangleF.areEqual(getCategoryAxis().getSettings(), RectangleF.EMPTY)) {
            // The defaults take the middle 80% of the width, starting at 10% across, and the
            // bottom quarter of the height. For example, bounds (0,0,600,400) give
            // (60,300,480,100).
            getCategoryAxis().setSettings(new RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.1f,
                    getBounds().getY() + getBounds().getHeight() * 0.75f,
                    getBounds().getWidth() * 0.8f,
                    getBounds().getHeight() * 0.25f));
        }

        // left label placement
        if (RectangleF.areEqual(getValueAxis().getSettings(), RectangleF.EMPTY)) {
            // The value axis is a narrow strip at 2% across, 1/15 of the width wide and 75% of the
            // height tall. For bounds (0,0,600,400) this gives (12,0,40,300).
            getValueAxis().setSettings(new RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.02f,
                    getBounds().getY(),
                    getBounds().getWidth() * 0.06666667F,
                    getBounds().getHeight() * 0.75f));
        }

        if (RectangleF.areEqual(getOffset(), RectangleF.EMPTY)) {
            // The plot area spans the category axis horizontally and runs from the value axis top
            // down to the category axis top. For the example bounds this gives (60,0,480,300).
            setOffset(new RectangleF(getCategoryAxis().getSettings().getX(), getValueAxis().getSettings().getY(),
                    getCategoryAxis().getSettings().getWidth(), getCategoryAxis().getSettings().getY() - getValueAxis().getSettings().getY()));
        }

        // The offset above was already fixed from the old category Y; only the category axis moves
        // here. Because calculateLocationOnAxis measures Y from this axis line, bars then grow up
        // or down from zero.
        if ((Double) getValueAxis().getRange().getMin() < 0) {
            // support for correct positioning of bars above and below baseline
            float aboveOffset = totalWeight();

            getCategoryAxis().setSettings(new RectangleF(getCategoryAxis().getSettings().getX(),
                    aboveOffset,
                    getCategoryAxis().getSettings().getWidth(),
                    getCategoryAxis().getSettings().getHeight()));
        }
    }
}
