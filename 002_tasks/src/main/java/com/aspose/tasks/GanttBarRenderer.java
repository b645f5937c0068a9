/*
 * Turns a project's tasks into bar figures on a TaskShape chart. Dates are mapped to screen x
 * through the chart frame, clamped to the chart bounds and wrapped as GanttBarRenderer3 over
 * TaskBarEntry. drawTaskBar is the main path: computeBarRect sizes the bar, then addBar adds it,
 * registers it in the id map, and adds progress, split parts and text labels. For summary tasks
 * that roll up, drawTaskBar then draws children as projected copies marked with id -1, and
 * drawBarTexts skips those. addTaskBars adds deadline markers and drawMilestones rolls milestones
 * up into a summary row. All of these read the chart's shared origin, anchor value, bounds and
 * item ids, while the row height stays fixed per instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.FontInfo;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Holds no mutable state of its own; every result goes to the chart through addFigure, registerBar
 * and getLinks.
 */
final class GanttBarRenderer {
    // =================================================================
    // Private fields
    // =================================================================

    private final float rowHeight;
    /**
     * Target chart: supplies date-to-x mapping, row positions, bounds and save options, and
     * receives every figure created here.
     */
    private final TaskShape chart;
    /**
     * Gives the text style for a label by style id, falling back to the bar style's text style.
     */
    private final TextStyleResolver textStyleFactory;

    // =================================================================
    // Constructor
    // =================================================================

    // Draws the Gantt-chart's task bars.
    public GanttBarRenderer(TaskShape chart, float rowHeight, TextStyleResolver textStyleFactory) {
        this.chart = chart;
        this.rowHeight = rowHeight;
        this.textStyleFactory = textStyleFactory;
    }

    // =================================================================
    // Internals
    // =================================================================

