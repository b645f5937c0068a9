/*
 * Chart plot layout that pairs a value axis with a category axis. The value axis is a
 * ScaleLabelAxis held in axis and read through renderCells. The category axis is a
 * CategoryAxisLabels held in series and read through drawBorder. prepare fills in default
 * rectangles for both axes and for the plot offset from the bounds. computePositionOnAxis relies
 * on those settings to map a PairedValue to a point, drawHeader draws one horizontal gridline per
 * value step, and createText rotates category text by the level.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ChartSeries extends AbstractGridLayout
{
    public ChartSeries(BarRenderer2 owner, com.aspose.tasks.private_.drawing.Point upperLeft, com.aspose.tasks.private_.drawing.SizeF size)
    {
        super(owner, upperLeft.copy(), size.copy());
        // Both axes start from default ranges, Double for values and Long for categories.
        setAxis(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 0));
        setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        // 45 is the angle that createText later passes to rotateAt.
        setLevel(45);
    }


    public ChartSeries(BarRenderer2 owner, com.aspose.tasks.RectangleF bounds)
    {
        this(owner, bounds.getLocation().copy(), bounds.getSize().copy());
    }

    @Override
    protected void drawHeader()
    {
        // Without value labels there is no step size, so nothing is drawn and the division below
        // cannot divide by zero.
        if (renderCells().getNames().size() == 0)
        {
            return;
        }
        // Each gridline sits one label's share of the axis height below the previous one. For
        // example, height 300 with 5 labels gives a line every 60 units, the first 60 below the
        // plot top.
        float step = renderCells().getSettings().getHeight() / renderCells().getNames().size();
        float y = getOffset().getY();
        for (double i = (Double)renderCells().getRange().getMin(); i <= (Double)renderCells().getRange().getMax(); i += renderCells().getRatio())
        {
            y += step;
            getOwner().drawGridline(this,
                    new com.aspose.tasks.private_.drawing.Point(getOffset().getX(), y),
                    new com.aspose.tasks.private_.drawing.Point(getOffset().getX() + getOffset().getWidth(), y),
                    getStyle().getRowGridline());
        }
    }

    @Override
    protected void drawFooter()
    {
        // Items are laid out along the category axis.
        super.layoutItems(drawBorder());
    }

    @Override
    protected void computeBounds()
    {
        drawBorder().write(this);
    }

    @Override
    protected void computeLayout()
    {
        renderCells().write(this);
    }

    /**
     * Category axis, read through drawBorder.
     */
    private CategoryAxisLabels series;

    public final CategoryAxisLabels drawBorder()
    {
        return series;
    }

    public final void setSeries(CategoryAxisLabels value)
    {
        series = value;
    }

    /**
     * Value axis, read through renderCells.
     */
    private ScaleLabelAxis axis;

    public final ScaleLabelAxis renderCells()
    {
        return axis;
    }

    public final void setAxis(ScaleLabelAxis value)
    {
        axis = value;
    }

    @Override
    public com.aspose.tasks.private_.drawing.Point computePosition(PairedValue item)
    {
        return computePositionOnAxis(item, renderCells());
    }

    protected final com.aspose.tasks.private_.drawing.Point computePositionOnAxis(PairedValue item, ScaleLabelAxis axis)
    {
        // The divider is how many categories share one spacing slot when not all of them fit
        // across the width. Example: 30 names, width 300 and spacing 20 give 15 slots, so divider
        // = ceil(30/15) = 2 and an item with count 5 lands at 20*(ceil(5/2)+1) = 80. With divider
        // 1 the same item lands at 20*5 = 100.
        float minStep = drawBorder().computeSpacing();
        int divider = TypeUtil.toInt(Double.valueOf(com.aspose.tasks.private_.Exceptions.MathHelper.ceiling(
                (double)drawBorder().getNames().size() / (drawBorder().getSettings().getWidth() / minStep))), 14);
        float x = minStep * (divider == 1
                ? (float) item.getCount()
                : (float)com.aspose.tasks.private_.Exceptions.MathHelper.ceiling((double) item.getCount() / divider) + 1);

        double total = ((Double)axis.getRange().getMax() - (Double)axis.getRange().getMin());
        com.aspose.tasks.private_.drawing.Point result = new com.aspose.tasks.private_.drawing.Point();
        // A value range narrower than 1e-7 returns the origin point instead of dividing by it.
        if (total < 0.0000001)
        {
            return result;
        }
        result.setX(getOffset().getX() + x);
        // without negative values one step of the height is kept below the baseline
        double placeForNegativeValues = 0;
        if ((Double)axis.getRange().getMin() >= 0)
        {
            placeForNegativeValues = getOffset().getHeight() / (1 + total / axis.getRatio());
        }
        // y rises from the category axis top by the rate's share of the range times the usable
        // height. Example: range 0 to 100, ratio 20 and height 300 keep back 300/(1+100/20) = 50,
        // so rate 50 gives axisY - 0.5*250 = axisY - 125.
        result.setY((float)(drawBorder().getSettings().getY() - item.getRate() / total * (getOffset().getHeight() - placeForNegativeValues)));
        return result;
    }

    @Override
    com.aspose.tasks.private_.drawing.TextDrawCommand createText(com.aspose.tasks.private_.drawing.Point location, float itemWidth, String text)
    {
        // The text box is as wide as the item and 20 units high.
        com.aspose.tasks.private_.drawing.SizeF valueTextPrefSize = new com.aspose.tasks.private_.drawing.SizeF(itemWidth, 20);

        com.aspose.tasks.private_.drawing.TextDrawCommand textShapeBase = getOwner().createText(location.copy(), valueTextPrefSize.copy(), text, getStyle().getRowTextStyle(), 0);

        // A fresh identity transform is set first, so the rotation below does not stack on an
        // earlier transform.
        textShapeBase.setTransform(new com.aspose.tasks.private_.drawing.Matrix(1, 0, 0, 1, 0, 0));

        // Rotates the text around its own location by the level angle.
        textShapeBase.getTransform().rotateAt(getLevel(), location.copy());


        return textShapeBase;
    }

    /**
     * Returns the plot top plus one label-step height for each value from the range maximum down
     * to zero, filling the labels first if there are none. Example: max 40, ratio 10 and axis
     * height 250 with 5 labels give steps of 50 for the values 40, 30, 20, 10 and 0, so the result
     * is top + 250.
     */
    private float sumItemHeights()
    {
        float current = getOffset().getY();
        if (renderCells().getNames().size() == 0)
        {
            renderCells().fillLabels();
        }
        // If there are still no labels after filling, the plot top is returned unchanged.
        if (renderCells().getNames().size() == 0)
        {
            return current;
        }
        float step = renderCells().getSettings().getHeight() / renderCells().getNames().size();
        for (double itemValue = (Double)renderCells().getRange().getMax(); itemValue >= 0; itemValue -= renderCells().getRatio())
        {
            current += step;
        }
        return current;
    }

    @Override
    protected void prepare()
    {
        // Each rectangle is defaulted only while it equals EMPTY, so settings given earlier are
        // kept. The category axis defaults to the middle 80% of the width and the bottom quarter
        // of the height.
        if (com.aspose.tasks.RectangleF.areEqual(drawBorder().getSettings(), com.aspose.tasks.RectangleF.EMPTY))
        {
            drawBorder().setSettings(new com.aspose.tasks.RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.10f,
                    getBounds().getY() + getBounds().getHeight() * 0.75f,
                    getBounds().getWidth() * 0.80f,
                    getBounds().getHeight() * 0.25f));
        }

        if (com.aspose.tasks.RectangleF.areEqual(renderCells().getSettings(), com.aspose.tasks.RectangleF.EMPTY))
        {
            // The value axis becomes a narrow strip, 1/15 of the width, set 2% in from the left
            // and covering the top three quarters.
            renderCells().setSettings(new com.aspose.tasks.RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.02f,
                    getBounds().getY(),
                    getBounds().getWidth() * (1 / 15f),
                    getBounds().getHeight() * 0.75f));
        }

        if (com.aspose.tasks.RectangleF.areEqual(getOffset(), com.aspose.tasks.RectangleF.EMPTY))
        {
            // The plot area spans the category axis horizontally and runs from the value axis top
            // down to the category axis top.
            setOffset(new com.aspose.tasks.RectangleF(
                    drawBorder().getSettings().getX(),
                    renderCells().getSettings().getY(),
                    drawBorder().getSettings().getWidth(),
                    drawBorder().getSettings().getY() - renderCells().getSettings().getY()));
        }

        // With negative values, the category axis moves to the y that sumItemHeights returns and
        // keeps its x, width and height.
        if ((Double)renderCells().getRange().getMin() < 0)
        {
            float current = sumItemHeights();
            drawBorder().setSettings(new com.aspose.tasks.RectangleF(
                    drawBorder().getSettings().getX(),
                    current,
                    drawBorder().getSettings().getWidth(),
                    drawBorder().getSettings().getHeight()));
        }
    }
}
