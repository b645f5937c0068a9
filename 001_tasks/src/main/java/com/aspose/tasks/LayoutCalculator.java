/*
 * Builds the drawable header of a timeline: one row of date labels and tick marks per timescale
 * tier, plus horizontal separator lines between the rows. layoutLabels must run first. It lazily
 * gives the axis a LinearScaler that maps dates to x, then walks the tiers from the bottom row up,
 * and for each row drawTierLabels appends text commands and tick lines to the shared drawables
 * list. buildGridLines then wraps the separators and everything accumulated so far in one
 * ScheduleSnapshot. The bottom row decides how far right all rows may extend, and that width is
 * written back to the caller through indices[0].
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.FontInfo;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class LayoutCalculator {
    private final TimescaleModel scale;
    private final PageSection axis;
    /**
     * Accumulates every text command and tick line produced by layoutLabels; buildGridLines copies
     * them into its snapshot, and nothing here clears the list.
     */
    private final ItemList<Node> drawables;
    /**
     * When true, dates and widths are still computed, but no ticks or labels are added to
     * drawables.
     */
    private final boolean suppressDrawing;
    /**
     * Lets a row keep producing labels past the range end, limited only by the available width.
     */
    private final boolean includeAllLabels;
    /**
     * Shared by every tier and every call on this instance, so only the first unit-2 tier ever
     * keeps its start date unrounded.
     */
    private boolean firstTierPending = true;

    private LayoutCalculator(TimescaleModel scale, PageSection axis, boolean suppressDrawing, boolean includeAllLabels) {
        this.axis = axis;
        this.scale = scale;
        this.drawables = new ItemList<>();
        this.suppressDrawing = suppressDrawing;
        this.includeAllLabels = includeAllLabels;
    }

    /**
     * A tick beyond the axis width is dropped silently; otherwise one vertical segment from y down
     * to y + height is queued and its x is recorded in the given series.
     */
    private void addTick(float x, float y, float height, Collection2<Float> ticks) {
        if (x > axis.getBounds().getWidth())
            return;
        Shape path = new Shape();
        PathGeometry segment = new PathGeometry();
        Point p1 = new Point(x, y);
        Point p2 = new Point(x, y + height);
        segment.addLine(p1.copy(), p2.copy());
        path.addChild(segment);
        drawables.addItem(path);
        ticks.addItem(x);
    }

    /**
     * The snapshot rectangle spans left to right and covers all tier rows below the header lines.
     * One separator is drawn after each tier except the last, at the running sum of tier heights
     * (font size times two); with fonts of 8 and 10, a single line sits 16 units below the header.
     */
    public final ScheduleSnapshot buildGridLines(PageSection page, int left, int right) {
        ScheduleSnapshot bar = new ScheduleSnapshot(new RectangleF(left, page.getHeaderLines(), right - left, scale.getTotalTierSize()), null);
        Shape path = new Shape();
        float currentY = page.getHeaderLines();
        for (int i = 0; i < scale.getTierList().getCount() - 1; i++) {
            PathGeometry segment = new PathGeometry();
            currentY += scale.getTierList().getItem(i).getStyle().getFont().getSize() * 2.0f;
            segment.addLine(new Point(left, currentY), new Point(right, currentY));
            path.addChild(segment);
        }
        bar.addChild(path);
        // Drawables are added after the separators, and the list is empty unless layoutLabels ran
        // first.
        for (int i = 0; i < drawables.size(); i++)
            bar.addChild(drawables.get(i));
        return bar;
    }

    /**
     * indices[0] is read as the base tier width for a newly created scaler, then overwritten with
     * the integer width the bottom row used. The returned date is the bottom row's first tick that
     * was not drawn.
     */
    public final DateTimeValue layoutLabels(DateRange range, int[] indices) {
        boolean lastTierProcessed = false;
        DateTimeValue labelDate = DateTimeValue.MIN_VALUE.copy();
        float minTierWidth = axis.getBounds().getWidth();
        int baseTierWidth = indices[0];
        // Width of one primary-tier step; a near-zero result falls back to the whole base width.
        float tier0Width = ((float) scale.getBaseWidth()) / scale.getPrimaryTier().getCount();
        if (tier0Width < 0.0000001)
            tier0Width = scale.getBaseWidth();
        // The scaler is built only once per axis, so later calls keep the first range start and
        // widths.
        if (axis.getFrame() == null)
            axis.setFrame(new LinearScaler(range.getStart().copy(), baseTierWidth, tier0Width, scale.getPrimaryTier().getSpan()));
        float currentY = axis.getHeaderLines() + scale.getTotalTierSize();
        // Tiers are laid out from the bottom one upwards.
        for (int i = scale.getTierList().getCount() - 1; i >= 0; i--) {
            TimescaleStyleHolder format = scale.getTierList().getItem(i);
            currentY -= format.getStyle().getFont().getSize() * 2.0f;
            float[] maxX = new float[] {0.0f};
            Collection2<Float> ticks = selectTickSeries(scale.getTierList(), i);
            // Each tier gets its own copy of the range, so every row restarts at the same start
            // date.
            DateTimeValue labelDate1 = drawTierLabels(format, range.copy(), currentY, minTierWidth, ticks, maxX).copy();
            // Only the first pass, which handles the bottom row, sets the returned date and
            // narrows minTierWidth to where that row stopped; rows above then stop at the same x.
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
        // A tier's own converter, when present, takes precedence over its label pattern.
        return tier.getDateTimeConverter() == null ? DateFormatter.formatField(date.copy(), tier.getLabel()) : tier.getDateTimeConverter().invoke(DateTimeValue.toDate(date));
    }

    public static LayoutCalculator create(TimescaleModel scale, PageSection axis, boolean suppressDrawing, boolean includeAllLabels) {
        return new LayoutCalculator(scale, axis, suppressDrawing, includeAllLabels);
    }

    /**
     * With one tier, the scale factors series is used. With two, index 0 uses scale factors and
     * index 1 uses createContent. With three, indices 0, 1 and 2 use spacing values, scale factors
     * and createContent, and any higher index throws NotImplementedException.
     */
    private Collection2<Float> selectTickSeries(IndexedCollection<TimescaleStyleHolder> tiers, int index) {
        if (tiers.getCount() == 1)
            return axis.getScaleFactors();
        if (tiers.getCount() == 2) {
            if (index != 0)
                return axis.createContent();
            return axis.getScaleFactors();
        }
        switch (index) {
        case 0:
            return axis.getSpacingValues();
        case 1:
            return axis.getScaleFactors();
        case 2:
            return axis.createContent();
        default:
            throw new NotImplementedException();
        }
    }

    /**
     * Otherwise the date is passed to roundToTierStart and then moved forward one tier unit at a
     * time until it is no earlier than from.
     */
    private DateTimeValue advanceToNextTick(DateTimeValue from, TimescaleTier tier) {
        DateTimeValue next = from.copy();
        // A tier with unit 2 keeps the start date unchanged the first time.
        if (tier.getUnit() == 2 && firstTierPending) {
            firstTierPending = false;
        } else {
            scale.getTimeScale().roundToTierStart(tier, next.copy()).copyTo(next);
            while (DateTimeValue.lessThan(next, from))
                scale.getTimeScale().addTierUnits(tier, next.copy(), 1).copyTo(next);
        }
        return next;
    }

    /**
     * Walks one row from its first tick. It emits a clipped label every tier.getCount() ticks and
     * a tick line where enabled, until the mapped x reaches minTierWidth or the date passes the
     * range end. outMaxX receives the x of the first tick not drawn, and that tick's date is
     * returned.
     */
    private DateTimeValue drawTierLabels(TimescaleStyleHolder format, DateRange range, float currentY, float minTierWidth, Collection2<Float> ticks, float[] outMaxX) {
        TimescaleTier tier = format.getTier();
        TextStyle textStyle = format.getStyle();
        float tierHeight = textStyle.getFont().getSize() * 2.0f;
        float tierWidth = tier.getSpan();
        // Pixel width of one step of this tier relative to the primary tier: with base width 30, a
        // span of 1 and a primary span of 2, each step is 15 wide. A near-zero result falls back
        // to the base width, or to 5 if that is not positive.
        float tierIndicatorWidth = (scale.getBaseWidth() * tierWidth) / scale.getPrimaryTier().getSpan();
        if (tierIndicatorWidth < 0.0000001)
            tierIndicatorWidth = scale.getBaseWidth() > 0 ? scale.getBaseWidth() : 5.0f;
        DateTimeValue tickDate = advanceToNextTick(range.getStart().copy(), tier).copy();
        float startX = axis.getFrame().map(tickDate.copy());
        if (!suppressDrawing && tier.getShowTicks() && startX < minTierWidth)
            addTick(startX, currentY, textStyle.getFont().getSize() * 2.0f, ticks);
        int iteration = 0;
        FontInfo measurer = axis.getCanvas().getStyleInfo().resolveStyle(textStyle);
        do {
            // Only every tier.getCount()-th tick gets a label.
            boolean skipLabel = iteration++ % tier.getCount() != 0;
            if (!skipLabel && startX < minTierWidth) {
                String label = formatLabel(tickDate.copy(), tier);
                float labelTextWidth = TextWrapper.measureWidth(measurer, label);
                // Centres the text in its step: a 15-wide step and a 9-wide text give an offset of
                // 3, and text wider than the step gets no offset.
                float horizontalOffset = MathHelper.max(0.0f, (tierIndicatorWidth - labelTextWidth) / 2.0f);
                float remainingWidth = minTierWidth - startX;
                float paddedWidth = tierIndicatorWidth - horizontalOffset;
                // The clip width is the smaller of the room left before minTierWidth and the step
                // width after the offset, so a label never crosses the row's right limit.
                float labelWidth = MathHelper.min(remainingWidth, paddedWidth);
                if (labelWidth > 0.0f) {
                    Point labelOrigin = new Point(startX + horizontalOffset, currentY + textStyle.getFont().getSize() * 1.5f);
                    float spaceRight = minTierWidth - labelOrigin.getX();
                    float availableWidth = MathHelper.max(0.0f, MathHelper.min(labelTextWidth, spaceRight));
                    SizeF labelBoxSize = new SizeF(availableWidth, tierHeight);
                    if (!suppressDrawing) {
                        boolean twoHours = CollectionUtil.nearlyEqual(tierWidth, 2.0f) && scale.isNonWorking(tickDate.addDays(1.0).copy());
                        // For a non-working tick on a one-unit tier, or on a two-unit tier whose
                        // next day is also non-working, the step's start and end x are recorded in
                        // the axis heights list.
                        if (scale.isNonWorking(tickDate.copy()) && (twoHours || CollectionUtil.nearlyEqual(tierWidth, 1.0f))) {
                            float lineY = currentY + tierHeight + 0.1f;
                            axis.getHeights().addItem(startX);
                            axis.getHeights().addItem(startX + tierIndicatorWidth);
                        }
                        TextDrawCommand command = new TextDrawCommand(measurer, textStyle.getColorValue(), Color.empty(), labelOrigin.copy(), label, labelBoxSize.copy(), 0.0f);
                        command.setClip(Shape.fromRect(new RectangleF(new Point(startX, currentY), new SizeF(labelWidth, labelBoxSize.getHeight()))));
                        drawables.addItem(command);
                        if (tier.getShowTicks())
                            addTick(startX, currentY, tierHeight, ticks);
                    }
                }
            }
            // The date advances only while still inside the width; the while condition then ends
            // the loop on the remapped x.
            if (startX < minTierWidth)
                scale.getTimeScale().addTierUnits(tier, tickDate.copy(), 1).copyTo(tickDate);
            startX = axis.getFrame().map(tickDate.copy());
        } while (startX < minTierWidth && (DateTimeValue.lessOrEqual(tickDate.getDate(), range.getEnd()) || includeAllLabels));
        outMaxX[0] = startX;
        return tickDate;
    }
}