    private void drawBarTexts(Task task, int barStyle, RectangleF barRect, BarStyle style)
    {
        // Projected copies made by drawProjectedBar carry id -1, so rolled-up bars never get
        // labels.
        int id = ((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue();
        if (id == -1)
            // don't show the texts for projected bars
            return;

        // barStyle is the kind from getBarKind. Left and inside texts need a visible bar start
        // (kinds 0 and 1), and right text needs a visible end (kinds 0 and 3). A bar cut on both
        // sides (kind 2) gets none of them.
        if (barStyle == 1 || barStyle == 0)
        {
            // The last argument is the style id passed to textStyleFactory; each call gets its own
            // rectangle copy.
            drawBarText(0, task, barRect.copy(),
                    style.getLeftField(), style, style.getLeftBarTextConverter(), 15);
            drawBarText(4, task, barRect.copy(),
                    style.getInsideField(), style, style.getInsideBarTextConverter(), 14);
        }
        if (barStyle == 3 || barStyle == 0)
            drawBarText(2, task, barRect.copy(),
                    style.getRightField(), style, style.getRightBarTextConverter(), 16);

        // Top and bottom labels appear only when the task's midpoint maps inside the visible
        // range; getProgressX returns -1 otherwise, and an x of exactly 0 is also excluded.
        float percentX = getProgressX(task);
        if (percentX > 0)
        {
            drawBarText(1, task,  barRect.copy(),
                    style.getTopField(), style, style.getTopBarTextConverter(), 17);
            drawBarText(3, task, barRect.copy(),
                    style.getBottomField(), style, style.getBottomBarTextConverter(), 13);
        }
    }

    final void addTaskBars(TimescaleModel timescale)
    {
        Iterator iterator = chart.getTasks().iterator();
        try
        {
            // Adds a square marker for each task whose deadline lies within [origin, anchor],
            // inclusive at both ends.
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                DateTimeValue deadline = task.getTypedAttribute(DateTimeValue.class, Tsk.DEADLINE.Clone()).copy();
                if (DateTimeValue.greaterOrEqual(deadline, chart.getOrigin())
                        && DateTimeValue.lessOrEqual(deadline, chart.getAnchorValue()))
                {
                    // The marker sits at the day after the deadline's date, at the origin's time
                    // of day; a deadline of Monday 14:00 with an origin at 08:00 gives Tuesday
                    // 08:00.
                    Point barPoint = chart.getBarLocation(task, deadline.getDate().addDays(1.0)
                            .add(chart.getOrigin().getTimeOfDay().copy()).copy()).copy();
                    // Side is a third of the timescale base width, with the width clamped so it
                    // stops before the chart's right edge.
                    SizeF barSize = clampBarSize(
                            new SizeF(timescale.getBaseWidth() / 3f, timescale.getBaseWidth() / 3f), barPoint.copy()).copy();
                    chart.addFigure(new GanttBarRenderer3(new TaskBarEntry(task,
                            new RectangleF(barPoint.copy(), barSize.copy()),
                            chart.getBarStyles().resolveStyleOfType(task, 11),
                            0, false, chart.getSaveOptions().getUseGradientBrush())));
                }
            }
        }
        finally
        {
            // Iterators that need releasing are disposed even when drawing throws; the same
            // pattern recurs below.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // Draws a projected copy of the `task` bar
    // when the `location` is within the page's writable area.
    private void drawProjectedBar(Point location, Task task)
    {
        // Only the x of `location` is used, and only as this visibility test; drawTaskBar
        // recomputes the rectangle from the task's dates.
        if (location.getX() < chart.getLeft() ||
                location.getX() > chart.getBounds().getRight() - 1)
            // task starts out of the page's writable area
            // don't add anything
            return;

        // the projected copy is marked with id -1
        Task blank = (Task) task.deepClone();
        // The deep clone keeps the real task's id untouched while the copy is excluded from labels
        // and the id map.
        blank.setValueTyped(Integer.class, Tsk.ID.Clone(), -1);

        // The style is looked up for the original task, so the copy looks like the child's own
        // bar.
        BarStyle style = chart.getBarStyles().findStyleForTask(task);
        // projected and skipIdMap are both true, so the copy gets no progress bar and no id
        // registration. Both callers pass only non-summary tasks, so drawTaskBar does not recurse
        // into rollups from here.
        drawTaskBar(blank, new DateRange(task.getStartValue().copy(), task.getFinishValue().copy()),
                style, true, true);
    }

    // Draws distinct bars for the split parts of the task.
    private void drawSplitParts(Task task)
    {
        // With no split parts the loop below simply does nothing.
        if (task.getSplitParts().size() == 1)
            return; //splitting on only one interval makes no sense

        Iterator iterator = task.getSplitParts().toList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                SplitPart splitPart = (SplitPart) iterator.next();
                // Skips parts wholly outside the chart: starting after the anchor, or finishing at
                // or before the origin.
                if (DateTimeValue.greaterThan(splitPart.getStartValue(), chart.getAnchorValue())
                        || DateTimeValue.lessOrEqual(splitPart.getFinishValue(), chart.getOrigin()))
                    continue;

                // The visible part is clipped: start raised to the origin and finish lowered to
                // the anchor.
                DateTimeValue start = (DateTimeValue.greaterThan(chart.getOrigin(),
                        splitPart.getStartValue())
                        ?
                        chart.getOrigin()
                        :
                        splitPart.getStartValue()).copy();
                DateTimeValue finish = (DateTimeValue.lessOrEqual(chart.getAnchorValue(),
                                splitPart.getFinishValue())
                                ?
                                chart.getAnchorValue()
                                :
                                splitPart.getFinishValue()
                ).copy();

                Point location = chart.getBarLocation(task, start.copy()).copy();
                if (DateTimeValue.areEqual(start, chart.getOrigin()))
                    // a part starting at the chart start is placed one pixel to the right
                    location.setX(location.getX() + 1);
                // Width is the screen x of the clipped finish minus the bar's left x, then cut at
                // the right edge.
                float barRight = toScreenX(finish.copy());
                SizeF size = new SizeF(barRight - location.getX(), rowHeight);
                // clampBarSize changes and returns the size it is given, so the result is copied
                // back into `size`.
                clampBarSize(size.copy(), location.copy()).copyTo(size);

                RectangleF barRect = new RectangleF(location.copy(), size.copy());
                // A plain bar in the default color goes down first as a background for this part.
                BarStyle splitBarStyle = new BarStyle();
                splitBarStyle.setBarShape(0);
                splitBarStyle.setBarColorData(Color.getDefault());
                chart.addFigure(new GanttBarRenderer3(new TaskBarEntry(task,
                        barRect.copy(),
                        splitBarStyle,
                        0, false, false)));

                // Non-working ranges are added after the background and before the styled bar,
                // only for timescale 1 with non-working time drawing switched on.
                if(chart.getSaveOptions().getTimescale() == 1 &&
                        chart.getSaveOptions().getDrawNonWorkingTime()
                )
                    drawNonWorkingRanges(barRect.copy());

                // The styled part bar uses style type 8 and is added last, over the background and
                // any non-working ranges.
                chart.addFigure(new GanttBarRenderer3(new TaskBarEntry(task,
                        barRect.copy(),
                        chart.getBarStyles().resolveStyleOfType(task, 8),
                        true)));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // Draws the `task` bar using explicitly given style
    // and start/end dates.
    //
    // @param task: The task for whose the bar is being drawn.
    // @param bounds: bar start and end; they override task's start
    // and finish.
    // @param style: bar appearance (color, height).
    // @param projected: whether the created bar is projected or not.
    // @param skipIdMap: whether the bar is left out of the id map.
    final void drawTaskBar(Task task, DateRange bounds, BarStyle style,
                           boolean projected, boolean skipIdMap)
    {
        // computeBarRect returns an empty rectangle when the task has no usable start, so no bar
        // is added then.
        RectangleF barRect = computeBarRect(task, bounds.copy()).copy();
        if (barRect.getWidth() > 0)
            addBar(task, barRect.copy(),
                    bounds.copy(), style, projected, skipIdMap);
        // Rollup children are drawn even when the parent bar itself has zero width. They require a
        // summary task, plus either the global rollup option or the task's own rollup flag.
        if ((chart.getSaveOptions().getRollUpGanttBars()
                || ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue())
                && (Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
            drawRollupChildren(task, barRect.getLocation().getY());
    }

    private void addBar(Task task, RectangleF barRect, DateRange originalBounds, BarStyle style,
                        boolean projected, boolean skipIdMap)
    {
        // A hidden bar returns before anything is added: no figure, id entry, progress, split
        // parts or labels.
        if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue())
            return;

        // The kind comes from the unclipped bounds, so it tells whether the real dates run past
        // the origin or the anchor.
        int kind = getBarKind(originalBounds.copy());

        GanttBarRenderer3 barEntry = new GanttBarRenderer3(
                new TaskBarEntry(task,
                        barRect.copy(),               
                        style, 
                        kind,
                        projected, chart.getSaveOptions().getUseGradientBrush()));
        chart.addFigure(barEntry);

        // projected bars and bars with `skipIdMap` aren't added to the id map
        if (((Integer) task.getTypedAttribute(Integer.class, Tsk.ID.Clone())).intValue() > -1
                && !skipIdMap)
            chart.registerBar(barEntry);

        if (shouldDrawProgress(task, projected))
            drawAdjacentLabel(task, barRect.copy(), kind);

        // Split parts are left out for save formats 10 and 2.
        if (chart.getSaveOptions().getSaveFormat() != 10
                && chart.getSaveOptions().getSaveFormat() != 2)
            drawSplitParts(task);

        // Labels are placed against the bounds held by the added entry rather than the rectangle
        // passed in.
        drawBarTexts(task, kind, barEntry.getBounds().copy(), style);
    }

    /**
     * Draws the progress overlay: from the bar's left edge, as long as computeBarLength gives, one
     * row high, with style type 12 and the same kind as the bar.
     */
    private void drawAdjacentLabel(Task task, RectangleF bar, int barKind)
    {
        Point location = bar.getLocation().copy();
        float barLength = computeBarLength(task, bar.copy());
        RectangleF progressRect = new RectangleF(
                new Point(location.getX(), location.getY()),
                new SizeF(barLength, rowHeight));
        chart.addFigure(new GanttBarRenderer3(new TaskBarEntry(task,
                progressRect.copy(),
                chart.getBarStyles().resolveStyleOfType(task, 12),
                barKind,
                false, false)));
    }

    // =================================================================
    // Bar rect computation.
    // =================================================================

    // Computes the `task` bar rect, given start and end dates.
    private RectangleF computeBarRect(Task task, DateRange bounds)
    {
           // The Optional always holds a value here; a start equal to DateTimeValue.MIN_VALUE
           // stands for "no start" and yields an empty rectangle.
           Optional start = new Optional<>(bounds.getStart().copy());

           Optional deadLineDate;
           if (start.hasValue() && DateTimeValue.areEqual(
                   (DateTimeValue)start.getValue(),
                   DateTimeValue.MIN_VALUE))
           {
               deadLineDate = new Optional<>();
           }
           else if (!((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue())
           {
               // Non-milestone bars begin at the later of the origin and the start, so a bar
               // starting before the chart is cut at its left edge.
               deadLineDate = new Optional<>(
                       ProjectDates.later(chart.getOrigin().copy(), bounds.getStart().copy()).copy());
           }
           else if (DateTimeValue.lessThan(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
                   chart.getOrigin()))
               deadLineDate = new Optional<>();
           else
               deadLineDate = new Optional<>(bounds.getEnd().copy());

        if (deadLineDate.hasValue())
        {
            Point location = chart.getBarLocation(task, ((DateTimeValue)deadLineDate.getValue()).copy()).copy();
            SizeF size = computeBarSize(location.copy(), task, bounds.getEnd().copy()).copy();

            return new RectangleF(location.copy(), size.copy());
        }
        return RectangleF.EMPTY;
   }

   // Computes bar size by given left top point, and end date
   private SizeF computeBarSize(Point barLeftTop, Task task, DateTimeValue endDate)
   {
       // A missing end date gives zero width and returns before the 2-unit minimum below is
       // applied.
       if (DateTimeValue.areEqual(endDate, DateTimeValue.MIN_VALUE))
       {
           return new SizeF(0, rowHeight);
       }

       //#region Calculate bar size
       DateTimeValue displayEnd = DateTimeValue.add(chart.getOrigin(),
               ValueAccumulator.fromDays(
                       MathHelper.ceiling(
                               DateTimeValue.subtract(endDate, chart.getOrigin())
                               .getTotalDays()
                       ))).copy();

       float endX;
       // Beyond the anchor, the right edge falls back to the chart's item ids value, and without
       // one this throws.
       if (DateTimeValue.lessOrEqual(displayEnd, chart.getAnchorValue()))
           endX = toScreenX(displayEnd.copy());
       else if (chart.getItemIds().hasValue())
           endX = ((Integer) chart.getItemIds().getValue()).intValue();
       else
           throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

       // The end x comes from the end date rounded up to whole days from the origin. With an
       // origin of Monday 08:00 and an end of Tuesday 17:00, 1.375 days round up to 2, so the end
       // x maps Wednesday 08:00.
       SizeF size = new SizeF(endX - barLeftTop.getX(), rowHeight);

       clampBarSize(size.copy(), barLeftTop.copy()).copyTo(size);

       // Non-summary milestones get a fixed width of 20 regardless of their dates.
       if (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
               !(Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()))
       {
           size.setWidth(20);
       }
       //#endregion
       if (size.getWidth() < 2)
           size.setWidth(2);

       return size;
   }

   // Calculates the progress bar length from the bar start
   // to the task's stop date (limited by the chart finish and bounds).
   // When the stop date equals the task's finish, the whole bar width is used.
   private float computeBarLength(Task task, RectangleF barRect)
   {
       // The task's stop date is capped at the anchor.
       DateTimeValue stop = (DateTimeValue.greaterThan(
               task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()),
               chart.getAnchorValue()) ? 
                       chart.getAnchorValue() : task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()))
               .copy(); 

       // A stop date equal to the finish means the progress covers the whole bar.
       if (DateTimeValue.areEqual(stop,
               task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())))
           return barRect.getWidth();

       // Otherwise the stop x is mapped and held within the chart bounds. With a bar at x 100 and
       // a stop at 160, the length is 60; it never falls below 1.
       float endX = chart.getFrame().map(stop.copy());

       if (endX < chart.getBounds().getLeft())
           endX = chart.getBounds().getLeft();
       if (endX > chart.getBounds().getRight())
           endX = chart.getBounds().getRight();

       float length = endX - barRect.getLocation().getX();
       if (length < 1)
           length = 1;
       return length;
   }
   
    /**
     * Applied only to label text rectangles.
     */
    private RectangleF clampBarRect(RectangleF barRect)
    {
        Point pos = barRect.getLocation().copy();
        SizeF size = barRect.getSize().copy();
        // Clamp to left:
        if (barRect.getX() < chart.getLeft())
        {
            // Cuts off the part left of the chart: x 40, left 50 and width 100 give x 50 and width
            // 90.
            size.setWidth(size.getWidth() - chart.getLeft() + barRect.getX());
            pos.setX(chart.getLeft());
        }

        // Clamp width to the right:
        if (size.getWidth() + pos.getX() > chart.getBounds().getRight())
            size.setWidth((chart.getBounds().getRight() - pos.getX() - 1));

        return new RectangleF(pos.copy(), size.copy());
    }

    // Computes clamped size to prevent the drawing outside the page's writable zone.
    private SizeF clampBarSize(SizeF size, Point location)
    {
        // With the right bound at 500, x at 480 and width 40, the width becomes 19, one unit short
        // of the edge. The passed size is changed in place and returned.
        if (size.getWidth() + location.getX() > chart.getBounds().getRight())
            size.setWidth(chart.getBounds().getRight() - location.getX() - 1);
        return size;
    }

    private void drawNonWorkingRanges(RectangleF rect)
    {
        // The chart heights list holds flat start/end x pairs; a trailing unpaired value is
        // ignored by the size - 1 bound.
        for (int i = 0; i < chart.getHeights().size() - 1; i += 2)
        {
            float start = (Float) chart.getHeights().get(i);
            float end = (Float) chart.getHeights().get(i + 1);

            // A range is kept only when it starts within [x, x + width); its end is not cut to the
            // bar, only to the chart's right bound.
            if (start >= (rect.getX() + rect.getWidth()) ||
                    start < rect.getX())
                // the range doesn't start within the bar's area
                continue;

            if (end > chart.getBounds().getRight())
                end = chart.getBounds().getRight() - 0.2f;

            // The extra 0.1 in width slightly widens each range.
            RectangleF nonWorkingRect = new RectangleF(start, rect.getY(),
                    end - start + 0.1f, rect.getHeight());

            BarStyle bs = new BarStyle();
            bs.setBarShape(0);
            bs.setBarColorData(chart.getSaveOptions().getNonWorkingTimeColor());

            // Each range is a fresh task of the same project with shape 0 and the configured
            // non-working color.
            chart.addFigure(new GanttBarRenderer3(new TaskBarEntry(
                    new Task(chart.getSaveOptions().getProject()), nonWorkingRect.copy(),
                    bs, 0, false, false)));
        }
    }

    // =================================================================
    // Text drawings.
    // =================================================================

    // Resolves the bar date range from the style's From and To fields.
    static Optional<DateRange> resolveBarRange(BarStyle barStyle, Task task)
    {
        // A From or To of 0 is replaced by a fixed field id before reading the date.
        int from = barStyle.getFrom() == 0 ?
                188743715 : barStyle.getFrom();
        int to = barStyle.getTo() == 0 ?
                188743716 : barStyle.getTo();
        DateTimeValue start = getTaskDate(task, from).copy();
        DateTimeValue end = getTaskDate(task, to).copy();

        // Empty when either date is missing (a non-date value becomes MIN_VALUE in getTaskDate) or
        // the end precedes the start; equal dates give a zero-length range.
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) ||
                DateTimeValue.areEqual(end, DateTimeValue.MIN_VALUE) ||
                DateTimeValue.lessThan(end, start))
        {
            return new Optional<>();
        }
        else
        {
            return new Optional<DateRange>(new DateRange(start.copy(), end.copy()));
        }
    }

    // Places the bounding box of the label so it'd be drawn adjacent to the `barRect`
    // at the position corresponding to the given `labelPosition`.
    private static RectangleF positionLabel(
            RectangleF barRect, SizeF labelSize, int labelPosition)
    {
        // Position codes match drawBarTexts. For a bar at x 100 and a label 30 wide, a left label
        // starts at 65, leaving a 5-unit gap.
        switch (labelPosition)
        {
            case 0:
                // left
                return new RectangleF(
                        barRect.getX() - labelSize.getWidth() - 5,
                        barRect.getY() + labelSize.getHeight() / 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 1:
                // above, centered
                return new RectangleF(
                        barRect.getX() + barRect.getWidth() / 2 - labelSize.getWidth() / 2,
                        barRect.getY() - 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 2:
                // right
                return new RectangleF(
                        barRect.getRight() + 4,
                        barRect.getY() + labelSize.getHeight() / 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 3:
                // below, centered
                return new RectangleF(
                        barRect.getX() + barRect.getWidth() / 2 - labelSize.getWidth() / 2,
                        barRect.getBottom() + labelSize.getHeight(),
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 4:
                // in the middle, left aligned
                return new RectangleF(
                        barRect.getX() + 2,
                        barRect.getY() + 2 + labelSize.getHeight() / 2,
                        MathHelper.min(labelSize.getWidth(), barRect.getWidth()),
                        labelSize.getHeight());
            default:
                // Unknown positions give an empty rectangle.
                return RectangleF.EMPTY;
        }
    }

    private float toScreenX(DateTimeValue doubleDate)
    {
        // The same frame mapping that computeBarLength and getProgressX call directly.
        return chart.getFrame().map(doubleDate.copy());
    }

    // Gets the text of the `field` shown at the bar.
    private static String getBarText(Task task, int field, TaskToColumnTextConverter converter)
    {
        // A converter, when present, overrides the field entirely.
        if (converter != null)
        {
            return converter.invoke(task);
        }
        // One fixed field id shows the task name; every other field goes through the column text
        // lookup.
        if (field == 188743694)
            return task.getName();
        return TaskColumnText.columnTextForField(task, field);
    }

    private static DateTimeValue getTaskDate(Task task, int field)
    {
        // Any value that is not a DateTimeValue, null included, becomes MIN_VALUE, which callers
        // treat as "no date".
        Object dateObject = DelegateRegistry.getValue(task, field);
        return (TypeUtil.isInstance(dateObject, DateTimeValue.class)
                ? (DateTimeValue)TypeUtil.cast(dateObject, DateTimeValue.class)
                : DateTimeValue.MIN_VALUE).copy();
    }

    private float getProgressX(Task task)
    {
        // The midpoint is start plus half the start-to-finish ticks, rounded down; Monday 08:00 to
        // Wednesday 08:00 gives Tuesday 08:00.
        long taskDuration = DateTimeValue.subtract(
                task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
                task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()))
                .getTicks();
        ValueAccumulator halfDuration = ValueAccumulator.fromTicks(taskDuration / 2).copy();

        DateTimeValue halfDate =
                DateTimeValue.add(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()),
                        halfDuration)
                        .copy();
        float percentX = chart.getFrame().map(halfDate.copy());
        // This throws when the chart has no item ids value, even if the midpoint would be visible.
        if (!chart.getItemIds().hasValue())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // A midpoint left of the chart or beyond the item ids value gives -1.
        return percentX < chart.getLeft() ||
                percentX > ((Integer) chart.getItemIds()
                .getValue()).intValue() ?
                -1 : percentX;
    }

    private int getBarKind(DateRange bounds)
    {
        DateTimeValue start = bounds.getStart().copy();
        DateTimeValue end = bounds.getEnd().copy();

        // Kind 2 is cut on both sides: it starts before the origin and ends after the anchor.
        if (DateTimeValue.lessThan(start, chart.getOrigin()) &&
                DateTimeValue.greaterThan(end, chart.getAnchorValue()))
            return 2;
        // Kind 1 starts inside the chart but ends after the anchor.
        if (DateTimeValue.greaterOrEqual(start, chart.getOrigin()) &&
                DateTimeValue.greaterThan(end, chart.getAnchorValue()))
            return 1;
        // Kind 3 starts before the origin and ends inside; kind 0 lies wholly within.
        if (DateTimeValue.lessThan(start, chart.getOrigin()) &&
                DateTimeValue.lessOrEqual(end, chart.getAnchorValue()))
            return 3;
        return 0;
    }

    private void drawRollupChildren(Task task, float y)
    {
        Iterator iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                // Skips summary, milestone and hidden children. Because && binds tighter than ||,
                // a child that is not flagged for rollup is skipped only while the global rollup
                // option is off.
                if ((Boolean) child.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
                        || ((NullableBool) child.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                        || ((NullableBool) child.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()
                        || !((NullableBool) child.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()
                        && !chart.getSaveOptions().getRollUpGanttBars()
                        //recurring children are rolled up only into a recurring parent
                        || ((NullableBool) child.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
                        && !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
                    )
                    continue;
                // Children finishing exactly at the origin are not drawn.
                if (!DateTimeValue.areEqual(child.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), chart.getOrigin()))
                {
                    //draw projected rollup bar
                    Point location = new Point();
                    // The y is the parent's bar y and the x is the child's start. drawProjectedBar
                    // tests only the x, against the chart's visible span.
                    location.setY(y);
                    location.setX(toScreenX(child.getTypedAttribute(DateTimeValue.class,
                            Tsk.START.Clone()).copy()));
                    drawProjectedBar(location.copy(), child);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // Gets whether manual placed progress should be drawn for the `task`
    private boolean shouldDrawProgress(Task task, boolean projected)
    {
        // Progress is drawn only for a non-projected, non-summary, non-milestone active task with
        // some percent complete whose stop date is after the origin.
        return !projected
                && !(Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
                && !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                && ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()
                && ((Integer) task.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() > 0
                && DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.STOP.Clone()),
                chart.getOrigin());
    }

    final void drawMilestones(Task summaryTask)
    {
        ChildTasksCollector taskCollector = new ChildTasksCollector();
        // Gathers the tasks under the summary task with ChildTasksCollector.
        TaskUtils.apply(summaryTask, taskCollector, 0);

        Iterator iterator = taskCollector.getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                // Picks visible non-summary milestones that roll up, either by their own flag or
                // by the global option.
                if (!(Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
                        && ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                        && !((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()
                        && (((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()
                        || chart.getSaveOptions().getRollUpGanttBars()))
                {
                    Point location = new Point();
                    // Milestones sit on the summary task's row, at the x of their finish date.
                    location.setY(NumericParser.toFloat(chart.getRowTop(summaryTask)));
                    location.setX(toScreenX(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()));
                    drawProjectedBar(location.copy(), task);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void drawBarText(int barPosition, Task task, RectangleF barRect, int fieldId,
                             BarStyle barStyle, TaskToColumnTextConverter converter, int styleId)
    {
        // A zero field with no converter means this position has no label.
        if (fieldId == 0 && converter == null)
            return;

        String labelText = getBarText(task, fieldId, converter);
        if (StringUtil.isNullOrEmpty(labelText))
            return;

        // The style id picks a label style, with the bar style's text style as the fallback.
        TextStyle textStyle = textStyleFactory.getStyleOrDefault(styleId, barStyle.getTextStyle());

        // The layout text uses the original `barText` (not the truncated one),
        // so the bounding box corresponds to the original text,
        // thus the correct transformation of the whole layout text can be applied.

        FontInfo lineMetrics = chart.getCanvas().getStyleInfo().resolveStyle(textStyle);
        SizeF layoutSize = lineMetrics
                .measure(labelText)
                .copy();
        RectangleF labelRect = positionLabel(barRect.copy(),
                layoutSize.copy(), barPosition).copy();

        // The text may extend up to the chart's right bound from the label's left x.
        TextDrawCommand text = chart.getCanvas()
                .createText(labelRect.getLocation().copy(),
                        new SizeF(chart.getBounds().getRight() - labelRect.getLocation().getX(), labelRect.getHeight()),
                        labelText, textStyle, 0);

        // layoutText sets the clip on the text and returns the clamped area used for truncation
        // below.
        RectangleF textRect = layoutText(text, barPosition, barRect.copy()).copy();

        chart.applyFormat(text);

        // Truncate the text if it's too long.

        TextWrapper wrapper = new TextWrapper(labelText, lineMetrics);
        // The text is cut to fit the clamped width; an empty result adds no link entry.
        String truncatedText = wrapper.truncateToWidth(textRect.getWidth());

        if (!StringUtil.isNullOrEmpty(truncatedText))
        {
            chart.getLinks().addItem(new TextLabelSpec(
                    truncatedText,
                    textStyle,
                    textRect.getHeight(),
                    labelRect.getY()));
        }
    }

    private RectangleF layoutText(TextDrawCommand text, int barPosition, RectangleF labelRect)
    {
        RectangleF textRect = new RectangleF();

        // For inside labels the rectangle passed in is the bar itself, so the text area is the
        // bar.
        if (barPosition == 4)
        {
            labelRect.copyTo(textRect);
        }
        else
        {
            BoundsCalculator layoutRenderer = new BoundsCalculator();
            try
            {
                // Other positions use the bounds measured from the text node, and the calculator
                // is disposed afterwards.
                layoutRenderer.calculate((Node) text).copyTo(textRect);
            }
            finally
            {
                if (layoutRenderer != null) { layoutRenderer.dispose(); }
            }
        }

        // Clamp the rect in the same fashion as with the bar:
        clampBarRect(textRect.copy()).copyTo(textRect);

        Point location = textRect.getLocation().copy();
        // The clip is three times the text height, so only the width limits what is shown.
        SizeF size = new SizeF(textRect.getWidth(), textRect.getHeight() * 3);

        text.setClip(Shape.fromRect(new RectangleF(location.copy(), size)));

        return textRect;
    }
}
