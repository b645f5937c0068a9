/*
 * Lays out and draws a chart grid with a numeric x scale and a category y scale. prepare() fills
 * in default rectangles for both scales and for the plot offset from the bounds, and moves the y
 * scale when the x range starts below zero. The header draws one vertical gridline per x tick, and
 * computePosition maps a tick's rate and count to a point. The constructor gives both scales
 * default ranges, and every other method reads them through the getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

class TickMarkRenderer extends AbstractGridLayout {
    private ScaleLabelAxis xScale;
    private CategoryAxisLabels yScale;

    public TickMarkRenderer(BarRenderer2 renderer, RectangleF rectangle) {
        this(renderer, rectangle.getLocation().copy(), rectangle.getSize().copy());
    }

    private TickMarkRenderer(BarRenderer2 renderer, Point point, SizeF size) {
        super(renderer, point.copy(), size.copy());
        setXScale(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 1));
        setYScale(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 0));
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    protected void drawHeader() {
        float xStep = getXScale().computeSpacing();
        float yStep = getYScale().computeSpacing();
        float bottom = (getOffset().getY() + yStep) - 0.0f;
        float lineX = getOffset().getX();
        // One line is drawn per tick, from the range minimum to the maximum in steps of the ratio;
        // min 0, max 4 and ratio 1 give 5 lines, each xStep right of the one before. Each line
        // runs from the offset bottom minus half a y step to the offset top plus one y step.
        for (double currentTick = ((Double) getXScale().getRange().getMin()).doubleValue(); currentTick <= ((Double) getXScale().getRange().getMax()).doubleValue(); currentTick += getXScale().getRatio()) {
            getOwner().drawGridline(this, new Point(lineX, (getOffset().getY() + getOffset().getHeight()) - (yStep / 2.0f)), new Point(lineX, bottom), getStyle().getRowGridline());
            lineX += xStep;
        }
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    protected void drawFooter() {
        super.layoutItems(getXScale());
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    protected void computeBounds() {
        getXScale().write(this);
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    protected void computeLayout() {
        getYScale().write(this);
    }

    public final ScaleLabelAxis getXScale() {
        return this.xScale;
    }

    public final void setXScale(ScaleLabelAxis xScale) {
        this.xScale = xScale;
    }

    public final CategoryAxisLabels getYScale() {
        return this.yScale;
    }

    public final void setYScale(CategoryAxisLabels yScale) {
        this.yScale = yScale;
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    public Point computePosition(PairedValue tick) {
        float yStep = getYScale().computeSpacing();
        int pageStep = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getYScale().getNames().size() / (getYScale().getSettings().getHeight() / yStep))), 14);
        float y = yStep * (pageStep == 1 ? tick.getCount() : ((float) MathHelper.floor((double) tick.getCount() / pageStep)) + 1.0f);
        Point data = new Point();
        data.setY(getOffset().getY() + y);
        // X is the rate in ratio units times one slot width, where the offset width is split into
        // one more slot than there are x names. Rate 3, ratio 1, width 200 and 4 names give 3 × 40
        // = 120 past the offset's left edge.
        data.setX((float) (((double) getOffset().getX()) + ((tick.getRate() / getXScale().getRatio()) * ((double) (getOffset().getWidth() / (getXScale().getNames().size() + 1))))));
        return data;
    }

    /**
     * Starts at the offset's left edge and adds the x width divided by the y name count once per x
     * tick, filling the x labels first if there are none. With an x width of 200, 4 y names and
     * ticks from −2 to 2 by 1 (five ticks), the result is left + 250.
     */
    private float computeStartOffset() {
        float offset = getOffset().getX();
        if (getXScale().getNames().size() == 0) {
            getXScale().fillLabels();
        }
        float delta = getXScale().getSettings().getWidth() / getYScale().getNames().size();
        for (double currentTick = ((Double) getXScale().getRange().getMin()).doubleValue(); currentTick <= ((Double) getXScale().getRange().getMax()).doubleValue(); currentTick += getXScale().getRatio()) {
            offset += delta;
        }
        return offset;
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    TextDrawCommand createText(Point position, float height, String text) {
        return getOwner().createText(position.copy(), new SizeF(height, 20.0f).copy(), text, getStyle().getRowTextStyle(), 0);
    }

    @Override // com.aspose.tasks.AbstractGridLayout
    protected void prepare() {
        // Each default applies only while its rectangle is still EMPTY, so settings given earlier
        // are kept. With bounds (0, 0, 300, 100) the x scale becomes (75, 80, 200, 20) and the y
        // scale (6, 0, 100, 80).
        if (RectangleF.areEqual(getXScale().getSettings(), RectangleF.EMPTY)) {
            getXScale().setSettings(new RectangleF(getBounds().getX() + (0.25f * getBounds().getWidth()), getBounds().getY() + (0.8f * getBounds().getHeight()), 0.6666667f * getBounds().getWidth(), 0.2f * getBounds().getHeight()));
        }
        if (RectangleF.areEqual(getYScale().getSettings(), RectangleF.EMPTY)) {
            getYScale().setSettings(new RectangleF(getBounds().getX() + (0.02f * getBounds().getWidth()), getBounds().getY(), 0.33333334f * getBounds().getWidth(), 0.8f * getBounds().getHeight()));
        }
        // The offset is built from both scale rectangles, so it must come after them: it takes the
        // x scale's left edge and width and spans from the y scale top to the x scale top, which
        // gives (75, 0, 200, 80) in the example above.
        if (RectangleF.areEqual(getOffset(), RectangleF.EMPTY)) {
            setOffset(new RectangleF(getXScale().getSettings().getX(), getYScale().getSettings().getY(), getXScale().getSettings().getWidth(), getXScale().getSettings().getY() - getYScale().getSettings().getY()));
        }
        // The y scale is moved only when the x range reaches below zero; its x becomes
        // computeStartOffset(), and its top, width and height are kept.
        if (((Double) getXScale().getRange().getMin()).doubleValue() < 0.0d) {
            float startOffset = computeStartOffset();
            getYScale().setSettings(new RectangleF(startOffset, getYScale().getSettings().getY(), getYScale().getSettings().getWidth(), getYScale().getSettings().getHeight()));
        }
    }
}
