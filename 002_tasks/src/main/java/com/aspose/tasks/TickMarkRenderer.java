package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.shapes.TextBoxShape;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

class TickMarkRenderer extends ChartSeriesBase2 {
    private ValueAxis xScale;
    private CategoryAxisLabels yScale;

    public TickMarkRenderer(BarRenderer2 renderer, RectangleF rectangle) {
        this(renderer, rectangle.getLocation().copy(), rectangle.getSize().copy());
    }

    private TickMarkRenderer(BarRenderer2 renderer, Point point, SizeF size) {
        super(renderer, point.asPoint(), size.asSize());
        setXScale(new ValueAxis(Range.defaultOf(Double.class).copy(), 1));
        setYScale(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 0));
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    protected void drawTicks() {
        float xStep = getXScale().computeSpacing();
        float yStep = getYScale().computeSpacing();
        float bottom = (getPlotArea().getY() + yStep) - 0.0f;
        float lineX = getPlotArea().getX();
        for (double currentTick = ((Double) getXScale().getRange().getMin()).doubleValue(); currentTick <= ((Double) getXScale().getRange().getMax()).doubleValue(); currentTick += getXScale().getRatio()) {
            getRenderer().drawGridline(this, new Point(lineX, (getPlotArea().getY() + getPlotArea().getHeight()) - (yStep / 2.0f)), new Point(lineX, bottom), getGridline().getLineStyle());
            lineX += xStep;
        }
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    protected void applyScale() {
        super.setScale(getXScale());
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    protected void attachToXScale() {
        getXScale().write(this);
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    protected void attachToYScale() {
        getYScale().write(this);
    }

    public final ValueAxis getXScale() {
        return this.xScale;
    }

    public final void setXScale(ValueAxis xScale) {
        this.xScale = xScale;
    }

    public final CategoryAxisLabels getYScale() {
        return this.yScale;
    }

    public final void setYScale(CategoryAxisLabels yScale) {
        this.yScale = yScale;
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    public Point computeTickPoint(PairedValue tick) {
        float yStep = getYScale().computeSpacing();
        int pageStep = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getYScale().getNames().size() / (getYScale().getSettings().getHeight() / yStep))), 14);
        float y = yStep * (pageStep == 1 ? tick.getCount() : ((float) MathHelper.floor((double) tick.getCount() / pageStep)) + 1.0f);
        Point data = new Point();
        data.setY(getPlotArea().getY() + y);
        data.setX((float) (((double) getPlotArea().getX()) + ((tick.getRate() / getXScale().getRatio()) * ((double) (getPlotArea().getWidth() / (getXScale().getNames().size() + 1))))));
        return data;
    }

    private float computeStartOffset() {
        float offset = getPlotArea().getX();
        if (getXScale().getNames().size() == 0) {
            getXScale().buildTickLabels();
        }
        float delta = getXScale().getSettings().getWidth() / getYScale().getNames().size();
        for (double currentTick = ((Double) getXScale().getRange().getMin()).doubleValue(); currentTick <= ((Double) getXScale().getRange().getMax()).doubleValue(); currentTick += getXScale().getRatio()) {
            offset += delta;
        }
        return offset;
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    TextBoxShape createLabel(Point position, float height, String text) {
        return getRenderer().createText(position.copy(), new SizeF(height, 20.0f).copy(), text, getGridline().getTextStyle(), 0);
    }

    @Override // com.aspose.tasks.ChartSeriesBase2
    protected void updateLayout() {
        if (RectangleF.isEqual(getXScale().getSettings(), RectangleF.EMPTY)) {
            getXScale().setSettings(new RectangleF(getBounds().getX() + (0.25f * getBounds().getWidth()), getBounds().getY() + (0.8f * getBounds().getHeight()), 0.6666667f * getBounds().getWidth(), 0.2f * getBounds().getHeight()));
        }
        if (RectangleF.isEqual(getYScale().getSettings(), RectangleF.EMPTY)) {
            getYScale().setSettings(new RectangleF(getBounds().getX() + (0.02f * getBounds().getWidth()), getBounds().getY(), 0.33333334f * getBounds().getWidth(), 0.8f * getBounds().getHeight()));
        }
        if (RectangleF.isEqual(getPlotArea(), RectangleF.EMPTY)) {
            setArea(new RectangleF(getXScale().getSettings().getX(), getYScale().getSettings().getY(), getXScale().getSettings().getWidth(), getXScale().getSettings().getY() - getYScale().getSettings().getY()));
        }
        if (((Double) getXScale().getRange().getMin()).doubleValue() < 0.0d) {
            float startOffset = computeStartOffset();
            getYScale().setSettings(new RectangleF(startOffset, getYScale().getSettings().getY(), getYScale().getSettings().getWidth(), getYScale().getSettings().getHeight()));
        }
    }
}
