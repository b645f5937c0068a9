/*
 * Builds the drawing shapes for a timescale header: tick lines, tier labels and the horizontal
 * separators between tiers. layoutTicks must run before buildGridRow. For each tier, it calls
 * layoutTier, which adds labels and ticks to the shared shapes list and records tick X positions
 * in a list on the page chosen by selectTickList. buildGridRow then wraps the separators and every
 * shape collected so far into one container. The page frame maps dates to X; layoutTicks creates
 * it if the page has none yet, and later tiers reuse it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class TimescaleGridBuilder {
    private final PageSection page;
    private final TimescaleModel model;
    /**
     * Labels and ticks collect here across every layoutTier call. buildGridRow adds them all to
     * its container.
     */
    private final ItemList<Node> shapes;
    /**
     * This flag lets only the first tier with unit 2 skip rounding its start date. The flag is
     * cleared once that happens.
     */
    private boolean skipFirstDayAlignment = true;

    private TimescaleGridBuilder(TimescaleModel timescaleModel, PageSection reportPage) {
        this.page = reportPage;
        this.model = timescaleModel;
        this.shapes = new ItemList<Node>();
    }

    private void addTick(float x, float y, float lineLength, Collection2<Float> xList) {
        // Ticks past the page's right bound are dropped and are not recorded in xList.
        if (x > this.page.getBounds().getRight()) return;

        Shape line = new Shape(this.page.getConfig());
        PathGeometry lineFigure = new PathGeometry();
        Point point1 = new Point(x, y);
        Point point2 = new Point(x, y + lineLength);
        lineFigure.addLine(point1.copy(), point2.copy());
        line.addChild(lineFigure);
        this.shapes.addItem(line);
        xList.addItem(x);
    }

    /**
     * Builds a container that spans leftX to rightX and is as tall as all the tier bands combined,
     * starting at the page's header lines.
     */
    public final ScheduleSnapshot buildGridRow(PageSection reportPage, int leftX, int rightX) {
        float currentY;
        ScheduleSnapshot containerGroup =
                new ScheduleSnapshot(new RectangleF(leftX, reportPage.getHeaderLines(), rightX - leftX, model.getTotalTierSize()),
                        reportPage.getConfig());
        Shape gridGroup = new Shape(reportPage.getConfig());
        currentY = reportPage.getHeaderLines();
        for (int i = 0; i < model.getTierList().getCount() - 1; i++) {
            PathGeometry gridLine = new PathGeometry();
            // Each tier band is twice its font size. For example, with three tiers of 8-point
            // fonts, separators fall at header+16 and header+32; no separator is drawn below the
            // last tier.
            currentY += (2 * ((TimescaleStyleHolder) model.getTierList().getItem(i)).getStyle().getFont().getSize());
            gridLine.addLine(new Point(leftX, currentY), new Point(rightX, currentY));
            gridGroup.addChild(gridLine);
        }

        containerGroup.addChild(gridGroup);

        // This adds whatever layoutTier has collected. Without an earlier layoutTicks call, only
        // the separators appear.
        for (int i = 0; i < shapes.size(); ++i) {
            containerGroup.addChild(shapes.get(i));
        }
        return containerGroup;
    }

    /**
     * tz is an in/out parameter. tz[0] is read as the header's top position for a new frame, and
     * then overwritten with the right edge that the first tier reached.
     */
    public final DateTimeValue layoutTicks(DateTimeValue xStart, DateTimeValue xEnd, int[] tz) {
        boolean isTopRulerDrawn = false;
        DateTimeValue topRulerEnd = DateTimeValue.MIN_VALUE.copy();
        float rightEdge = page.getBounds().getRight();
        int headerTopPosition = tz[0];
        // Each primary slot gets the base width divided by the primary tier's count. For example,
        // a base width of 30 and a count of 3 give 10. A near-zero result falls back to the full
        // base width.
        float dateWidth = (float) model.getBaseWidth() / model.getPrimaryTier().getCount();
        if (dateWidth < 1e-07) {
            dateWidth = (float) model.getBaseWidth();
        }
        if (page.getFrame() == null) {
            page.setFrame(new LinearScaler(xStart.copy(), headerTopPosition, dateWidth,
                    model.getPrimaryTier().getSpan()));
        }
        float minLabelRightEdge = page.getHeaderLines() + model.getTotalTierSize();
        // Tiers are processed from the last (the primary tier) to the first. The Y offset moves up
        // by one band each step, so the last tier occupies the bottom band.
        for (int i = model.getTierList().getCount() - 1; i >= 0; --i) {
            TimescaleStyleHolder currentLevel = (TimescaleStyleHolder) model.getTierList().getItem(i);
            minLabelRightEdge -= (2 * currentLevel.getStyle().getFont().getSize());
            float[] rightBoundRef = {0};
            DateTimeValue nextColumnBegin = this.layoutTier(currentLevel, xStart.copy(), xEnd.copy(), minLabelRightEdge,
                    rightEdge, selectTickList(model.getTierList(), i), rightBoundRef).copy();
            float rightBound = rightBoundRef[0];
            // Only the first tier processed, the primary one, sets the returned end date and
            // clamps the right edge. Upper tiers therefore never extend past the primary tier.
            if (!isTopRulerDrawn) {
                isTopRulerDrawn = true;
                nextColumnBegin.copyTo(topRulerEnd);
                rightEdge = MathHelper.min(rightBound, rightEdge);
                tz[0] = TypeUtil.toInt(Float.valueOf(rightEdge), 13);
            }
        }
        return topRulerEnd;
    }

    private static String formatLabel(DateTimeValue timestamp, TimescaleTier timescaleTier) {
        // Without a converter, the tier's label code formats the date. Otherwise the converter
        // receives the date as a Date.
        if (timescaleTier.getDateTimeConverter() == null) {
            return TaskDateFormatter.formatFieldCode(timestamp.copy(), timescaleTier.getLabel());
        } else {
            return timescaleTier.getDateTimeConverter().invoke(DateTimeValue.toDate(timestamp));
        }
    }

    public static TimescaleGridBuilder create(TimescaleModel timescaleModel, PageSection reportPage) {
        return new TimescaleGridBuilder(timescaleModel, reportPage);
    }

    /**
     * With one tier, the tick list is the scale factors. With two tiers, tier 0 uses the scale
     * factors and tier 1 uses createContent. With three tiers, tiers 0 to 2 use spacing values,
     * scale factors and createContent in that order. A higher index with three or more tiers
     * throws.
     */
    private Collection2<Float> selectTickList(IndexedCollection<TimescaleStyleHolder> indexedCollection, int start) {
        if (indexedCollection.getCount() == 1) {
            return this.page.getScaleFactors();
        } else {
            if (indexedCollection.getCount() == 2) {
                return start == 0
                        ? this.page.getScaleFactors()
                        : this.page.createContent();
            } else {
                switch (start) {
                    case 0:
                        return this.page.getSpacingValues();
                    case 1:
                        return this.page.getScaleFactors();
                    case 2:
                        return this.page.createContent();
                    default:
                        throw new NotImplementedException();

                }
            }
        }
    }

    /**
     * dataEnd receives the start date and viewStart receives the end date, as passed by
     * layoutTicks. The method returns the date where drawing stopped and writes that date's X into
     * rightBoundRef[0].
     */
    private DateTimeValue layoutTier(TimescaleStyleHolder timescaleStyle, DateTimeValue dataEnd, DateTimeValue viewStart,
                                 float lowerTranslate, float upperTranslate, Collection2<Float> xList,
                                 float[] rightBoundRef) {
        TimescaleTier timescaleTier = timescaleStyle.getTier();
        TextStyle currentStyle = timescaleStyle.getStyle();
        float labelHeight = 2 * currentStyle.getFont().getSize();

        float tickSideSize = timescaleStyle.getTier().getSpan();
        // This is the width of one slot of this tier, scaled from the primary tier's spans. For
        // example, a base width of 20, a tier span of 7 and a primary span of 1 give 140.
        float primaryTierTickSideSize =
                this.model.getBaseWidth() * tickSideSize / this.model.getPrimaryTier().getSpan();

        if (primaryTierTickSideSize < 1e-07) {
            primaryTierTickSideSize = (float) this.model.getBaseWidth();
        }

        DateTimeValue loopVariable = dataEnd.copy();
        // Normally the start is rounded down to the tier's boundary and then stepped forward one
        // unit at a time until it is no earlier than the start date. The first tier with unit 2
        // keeps the exact start date instead.
        if (timescaleTier.getUnit() == 2 && this.skipFirstDayAlignment) {
            this.skipFirstDayAlignment = false;
        } else {
            this.model.getTimeScale().roundToTierStart(timescaleTier, loopVariable.copy()).copyTo(loopVariable);
            while (DateTimeValue.lessThan(loopVariable, dataEnd)) {
                this.model.getTimeScale().addTierUnits(timescaleTier, loopVariable.copy(), 1)
                        .copyTo(loopVariable);
            }
        }

        float tickX = this.page.getFrame().map(loopVariable.copy());

        if (timescaleTier.getShowTicks() && tickX < upperTranslate) {
            addTick(tickX, lowerTranslate, 2 * currentStyle.getFont().getSize(), xList);
        }

        int divTier = 0;
        do {
            // A label is drawn on every count-th step, that is at steps 0, count, 2×count and so
            // on, and only while the tick lies left of the right edge.
            if ((divTier++ % timescaleTier.getCount()) == 0 && tickX < upperTranslate) {
                String formattedString = formatLabel(loopVariable.copy(), timescaleTier);
                float formattedStringLength =
                        (float) MathHelper.ceiling(TextFitter.measureWidth(currentStyle.createFontRenderer(), formattedString));
                // The label is centred in its slot. For example, a 24-wide label in a 40-wide slot
                // gets an offset of 8. If the tick is 30 from the right edge, the space is min(30,
                // 32) = 30 and the label width is min(24, 22) = 22.
                float offsetFromTickMark = MathHelper.max(0.0F, (primaryTierTickSideSize - formattedStringLength) / 2);
                float horizontalSpace = MathHelper.min(upperTranslate - tickX, primaryTierTickSideSize - offsetFromTickMark);
                if (horizontalSpace > 0) {
                    Point labelOrigin = new Point(tickX + offsetFromTickMark,
                            lowerTranslate + 1.5f * currentStyle.getFont().getSize());
                    float labelWidth = MathHelper.max(0.0F,
                            MathHelper.min(formattedStringLength, upperTranslate - labelOrigin.getX()));
                    SizeF textElementSize = new SizeF(labelWidth, labelHeight);
                    TextDrawCommand formattedText = new TextDrawCommand(currentStyle.createFontRenderer(), currentStyle.getColorValue(),
                            Color.empty(), labelOrigin.copy(), formattedString, textElementSize.copy(), 0.0F);
                    // The clip starts at the tick rather than at the label, and spans the
                    // horizontal space and the label height.
                    formattedText.setClip(Shape
                            .fromRect(new RectangleF(new Point(tickX, lowerTranslate),
                                    new SizeF(horizontalSpace, textElementSize.getHeight()))));
                    this.shapes.addItem(formattedText);
                    if (timescaleTier.getShowTicks()) {
                        addTick(tickX, lowerTranslate, labelHeight, xList);
                    }
                }
            }

            // The date only advances while the tick lies left of the edge. A start already past
            // the edge is returned unchanged, because the loop then exits after one pass.
            if (tickX < upperTranslate) {
                this.model.getTimeScale().addTierUnits(timescaleTier, loopVariable.copy(), 1).copyTo(loopVariable);
            }
            tickX = this.page.getFrame().map(loopVariable.copy());
        } while (tickX < upperTranslate
                && (DateTimeValue.notEqual(loopVariable.getDate(), viewStart.getDate())
                || divTier % timescaleTier.getCount() != 0));
        rightBoundRef[0] = tickX;
        return loopVariable;
    }

}
