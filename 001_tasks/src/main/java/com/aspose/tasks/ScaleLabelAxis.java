package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;

class ScaleLabelAxis extends LayoutElement {
    private Range<Double> range;

    public ScaleLabelAxis(Range<Double> range, int FormulaRef) {
        this(RectangleF.EMPTY.copy(), range.copy(), FormulaRef);
    }

    public ScaleLabelAxis(RectangleF area, Range<Double> range, int FormulaRef) {
        super(area.copy(), FormulaRef);
        setRange(range.copy());
        setWeight(range.getMax() / 10.0);
        if (getWeight() < 1.0E-7) {
            setWeight(10.0);
        }
    }

    @Override
    protected void appendPrimary(ChartLayoutBase layout) {
        if (getLabels().size() == 0) {
            fillLabels();
            getLabels().reverse();
        }

        if (getLabels().size() != 0) {
            float widthStep = this.computeHeight();
            float offset = layout.getInnerArea().getX();
            int index = 0;

            for (double i = (double) getRange().getMin(); i <= (double) getRange().getMax() && index < getLabels().size(); i += getWeight()) {
                String label = (String) getLabels().get(index++);
                float height = getData().getHeight();
                layout.addShape(layout.createShape(new Point(offset,
                        getData().getY() + 5.0F), height, label));
                offset += widthStep;
            }

        }
    }

    @Override
    protected void appendSecondary(ChartLayoutBase layout) {
        if (getLabels().size() == 0) {
            fillLabels();
        }

        if (getLabels().size() != 0) {
            float heightStep = getData().getHeight() / (float) getLabels().size();
            float offset = getData().getY();
            int index = 0;

            for (double i = (double) getRange().getMin(); i <= (double) getRange().getMax() && index < getLabels().size(); i += getWeight()) {
                offset += heightStep;
                String label = (String) getLabels().get(index++);
                layout.addShape(layout.getOwner().createTextShape(new Point(getData().getX(),
                        offset + 2.0F), new SizeF(getData().getWidth(), 5.0F), label, layout.getFormat().getFontValue(), 0));
            }

        }
    }

    public final void fillLabels() {
        if (!getRange().isDefault()) {
            setLabels(new ItemList<String>());
            if (getTitle() == null) {
                setTitle(StringDecoder.decode(new byte[]{}));
            }

            double i = (double) getRange().getMax();
            while (i >= (double) getRange().getMin()) {
                getLabels().addItem(StringUtil.format((String) getTitle(),
                        new Object[]{MathHelper.round(i, 2)}));
                i -= getWeight();
            }

        }
    }

    public final Range<Double> getRange() {
        return range.copy();
    }

    public final void setRange(Range<Double> value) {
        range = value.copy();
    }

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
        setWeight(weightNiceValue / 2.0D);
    }
}
