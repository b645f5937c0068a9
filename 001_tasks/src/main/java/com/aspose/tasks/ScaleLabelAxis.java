/*
 * Numeric axis that makes text labels from a Double range, stepping by ratio, and draws them into
 * a layout. writeKindOne lays the labels out horizontally, spaced by computeSpacing. writeKindTwo
 * stacks them vertically in equal slices of the settings height. Both build the labels lazily with
 * fillLabels.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;

class ScaleLabelAxis extends ColumnBase {
    private Range<Double> range;

    public ScaleLabelAxis(Range<Double> range, int FormulaRef) {
        this(RectangleF.EMPTY.copy(), range.copy(), FormulaRef);
    }

    /**
     * The default step is a tenth of the range maximum. If that is below 1e-7, including a zero or
     * negative maximum, the step falls back to 10. For example, max 50 gives 5 and max 0 gives 10.
     */
    public ScaleLabelAxis(RectangleF area, Range<Double> range, int FormulaRef) {
        super(area.copy(), FormulaRef);
        setRange(range.copy());
        setRatio(range.getMax() / 10.0);
        if (getRatio() < 1.0E-7) {
            setRatio(10.0);
        }
    }

    @Override
    protected void writeKindOne(AbstractGridLayout layout) {
        // fillLabels produces labels from high to low, so they are reversed here to run left to
        // right in ascending order.
        if (getNames().size() == 0) {
            fillLabels();
            getNames().reverse();
        }

        if (getNames().size() != 0) {
            float widthStep = this.computeSpacing();
            float offset = layout.getOffset().getX();
            int index = 0;

            // The loop stops at whichever runs out first: the range steps or the labels.
            for (double i = (double) getRange().getMin(); i <= (double) getRange().getMax() && index < getNames().size(); i += getRatio()) {
                String label = (String) getNames().get(index++);
                float height = getSettings().getHeight();
                layout.addChild(layout.createText(new Point(offset,
                        getSettings().getY() + 5.0F), height, label));
                offset += widthStep;
            }

        }
    }

    @Override
    protected void writeKindTwo(AbstractGridLayout layout) {
        if (getNames().size() == 0) {
            fillLabels();
        }

        if (getNames().size() != 0) {
            // Each label gets height divided by count. offset grows before each label, so the
            // first sits one step below Y. The labels are not reversed here, so the highest value
            // comes first.
            float heightStep = getSettings().getHeight() / (float) getNames().size();
            float offset = getSettings().getY();
            int index = 0;

            for (double i = (double) getRange().getMin(); i <= (double) getRange().getMax() && index < getNames().size(); i += getRatio()) {
                offset += heightStep;
                String label = (String) getNames().get(index++);
                layout.addChild(layout.getOwner().createText(new Point(getSettings().getX(),
                        offset + 2.0F), new SizeF(getSettings().getWidth(), 5.0F), label, layout.getStyle().getRowTextStyle(), 0));
            }

        }
    }

    /**
     * Does nothing when the range is default. The label is a format pattern filled with each value
     * rounded to 2 decimals. For example, range 0..20 with step 5 yields labels for 20, 15, 10, 5
     * and 0.
     */
    public final void fillLabels() {
        if (!getRange().isDefault()) {
            setNames(new ItemList<String>());
            if (getLabel() == null) {
                setLabel(StringDecoder.decode(new byte[]{}));
            }

            double i = (double) getRange().getMax();
            while (i >= (double) getRange().getMin()) {
                getNames().addItem(StringUtil.format((String) getLabel(),
                        new Object[]{MathHelper.round(i, 2)}));
                i -= getRatio();
            }

        }
    }

    public final Range<Double> getRange() {
        return range.copy();
    }

    public final void setRange(Range<Double> value) {
        range = value.copy();
    }

    /**
     * order counts how many divisions by 10 bring max to 0. For max 347 the steps give 34, 3 and
     * 0, so order is 3 and the weight is 100. The new max is floor(3.47)*100+50 = 350 and the step
     * is 50.
     */
    public final void computeNiceRange() {
        double max = (double) getRange().getMax();
        int order;
        for (order = 0; max > 0.0D; ++order) {
            max = MathHelper.floor(max / 10.0D);
        }

        double weightNiceValue = MathHelper.pow(10.0D, order - 1);
        double maximumNiceValue = MathHelper.floor((double) ((Double) getRange().getMax()).doubleValue() / weightNiceValue) * weightNiceValue;
        maximumNiceValue += weightNiceValue / 2.0D;
        setRange(new Range<Double>(getRange().getMin(), (Double)maximumNiceValue));
        setRatio(weightNiceValue / 2.0D);
    }
}
