/*
 * Lays out the timescale header of a Gantt page section and packages it as a drawable layer.
 * layoutTiers must run first: it creates the section's date-to-x mapper if none exists, then walks
 * the tiers from the highest index to index 0. For each tier, layoutTier steps through tier units
 * across the date window, adds label text and tick gridlines to labelItems, and records tick x
 * positions in a list chosen by selectTickList. The first tier walked also lowers maxX, which then
 * limits every later tier. buildLayer draws horizontal lines between tiers onto a ScheduleSnapshot
 * and adds the collected labelItems as its children.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.FontInfo;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class TimescaleLayout {
    private final Gridline majorGridline;
    /**
     * Text commands and gridline shapes collected by the tier walks, in the order buildLayer adds
     * them to the snapshot.
     */
    private final ItemList<Node> labelItems;
    private final Gridline minorGridline;
    private final PageSection context;
    private final TimescaleModel scale;
    /**
     * Used up once by advanceTierEdge for a tier with unit 2 and never reset, so only the first
     * such tier per instance keeps its window start unrounded. It is separate from the local of
     * the same name in layoutTiers.
     */
    private boolean firstTier = true;
    private final boolean hideLabels;
    /**
     * Right limit for drawing: layoutTiers sets it to the section bounds and then lowers it to
     * where the first walked tier ended.
     */
    private float maxX;
    /**
     * When false, a tier stops at the first unit past the window end, and its reported end is that
     * unit's start x.
     */
    private final boolean includePartial;

    private TimescaleLayout(TimescaleModel settings, PageSection pageContext, Gridline major, Gridline minor, boolean suppressLabels, boolean allowPartial) {
        context = pageContext;
        scale = settings;
        labelItems = new ItemList<>();
        hideLabels = suppressLabels;
        includePartial = allowPartial;
        this.majorGridline = major;
        minorGridline = minor;
    }

    private void addTickLine(DateTimeValue date, float x, float draw, float y) {
        // Holds 1 when the tier span is about 2 and the following day is also non-working.
        int isEvenStep = CollectionUtil.nearlyEqual(y, 2) && scale.isNonWorking(date.addDays(1).copy()) ? 1 : 0;
        // Only non-working dates are recorded.
        if (!scale.isNonWorking(date.copy())) {
            return;
        }

        // For a span near 1, every non-working unit is recorded; for a span near 2, only when the
        // next day is non-working too. The pair x and x + draw marks the unit's horizontal extent
        // in the section's heights list.
        if (isEvenStep != 0 || CollectionUtil.nearlyEqual(y, 1)) {
            context.getHeights().addItem(x);
            context.getHeights().addItem(x + draw);
        }
    }

    private void addTick(float xPos, float top, float heightValue, Collection2<Float> positions) {
        // Ticks past the right bound are neither drawn nor recorded.
        if (xPos > context.getBounds().getRight()) {
            return;
        }

        Point start = new Point(xPos, top);
        Point end = new Point(xPos, top + heightValue);
        Shape gridline = context.getCanvas().createGridlineShape(start.copy(), end.copy(), minorGridline);
        // The canvas may return no shape; the x position is still recorded in the tick list.
        if (gridline != null) {
            labelItems.addItem(gridline);
        }

        positions.addItem(xPos);
    }

    public final ScheduleSnapshot buildLayer(PageSection section, int left, int right) {
        // The layer spans left to right horizontally and the whole tier band vertically, starting
        // below the section's header lines.
        ScheduleSnapshot snapshot = new ScheduleSnapshot(new RectangleF((float) left, section.getHeaderLines(), (float) right - left, scale.getTotalTierSize()), null);
        float rowY = section.getHeaderLines();
        // Draws a line under each tier except the last, each tier being twice its font size tall:
        // fonts 8 and 10 give lines at header + 16 and header + 36.
        for (int i = 0; i < scale.getTierList().getCount() - 1; i++) {
            rowY += scale.getTierList().getItem(i).getStyle().getFont().getSize() * 2;
            section.getCanvas().drawGridline(snapshot, new Point((float) left, rowY), new Point((float) right, rowY), majorGridline);
        }

        for (int i = 0; i < labelItems.size(); i++) {
            snapshot.addChild(labelItems.get(i));
        }

        return snapshot;
    }

    public final DateTimeValue layoutTiers(DateRange window, int[] edgesOut) {
        // Stays at the minimum value unless a tier is walked; otherwise it receives the date where
        // the first walked tier stopped.
        DateTimeValue tierStart = DateTimeValue.MIN_VALUE.copy();
        maxX = context.getBounds().getRight();
        boolean firstTier = true;
        float bodyW = scale.getBaseWidth();
        DateTimeValue pageStart = window.getStart().copy();
        // Pixels per primary tier unit: base width 30 over a count of 3 gives 10, and a near-zero
        // result falls back to the whole base width.
        float spacing = bodyW / scale.getPrimaryTier().getCount();
        if (spacing < 1e-07) {
            spacing = bodyW;
        }

        // The mapper is created once per section, using the incoming edgesOut[0] as the x of the
        // page start date, and later calls reuse it.
        if (context.getFrame() == null) {
            LinearScaler scaler = new LinearScaler(pageStart.copy(), edgesOut[0], spacing, scale.getPrimaryTier().getSpan());
            context.setFrame(scaler);
        }

        // Origin starts at the bottom of the tier band and moves up by each tier's height (twice
        // its font size) before that tier is laid out, so tiers are placed from the highest index
        // upward.
        float origin = context.getHeaderLines() + scale.getTotalTierSize();
        for (int i = scale.getTierList().getCount() - 1; i >= 0; i--) {
            TimescaleStyleHolder tierStyle = scale.getTierList().getItem(i);
            float xBefore = 0;
            origin -= tierStyle.getStyle().getFont().getSize() * 2;
            // Receives the x where layoutTier's walk ended.
            float[] cursor = new float[] {0};
            Collection2<Float> ticks = selectTickList(scale.getTierList(), i);
            DateTimeValue layoutEdge = layoutTier(tierStyle, firstTier, window.copy(), origin, ticks, cursor);
            float edgeX = cursor[0];
            // Only the first tier walked sets the returned date and lowers maxX; that limit, as an
            // int, is written back to the caller through edgesOut[0].
            if (firstTier) {
                firstTier = false;
                layoutEdge.copyTo(tierStart);
                maxX = MathHelper.min(edgeX, maxX);
                edgesOut[0] = TypeUtil.toInt(Float.valueOf(maxX), 13);
            }
        }

        return tierStart;
    }

    private static String formatTierText(DateTimeValue date, TimescaleTier tier) {
        // A tier's own date converter takes precedence over formatting its label field code.
        return tier.getDateTimeConverter() == null ? TaskDateFormatter.formatFieldCode(date.copy(), tier.getLabel()) : tier.getDateTimeConverter().invoke(DateTimeValue.toDate(date));
    }

    private static float tierOffset(TimescaleTier tier, float measuredWidth, float spanWidth) {
        // Offset of the label inside a span: with span 50, text 30 and margins 2, left gives 2,
        // centre gives 10 and right gives 18. Centre never goes below 0 and right never below 1;
        // any other alignment throws.
        switch (tier.getAlignment()) {
            case 0:
                return tier.getMargins().getLeft();
            case 1:
                return MathHelper.max(0, (spanWidth - measuredWidth) / 2);
            case 2:
                return MathHelper.max(1, spanWidth - measuredWidth - tier.getMargins().getRight());
            default:
                throw new NotImplementedException(StringUtil.concat(new String[] {}));
        }
    }

    public static TimescaleLayout create(TimescaleModel settings, PageSection pageContext, Gridline major, Gridline minor, boolean suppressLabels, boolean allowPartial) {
        return new TimescaleLayout(settings, pageContext, major, minor, suppressLabels, allowPartial);
    }

    private Collection2<Float> selectTickList(IndexedCollection<TimescaleStyleHolder> tiers, int index) {
        // One tier uses the scale-factor list. Two tiers use scale factors for index 0 and the
        // createContent list for index 1. Three or more tiers use spacing values, scale factors
        // and the createContent list in index order, and any index past 2 throws.
        if (tiers.getCount() == 1) {
            return context.getScaleFactors();
        }

        if (tiers.getCount() == 2) {
            return index == 0 ? context.getScaleFactors() : context.createContent();
        }

        switch (index) {
            case 0:
                return context.getSpacingValues();
            case 1:
                return context.getScaleFactors();
            case 2:
                return context.createContent();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Returns the first tier boundary at or after cursor. toDate[0], which must already hold an
     * instance, receives the boundary just before it, or the rounded start when no step was
     * needed.
     */
    private DateTimeValue advanceTierEdge(DateTimeValue cursor, TimescaleTier tier, DateTimeValue[] toDate) {
        DateTimeValue pos = cursor.copy();
        pos.copyTo(toDate[0]);
        // For a tier with unit 2, the first call per instance returns cursor unchanged, without
        // rounding.
        if (tier.getUnit() == 2 && firstTier) {
            firstTier = false;
        } else {
            DateTimeValue next = scale.getTimeScale().roundToTierStart(tier, pos.copy());
            next.copyTo(pos);
            pos.copyTo(toDate[0]);
            // Steps one unit at a time until the boundary is not before cursor; toDate[0] keeps
            // the value from before the last step.
            while (DateTimeValue.lessThan(pos, cursor)) {
                pos.copyTo(toDate[0]);
                scale.getTimeScale().addTierUnits(tier, pos.copy(), 1).copyTo(pos);
            }
        }

        return pos;
    }

    // True when the span runs past the limit by more than 7.5% of its own width.
    private static boolean isCrowded(float itemStart, float itemEnd, float limit) {
        if (itemEnd <= limit) {
            return false;
        }

        // Example: a span from 0 to 100 with limit 95 overruns by 5, under 7.5, so it is not
        // crowded; with limit 90 the overrun of 10 counts as crowded.
        float visibleSpan = itemEnd - limit;
        float totalSpan = itemEnd - itemStart;
        return visibleSpan > totalSpan * 0.075;
    }

    /**
     * Sums the width of count steps of the given spacing from start. A step that crosses end by
     * more than 7.5% raises the index, adds the remaining width up to end, and restarts the next
     * step at extent plus spacing. Example: start 0, spacing 10, end 25, extent 0, count 3: steps
     * 0-10 and 10-20 fit, step 20-30 overruns, so width becomes 20 + 5 + 10 = 35 with index 2.
     */
    static float measureTiers(TierMetrics state, boolean hasTail) {
        float width = 0;
        float x = state.getStart();
        float xp = x + state.getSpacing();
        // Index starts at 1 and rises by one per crowded step.
        state.setIndex(1);
        for (int i = 0; i < state.getCount(); i++) {
            if (isCrowded(x, xp, state.getEnd())) {
                state.setIndex(state.getIndex() + 1);
                width += state.getEnd() - x;
                xp = state.getExtent() + state.getSpacing();
            }

            width += state.getSpacing();
            x = xp;
            xp = x + state.getSpacing();
        }

        // The tail adds the distance from the final x to end; in the example above that is 25 - 10
        // = 15.
        if (hasTail) {
            width += state.getEnd() - x;
        }

        return width;
    }

    /**
     * Draws the label for one unit whose x is start, and reports through endOut the x width
     * covered by count tier units from index.
     */
    private void drawTierLabel(TierLabelState state, DateTimeValue index, float start, Collection2<Float> tickPositions, float[] endOut) {
        String srcText = formatTierText(index.copy(), state.getTier());
        float textWidth = TextWrapper.measureWidth(state.getMeasurer(), srcText);
        // With count 2 on a tier mapped at 10 units per step, endOut becomes 20.
        DateTimeValue endIndex = scale.getTimeScale().addTierUnits(state.getTier(), index.copy(), state.getTier().getCount()).copy();
        endOut[0] = context.getFrame().map(endIndex.copy()) - start;
        float measure = tierOffset(state.getTier(), textWidth, endOut[0]);
        float tx = start + measure;
        // Labels repeated on each page are pushed right to the table edge, or pulled left so they
        // end one right margin before maxX, but never left of the table edge.
        if (state.getTier().getRenderLabelOnEachPage()) {
            if (tx < context.getTableRight()) {
                tx = context.getTableRight();
            } else if (tx + textWidth > maxX) {
                tx = MathHelper.max(context.getTableRight(), maxX - textWidth - state.getTier().getMargins().getRight());
            }
        }

        Point tierPoint = new Point(tx, state.getBaseline());
        // The visible part is the text's overlap with the area between the table's right edge and
        // maxX, capped at the unit width.
        float visibleStart = MathHelper.max(tierPoint.getX(), (float) context.getTableRight());
        float visibleEnd = MathHelper.min(tierPoint.getX() + textWidth, maxX);
        float visibleWidth = MathHelper.min(visibleEnd - visibleStart, endOut[0]);
        // Hidden or fully invisible labels still get their tick when the tier shows ticks.
        if (visibleWidth <= 0 || hideLabels) {
            if (state.getTier().getShowTicks()) {
                addTick(start, state.getOrigin(), state.getSpacing(), tickPositions);
            }

            return;
        }

        SizeF tierSize = new SizeF(textWidth, state.getSpacing());
        TextDrawCommand textItem = new TextDrawCommand(state.getMeasurer(), state.getStyle().getColorValue(), Color.empty(),
                tierPoint.copy(), srcText, tierSize.copy(), 0);
        // Partly visible text is clipped starting at its own x and covering the tier row from its
        // top origin.
        if (visibleWidth < textWidth) {
            RectangleF clipRect = new RectangleF(new Point(tierPoint.getX(), state.getOrigin()), new SizeF(visibleWidth, tierSize.getHeight()));
            textItem.setClip(Shape.fromRect(clipRect));
        }

        labelItems.addItem(textItem);
        // The tick sits at the unit's start x and spans one tier row.
        if (state.getTier().getShowTicks()) {
            addTick(start, state.getOrigin(), state.getSpacing(), tickPositions);
        }
    }

    /**
     * Draws the label of the unit that began before the window, from entryDate's x to endCoord,
     * the x of the first boundary. Unlike drawTierLabel, it cuts the text box to end at maxX,
     * clips from the window start x, and places its tick at endCoord.
     */
    private void drawTierLabelAligned(TierLabelState tierState, DateTimeValue entryDate, DateRange window, float endCoord, Collection2<Float> tickPositions) {
        float windowStart = context.getFrame().map(window.getStart().copy());
        String labelText = formatTierText(entryDate.copy(), tierState.getTier());
        float textWidth = TextWrapper.measureWidth(tierState.getMeasurer(), labelText);
        float startCoord = context.getFrame().map(entryDate.copy());
        float span = endCoord - startCoord;
        float startWithAlignment = tierOffset(tierState.getTier(), textWidth, span);
        float tx = startCoord + startWithAlignment;
        if (tierState.getTier().getRenderLabelOnEachPage()) {
            if (tx < context.getTableRight()) {
                tx = context.getTableRight();
            } else if (tx + textWidth > maxX) {
                tx = MathHelper.max(context.getTableRight(), maxX - textWidth - tierState.getTier().getMargins().getRight());
            }
        }

        float visibleStart = MathHelper.max(tx, (float) context.getTableRight());
        float visibleEnd = MathHelper.min(tx + textWidth, maxX);
        float visibleWidth = MathHelper.min(visibleEnd - visibleStart, span);
        // Nothing is drawn, not even a tick, when no part of the label is visible.
        if (visibleWidth <= 0) {
            return;
        }

        Point tierPoint = new Point(tx, tierState.getBaseline());
        // The text box width is cut back to maxX and never goes negative: text 40 at x 380 with
        // maxX 400 gives 20.
        float clippedWidth = MathHelper.max(0, MathHelper.min(textWidth, maxX - tierPoint.getX()));
        SizeF tierSize = new SizeF(clippedWidth, tierState.getSpacing());
        TextDrawCommand textItem = new TextDrawCommand(tierState.getMeasurer(), tierState.getStyle().getColorValue(), Color.empty(),
                tierPoint.copy(), labelText, tierSize.copy(), 0);
        if (visibleWidth < clippedWidth) {
            RectangleF clipRect = new RectangleF(new Point(windowStart, tierState.getOrigin()), new SizeF(visibleWidth, tierSize.getHeight()));
            textItem.setClip(Shape.fromRect(clipRect));
        }

        labelItems.addItem(textItem);
        // The tick here also depends on hideLabels and requires endCoord to lie before maxX.
        if (!hideLabels && tierState.getTier().getShowTicks() && endCoord < maxX) {
            addTick(endCoord, tierState.getOrigin(), tierState.getSpacing(), tickPositions);
        }
    }

    /**
     * Walks one tier from the window start, returns the last unit boundary reached and writes the
     * walk's end x into endx[0].
     */
    private DateTimeValue layoutTier(TimescaleStyleHolder tierStyle, boolean isPrimaryTier, DateRange window, float origin, Collection2<Float> tickPositions, float[] endx) {
        float tickLength = tierStyle.getTier().getSpan();
        TierLabelState tierState = new TierLabelState(tierStyle.getTier(), tierStyle.getStyle(), context.getCanvas().getStyleInfo().resolveStyle(tierStyle.getStyle()), origin);
        DateTimeValue tierStart = new DateTimeValue();
        DateTimeValue[] cursor = new DateTimeValue[] {tierStart};
        // index becomes the first boundary at or after the window start, and tierStart receives
        // the boundary before it.
        DateTimeValue index = advanceTierEdge(window.getStart().copy(), tierState.getTier(), cursor).copy();
        cursor[0].copyTo(tierStart);
        DateTimeValue tierEnd = scale.getTimeScale().addTierUnits(tierState.getTier(), index.copy(), 1).copy();
        float start = context.getFrame().map(index.copy());
        float end = context.getFrame().map(tierEnd.copy());
        // When sameDate matches the earlier boundary and the first boundary, the unit leading into
        // the window gets its label first, ending at start.
        if (DateTimeValue.sameDate(tierStart, index) && !hideLabels) {
            drawTierLabelAligned(tierState, tierStart.copy(), window.copy(), start, tickPositions);
        }

        int repeat = 0;
        boolean done = false;
        while (!done) {
            // Labels go on every count-th unit only: with count 3, units 0, 3 and 6 are drawn and
            // the others just advance.
            boolean skipDraw = repeat++ % tierState.getTier().getCount() != 0;
            if (!skipDraw && start <= maxX) {
                float drawHeight = 0;
                float[] layoutEnd = new float[] {0};
                drawTierLabel(tierState, index.copy(), start, tickPositions, layoutEnd);
                drawHeight = layoutEnd[0];
                // Passes the tier span, so addTickLine can record non-working units for spans near
                // 1 or 2.
                addTickLine(index.copy(), start, drawHeight, tickLength);
            }

            // A unit running past maxX by more than 7.5% of its width ends the walk without
            // advancing index.
            if (isCrowded(start, end, maxX)) {
                done = true;
            } else {
                // index and tierEnd move only while start is left of maxX; start and end then
                // shift by one unit.
                if (start < maxX) {
                    tierEnd.copyTo(index);
                    scale.getTimeScale().addTierUnits(tierState.getTier(), index.copy(), 1).copyTo(tierEnd);
                }

                start = end;
                end = context.getFrame().map(tierEnd.copy());
                // The walk also stops once index is past the window end, unless partial units are
                // allowed.
                done = start > maxX || !DateTimeValue.lessOrEqual(index.getDate(), window.getEnd()) && !includePartial;
            }
        }

        // Only the first tier walked stores its final start as the section's left value.
        if (isPrimaryTier) {
            context.setLeft(start);
        }

        // Without partial units, a walk that passed the window end reports its last start x;
        // otherwise it reports maxX.
        endx[0] = DateTimeValue.greaterThan(index.copy(), window.getEnd()) && !includePartial ? start : maxX;
        return index;
    }

    /**
     * Inputs and counters for measureTiers, which resets and updates index; count, start, extent
     * and end are fixed in the constructor.
     */
    static final class TierMetrics {
        private float start;
        private float end;
        private int index;
        private float extent;
        private float spacing;
        private int count;

        public TierMetrics(int count, float start, float extent, float spacing, float end) {
            setCount(count);
            setStart(start);
            setExtent(extent);
            setSpacing(spacing);
            setEnd(end);
        }

        public final float getStart() {
            return start;
        }

        private void setStart(float value) {
            start = value;
        }

        public final float getEnd() {
            return end;
        }

        private void setEnd(float value) {
            end = value;
        }

        public final int getIndex() {
            return index;
        }

        final void setIndex(int value) {
            index = value;
        }

        public final float getExtent() {
            return extent;
        }

        private void setExtent(float value) {
            extent = value;
        }

        public final float getSpacing() {
            return spacing;
        }

        public final void setSpacing(float value) {
            spacing = value;
        }

        public final int getCount() {
            return count;
        }

        private void setCount(int value) {
            count = value;
        }
    }

    /**
     * Per-tier drawing values: the row is twice the font size tall and the text baseline sits 1.5
     * font sizes below the top, so font 10 gives a 20-unit row with its baseline at top + 15.
     */
    private static final class TierLabelState {
        private float baseline;
        private TimescaleTier tier;
        private float spacing;
        private TextStyle style;
        /**
         * Font resolved by the canvas for the tier's text style, used both to measure label widths
         * and to draw the text.
         */
        private FontInfo measurer;
        private float origin;

        public TierLabelState(TimescaleTier tier, TextStyle style, FontInfo measurer, float top) {
            setTier(tier);
            setStyle(style);
            setMeasurer(measurer);
            setSpacing(style.getFont().getSize() * 2);
            setOrigin(top);
            setBaseline(top + style.getFont().getSize() * 1.5f);
        }

        public final float getBaseline() {
            return baseline;
        }

        private void setBaseline(float value) {
            baseline = value;
        }

        public final TimescaleTier getTier() {
            return tier;
        }

        private void setTier(TimescaleTier value) {
            tier = value;
        }

        public final float getSpacing() {
            return spacing;
        }

        private void setSpacing(float value) {
            spacing = value;
        }

        public final TextStyle getStyle() {
            return style;
        }

        private void setStyle(TextStyle value) {
            style = value;
        }

        public final FontInfo getMeasurer() {
            return measurer;
        }

        private void setMeasurer(FontInfo value) {
            measurer = value;
        }

        public final float getOrigin() {
            return origin;
        }

        private void setOrigin(float value) {
            origin = value;
        }
    }
}
