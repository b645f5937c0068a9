package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ChartSeries extends AbstractGridLayout
{
    public ChartSeries(TextRenderer owner, com.aspose.tasks.private_.drawing.Point upperLeft, com.aspose.tasks.private_.drawing.SizeF size)
    {
        super(owner, upperLeft.copy(), size.copy());
        setAxis(new NumericScaleLabels(ComparableRange.emptyOf(Double.class).copy(), 0));
        setSeries(new LongScaleLabels(ComparableRange.emptyOf(Long.class).copy(), 1));
        setLevel(45);
    }


    public ChartSeries(TextRenderer owner, com.aspose.tasks.RectangleF bounds)
    {
        this(owner, bounds.getLocation().copy(), bounds.getSize().copy());
    }

    @Override
    protected void drawHeader()
    {
        if (renderCells().getLabels().size() == 0)
        {
            return;
        }
        float step = renderCells().getBounds().getHeight() / renderCells().getLabels().size();
        float y = getOffset().getY();
        for (double i = (Double)renderCells().getRange().getMin(); i <= (Double)renderCells().getRange().getMax(); i += renderCells().getStep())
        {
            y += step;
            getOwner().drawLine(this,
                    new com.aspose.tasks.private_.drawing.Point(getOffset().getX(), y),
                    new com.aspose.tasks.private_.drawing.Point(getOffset().getX() + getOffset().getWidth(), y),
                    getStyle().getLinePen());
        }
    }

    @Override
    protected void drawFooter()
    {
        super.draw(drawBorder());
    }

    @Override
    protected void computeBounds()
    {
        drawBorder().arrange(this);
    }

    @Override
    protected void computeLayout()
    {
        renderCells().arrange(this);
    }

    private LongScaleLabels series;

    public final LongScaleLabels drawBorder()
    {
        return series;
    }

    public final void setSeries(LongScaleLabels value)
    {
        series = value;
    }

    private NumericScaleLabels axis;

    public final NumericScaleLabels renderCells()
    {
        return axis;
    }

    public final void setAxis(NumericScaleLabels value)
    {
        axis = value;
    }

    @Override
    public com.aspose.tasks.private_.drawing.Point computePosition(OffsetLabel item)
    {
        return computePositionOnAxis(item, renderCells());
    }

    protected final com.aspose.tasks.private_.drawing.Point computePositionOnAxis(OffsetLabel item, NumericScaleLabels axis)
    {
        float minStep = drawBorder().getItemWidth();
        int divider = TypeUtil.toInt(Double.valueOf(com.aspose.tasks.private_.Exceptions.MathHelper.ceiling(
                (double)drawBorder().getLabels().size() / (drawBorder().getBounds().getWidth() / minStep))), 14);
        float x = minStep * (divider == 1
                ? (float) item.getIndex()
                : (float)com.aspose.tasks.private_.Exceptions.MathHelper.ceiling((double) item.getIndex() / divider) + 1);

        double total = ((Double)axis.getRange().getMax() - (Double)axis.getRange().getMin());
        com.aspose.tasks.private_.drawing.Point result = new com.aspose.tasks.private_.drawing.Point();
        if (total < 0.0000001)
        {
            return result;
        }
        result.setX(getOffset().getX() + x);
        // without negative values one step of the height is kept below the baseline
        double placeForNegativeValues = 0;
        if ((Double)axis.getRange().getMin() >= 0)
        {
            placeForNegativeValues = getOffset().getHeight() / (1 + total / axis.getStep());
        }
        result.setY((float)(drawBorder().getBounds().getY() - item.getScale() / total * (getOffset().getHeight() - placeForNegativeValues)));
        return result;
    }

    @Override
    com.aspose.tasks.private_.shapes.Shape createText(com.aspose.tasks.private_.drawing.Point location, float itemWidth, String text)
    {
        com.aspose.tasks.private_.drawing.SizeF valueTextPrefSize = new com.aspose.tasks.private_.drawing.SizeF(itemWidth, 20);

        com.aspose.tasks.private_.drawing.TextDrawCommand textShapeBase = getOwner().createTextShape(location.copy(), valueTextPrefSize.copy(), text, getStyle().getFont(), 0);

        textShapeBase.setTransform(new com.aspose.tasks.private_.drawing.Matrix(1, 0, 0, 1, 0, 0));

        textShapeBase.getTransform().rotateAt(getLevel(), location.copy());


        return textShapeBase;
    }

    private float sumItemHeights()
    {
        float current = getOffset().getY();
        if (renderCells().getLabels().size() == 0)
        {
            renderCells().populate();
        }
        if (renderCells().getLabels().size() == 0)
        {
            return current;
        }
        float step = renderCells().getBounds().getHeight() / renderCells().getLabels().size();
        for (double itemValue = (Double)renderCells().getRange().getMax(); itemValue >= 0; itemValue -= renderCells().getStep())
        {
            current += step;
        }
        return current;
    }

    @Override
    protected void prepare()
    {
        if (com.aspose.tasks.RectangleF.areEqual(drawBorder().getBounds(), com.aspose.tasks.RectangleF.EMPTY))
        {
            drawBorder().setBounds(new com.aspose.tasks.RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.10f,
                    getBounds().getY() + getBounds().getHeight() * 0.75f,
                    getBounds().getWidth() * 0.80f,
                    getBounds().getHeight() * 0.25f));
        }

        if (com.aspose.tasks.RectangleF.areEqual(renderCells().getBounds(), com.aspose.tasks.RectangleF.EMPTY))
        {
            renderCells().setBounds(new com.aspose.tasks.RectangleF(
                    getBounds().getX() + getBounds().getWidth() * 0.02f,
                    getBounds().getY(),
                    getBounds().getWidth() * (1 / 15f),
                    getBounds().getHeight() * 0.75f));
        }

        if (com.aspose.tasks.RectangleF.areEqual(getOffset(), com.aspose.tasks.RectangleF.EMPTY))
        {
            setOffset(new com.aspose.tasks.RectangleF(
                    drawBorder().getBounds().getX(),
                    renderCells().getBounds().getY(),
                    drawBorder().getBounds().getWidth(),
                    drawBorder().getBounds().getY() - renderCells().getBounds().getY()));
        }

        if ((Double)renderCells().getRange().getMin() < 0)
        {
            float current = sumItemHeights();
            drawBorder().setBounds(new com.aspose.tasks.RectangleF(
                    drawBorder().getBounds().getX(),
                    current,
                    drawBorder().getBounds().getWidth(),
                    drawBorder().getBounds().getHeight()));
        }
    }
}
