package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.drawing.GeometryPath;
import com.aspose.tasks.private_.drawing.LineSegment;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.graphics.FontMeasurer;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class LayoutCalculator {
    private final RenderContext scale;
    private final ChartPage axis;
    private final ItemList<Shape> drawables;
    private final boolean suppressDrawing;
    private final boolean includeAllLabels;
    private boolean firstTierPending = true;

    private LayoutCalculator(RenderContext scale, ChartPage axis, boolean suppressDrawing, boolean includeAllLabels) {
        this.axis = axis;
        this.scale = scale;
        this.drawables = new ItemList<>();
        this.suppressDrawing = suppressDrawing;
        this.includeAllLabels = includeAllLabels;
    }

    private void addTick(float x, float y, float height, Collection2<Float> ticks) {
        if (x > axis.getBounds().getWidth())
            return;
        GeometryPath path = new GeometryPath(axis.getUniqueId());
        LineSegment segment = new LineSegment();
        Point p1 = new Point(x, y);
        Point p2 = new Point(x, y + height);
        segment.setPoints(p1.copy(), p2.copy());
        path.addSegment(segment);
        drawables.addItem(path);
        ticks.addItem(x);
    }

    public final ScheduleSnapshot buildGridLines(ChartPage page, int left, int right) {
        ScheduleSnapshot bar = new ScheduleSnapshot(new RectangleF(left, page.getHeaderHeight(), right - left, scale.totalFontHeight()), page.getUniqueId());
        GeometryPath path = new GeometryPath(page.getUniqueId());
        float currentY = page.getHeaderHeight();
        for (int i = 0; i < scale.getTiers().size() - 1; i++) {
            LineSegment segment = new LineSegment();
            currentY += scale.getTiers().get(i).getTextStyle().getFont().getSize() * 2.0f;
            segment.setPoints(new Point(left, currentY), new Point(right, currentY));
            path.addSegment(segment);
        }
        bar.add(path);
        for (int i = 0; i < drawables.size(); i++)
            bar.add(drawables.get(i));
        return bar;
    }

    public final DateTimeValue layoutLabels(TimeRange range, int[] indices) {
        boolean lastTierProcessed = false;
        DateTimeValue labelDate = DateTimeValue.MIN_VALUE.copy();
        float minTierWidth = axis.getBounds().getWidth();
        int baseTierWidth = indices[0];
        float tier0Width = ((float) scale.getTierMode()) / scale.getLastTier().getCount();
        if (tier0Width < 0.0000001)
            tier0Width = scale.getTierMode();
        if (axis.getMetrics() == null)
            axis.setMetrics(new PageAnchor(range.getStart().copy(), baseTierWidth, tier0Width, scale.getLastTier().getSpan()));
        float currentY = axis.getHeaderHeight() + scale.totalFontHeight();
        // Tiers are laid out from the bottom one upwards.
        for (int i = scale.getTiers().size() - 1; i >= 0; i--) {
            TimescaleFormat format = scale.getTiers().get(i);
            currentY -= format.getTextStyle().getFont().getSize() * 2.0f;
            float[] maxX = new float[] {0.0f};
            Collection2<Float> ticks = selectTickSeries(scale.getTiers(), i);
            DateTimeValue labelDate1 = drawTierLabels(format, range.copy(), currentY, minTierWidth, ticks, maxX).copy();
            if (!lastTierProcessed) {
                lastTierProcessed = true;
                labelDate1.copyTo(labelDate);
                minTierWidth = MathHelper.min(maxX[0], minTierWidth);
                indices[0] = TypeUtil.toInt(minTierWidth, 13);
            }
        }
        return labelDate;
    }

    private static String formatLabel(DateTimeValue date, TimescaleTier tier) {
        return tier.getDateTimeConverter() == null ? DateFormatter.format(date.copy(), tier.getLabel()) : tier.getDateTimeConverter().invoke(DateTimeValue.toDate(date));
    }

    public static LayoutCalculator create(RenderContext scale, ChartPage axis, boolean suppressDrawing, boolean includeAllLabels) {
        return new LayoutCalculator(scale, axis, suppressDrawing, includeAllLabels);
    }

    private Collection2<Float> selectTickSeries(IndexedSource<TimescaleFormat> tiers, int index) {
        if (tiers.size() == 1)
            return axis.getMidTicks();
        if (tiers.size() == 2) {
            if (index != 0)
                return axis.getLowTicks();
            return axis.getMidTicks();
        }
        switch (index) {
        case 0:
            return axis.getHighTicks();
        case 1:
            return axis.getMidTicks();
        case 2:
            return axis.getLowTicks();
        default:
            throw new NotImplementedException();
        }
    }

    private DateTimeValue advanceToNextTick(DateTimeValue from, TimescaleTier tier) {
        DateTimeValue next = from.copy();
        // A tier with unit 2 keeps the start date unchanged the first time.
        if (tier.getUnit() == 2 && firstTierPending) {
            firstTierPending = false;
        } else {
            scale.getRuler().alignToBoundary(tier, next.copy()).copyTo(next);
            while (DateTimeValue.lessThan(next, from))
                scale.getRuler().nextBoundary(tier, next.copy(), 1).copyTo(next);
        }
        return next;
    }

    private DateTimeValue drawTierLabels(TimescaleFormat format, TimeRange range, float currentY, float minTierWidth, Collection2<Float> ticks, float[] outMaxX) {
        TimescaleTier tier = format.getTimescaleTier();
        TextStyle textStyle = format.getTextStyle();
        float tierHeight = textStyle.getFont().getSize() * 2.0f;
        float tierWidth = tier.getSpan();
        float tierIndicatorWidth = (scale.getTierMode() * tierWidth) / scale.getLastTier().getSpan();
        if (tierIndicatorWidth < 0.0000001)
            tierIndicatorWidth = scale.getTierMode() > 0 ? scale.getTierMode() : 5.0f;
        DateTimeValue tickDate = advanceToNextTick(range.getStart().copy(), tier).copy();
        float startX = axis.getMetrics().evaluate(tickDate.copy());
        if (!suppressDrawing && tier.getShowTicks() && startX < minTierWidth)
            addTick(startX, currentY, textStyle.getFont().getSize() * 2.0f, ticks);
        int iteration = 0;
        FontMeasurer measurer = axis.getTextEnvironment().getFontProvider().getMeasurer(textStyle);
        do {
            // Only every tier.getCount()-th tick gets a label.
            boolean skipLabel = iteration++ % tier.getCount() != 0;
            if (!skipLabel && startX < minTierWidth) {
                String label = formatLabel(tickDate.copy(), tier);
                float labelTextWidth = (float) AbstractDrawable.width(TextWrapper.measure(measurer, label));
                float horizontalOffset = MathHelper.max(0.0f, (tierIndicatorWidth - labelTextWidth) / 2.0f);
                float remainingWidth = minTierWidth - startX;
                float paddedWidth = tierIndicatorWidth - horizontalOffset;
                float labelWidth = MathHelper.min(remainingWidth, paddedWidth);
                if (labelWidth > 0.0f) {
                    Point labelOrigin = new Point(startX + horizontalOffset, currentY + textStyle.getFont().getSize() * 1.5f);
                    float spaceRight = minTierWidth - labelOrigin.getX();
                    float availableWidth = MathHelper.max(0.0f, MathHelper.min(labelTextWidth, spaceRight));
                    SizeF labelBoxSize = new SizeF(availableWidth, tierHeight);
                    if (!suppressDrawing) {
                        boolean twoHours = CollectionUtil.nearlyEqual(tierWidth, 2.0f) && scale.isNonWorking(tickDate.addDays(1.0).copy());
                        if (scale.isNonWorking(tickDate.copy()) && (twoHours || CollectionUtil.nearlyEqual(tierWidth, 1.0f))) {
                            float lineY = currentY + tierHeight + 0.1f;
                            axis.getBorders().addItem(new Point(startX, lineY));
                            axis.getBorders().addItem(new Point(startX + tierIndicatorWidth, lineY));
                        }
                        TextDrawCommand command = new TextDrawCommand(measurer, textStyle.getColorValue(), Color.DEFAULT, labelOrigin.copy(), label, labelBoxSize.copy(), 0.0f);
                        command.setClip(GeometryPath.fromRect(new RectangleF(new Point(startX, currentY), new SizeF(labelWidth, labelBoxSize.getHeight()))));
                        drawables.addItem(command);
                        if (tier.getShowTicks())
                            addTick(startX, currentY, tierHeight, ticks);
                    }
                }
            }
            if (startX < minTierWidth)
                scale.getRuler().nextBoundary(tier, tickDate.copy(), 1).copyTo(tickDate);
            startX = axis.getMetrics().evaluate(tickDate.copy());
        } while (startX < minTierWidth && (DateTimeValue.isWithin(tickDate.getDate(), range.getEnd()) || includeAllLabels));
        outMaxX[0] = startX;
        return tickDate;
    }
}
