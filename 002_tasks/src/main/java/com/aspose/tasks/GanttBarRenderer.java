package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Rect;
import com.aspose.tasks.private_.drawing.Size;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.layout.Borders;
import com.aspose.tasks.private_.layout.BoundsCalculator;
import com.aspose.tasks.private_.layout.LayoutShape;
import com.aspose.tasks.private_.layout.LayoutText;
import com.aspose.tasks.private_.system.MathUtil;
import com.aspose.tasks.private_.system.StringUtils;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.Convert;
import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.text.TextMeasurer;

import java.util.Iterator;

final class GanttBarRenderer {
    // =================================================================
    // Private fields
    // =================================================================

    private final float rowHeight;
    private final TaskShape chart;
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

    private void drawBarTexts(Task task, int barStyle, Rect barRect, BarStyle style)
    {
        int id = ((Integer) task.getValue(Integer.class, Tsk.ID.Clone())).intValue();
        if (id == -1)
            // don't show the texts for projected bars
            return;

        if (barStyle == 1 || barStyle == 0)
        {
            drawBarText(0, task, barRect.copy(),
                    style.getLeftField(), style, style.getLeftBarTextConverter(), 15);
            drawBarText(4, task, barRect.copy(),
                    style.getInsideField(), style, style.getInsideBarTextConverter(), 14);
        }
        if (barStyle == 3 || barStyle == 0)
            drawBarText(2, task, barRect.copy(),
                    style.getRightField(), style, style.getRightBarTextConverter(), 16);

        float percentX = getProgressX(task);
        if (percentX > 0)
        {
            drawBarText(1, task,  barRect.copy(),
                    style.getTopField(), style, style.getTopBarTextConverter(), 17);
            drawBarText(3, task, barRect.copy(),
                    style.getBottomField(), style, style.getBottomBarTextConverter(), 13);
        }
    }

    final void addTaskBars(TimescaleUnit timescale)
    {
        Iterator iterator = chart.getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                DateValue deadline = task.getStructValue(DateValue.class, Tsk.DEADLINE.Clone()).copy();
                if (DateValue.isGreaterOrEqual(deadline, chart.getStartDate())
                        && DateValue.isLessOrEqual(deadline, chart.getFinishDate()))
                {
                    Point barPoint = chart.getBarLocation(task, deadline.getDate().addDays(1.0)
                            .add(chart.getStartDate().getTimeOfDay().copy()).copy()).copy();
                    Size barSize = clampBarSize(
                            new Size(timescale.getSize() / 3f, timescale.getSize() / 3f), barPoint.copy()).copy();
                    chart.addFigure(new TaskBarFigure(new TaskBarEntry(task,
                            new Rect(barPoint.copy(), barSize.copy()),
                            chart.getBarStyles().getStyleForKind(task, 11),
                            0, false, chart.getOptions().getUseGradientBrush())));
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    // Draws a projected copy of the `task` bar
    // when the `location` is within the page's writable area.
    private void drawProjectedBar(Point location, Task task)
    {
        if (location.getX() < chart.getLeftX() ||
                location.getX() > chart.getRightX() - 1)
            // task starts out of the page's writable area
            // don't add anything
            return;

        // the projected copy is marked with id -1
        Task blank = (Task) task.deepClone();
        blank.setValue(Integer.class, Tsk.ID.Clone(), -1);

        BarStyle style = chart.getBarStyles().getTaskStyle(task);
        drawTaskBar(blank, new DateRange(task.getStartValue().copy(), task.getFinishValue().copy()),
                style, true, true);
    }

    // Draws distinct bars for the split parts of the task.
    private void drawSplitParts(Task task)
    {
        if (task.getSplitParts().size() == 1)
            return; //splitting on only one interval makes no sense

        Iterator iterator = task.getSplitParts().toList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                SplitPart splitPart = (SplitPart) iterator.next();
                if (DateValue.isGreater(splitPart.getStartValue(), chart.getFinishDate())
                        || DateValue.isLessOrEqual(splitPart.getFinishValue(), chart.getStartDate()))
                    continue;

                DateValue start = (DateValue.isGreater(chart.getStartDate(),
                        splitPart.getStartValue())
                        ?
                        chart.getStartDate()
                        :
                        splitPart.getStartValue()).copy();
                DateValue finish = (DateValue.isLessOrEqual(chart.getFinishDate(),
                                splitPart.getFinishValue())
                                ?
                                chart.getFinishDate()
                                :
                                splitPart.getFinishValue()
                ).copy();

                Point location = chart.getBarLocation(task, start.copy()).copy();
                if (DateValue.areEqual(start, chart.getStartDate()))
                    // a part starting at the chart start is placed one pixel to the right
                    location.setX(location.getX() + 1);
                float barRight = toScreenX(finish.copy());
                Size size = new Size(barRight - location.getX(), rowHeight);
                clampBarSize(size.copy(), location.copy()).copyTo(size);

                Rect barRect = new Rect(location.copy(), size.copy());
                BarStyle splitBarStyle = new BarStyle();
                splitBarStyle.setBarShape(0);
                splitBarStyle.setBarColorArgb(Fonts.getDefaultColor().toArgb());
                chart.addFigure(new TaskBarFigure(new TaskBarEntry(task,
                        barRect.copy(),
                        splitBarStyle,
                        0, false, false)));

                if(chart.getOptions().getTimescale() == 1 &&
                        chart.getOptions().getDrawNonWorkingTime()
                )
                    drawNonWorkingRanges(barRect.copy());

                chart.addFigure(new TaskBarFigure(new TaskBarEntry(task,
                        barRect.copy(),
                        chart.getBarStyles().getStyleForKind(task, 8),
                        true)));
            }
        }
        finally
        {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).close();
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
        Rect barRect = computeBarRect(task, bounds.copy()).copy();
        if (barRect.getWidth() > 0)
            addBar(task, barRect.copy(),
                    bounds.copy(), style, projected, skipIdMap);
        if ((chart.getOptions().getRollUpGanttBars()
                || ((NullableBool) task.getValue(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue())
                && (Boolean) task.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone()))
            drawRollupChildren(task, barRect.getLocation().getY());
    }

    private void addBar(Task task, Rect barRect, DateRange originalBounds, BarStyle style,
                        boolean projected, boolean skipIdMap)
    {
        if (((NullableBool) task.getValue(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue())
            return;

        int kind = getBarKind(originalBounds.copy());

        TaskBarFigure barEntry = new TaskBarFigure(
                new TaskBarEntry(task,
                        barRect.copy(),               
                        style, 
                        kind,
                        projected, chart.getOptions().getUseGradientBrush()));
        chart.addFigure(barEntry);

        // projected bars and bars with `skipIdMap` aren't added to the id map
        if (((Integer) task.getValue(Integer.class, Tsk.ID.Clone())).intValue() > -1
                && !skipIdMap)
            chart.registerBar(barEntry);

        if (shouldDrawProgress(task, projected))
            drawAdjacentLabel(task, barRect.copy(), kind);

        if (chart.getOptions().getSaveFormat() != 10
                && chart.getOptions().getSaveFormat() != 2)
            drawSplitParts(task);

        drawBarTexts(task, kind, barEntry.getBounds().copy(), style);
    }

    private void drawAdjacentLabel(Task task, Rect bar, int barKind)
    {
        Point location = bar.getLocation().copy();
        float barLength = computeBarLength(task, bar.copy());
        Rect progressRect = new Rect(
                new Point(location.getX(), location.getY()),
                new Size(barLength, rowHeight));
        chart.addFigure(new TaskBarFigure(new TaskBarEntry(task,
                progressRect.copy(),
                chart.getBarStyles().getStyleForKind(task, 12),
                barKind,
                false, false)));
    }

    // =================================================================
    // Bar rect computation.
    // =================================================================

    // Computes the `task` bar rect, given start and end dates.
    private Rect computeBarRect(Task task, DateRange bounds)
    {
           ConstantValue start = new ConstantValue<>(bounds.getStart().copy());

           ConstantValue deadLineDate;
           if (start.hasValue() && DateValue.areEqual(
                   (DateValue)start.getValueAs(DateValue.class),
                   DateValue.MIN_VALUE))
           {
               deadLineDate = new ConstantValue<>();
           }
           else if (!((NullableBool) task.getValue(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue())
           {
               deadLineDate = new ConstantValue<>(
                       ProjectDates.earlier(chart.getStartDate().copy(), bounds.getStart().copy()).copy());
           }
           else if (DateValue.isLess(task.getStructValue(DateValue.class, Tsk.FINISH.Clone()),
                   chart.getStartDate()))
               deadLineDate = new ConstantValue<>();
           else
               deadLineDate = new ConstantValue<>(bounds.getEnd().copy());

        if (deadLineDate.hasValue())
        {
            Point location = chart.getBarLocation(task, ((DateValue)deadLineDate.getValue()).copy()).copy();
            Size size = computeBarSize(location.copy(), task, bounds.getEnd().copy()).copy();

            return new Rect(location.copy(), size.copy());
        }
        return Rect.EMPTY;
   }

   // Computes bar size by given left top point, and end date
   private Size computeBarSize(Point barLeftTop, Task task, DateValue endDate)
   {
       if (DateValue.areEqual(endDate, DateValue.MIN_VALUE))
       {
           return new Size(0, rowHeight);
       }

       //#region Calculate bar size
       DateValue displayEnd = DateValue.plus(chart.getStartDate(),
               Duration.fromDays(
                       MathUtil.ceiling(
                               DateValue.subtract(endDate, chart.getStartDate())
                               .getTotalDays()
                       ))).copy();

       float endX;
       if (DateValue.isLessOrEqual(displayEnd, chart.getFinishDate()))
           endX = toScreenX(displayEnd.copy());
       else if (chart.getRightLimit().hasValue())
           endX = ((Integer) chart.getRightLimit().getValue()).intValue();
       else
           throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

       Size size = new Size(endX - barLeftTop.getX(), rowHeight);

       clampBarSize(size.copy(), barLeftTop.copy()).copyTo(size);

       if (((NullableBool) task.getValue(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
               !(Boolean) task.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone()))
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
   private float computeBarLength(Task task, Rect barRect)
   {
       DateValue stop = (DateValue.isGreater(
               task.getStructValue(DateValue.class, Tsk.STOP.Clone()),
               chart.getFinishDate()) ? 
                       chart.getFinishDate() : task.getStructValue(DateValue.class, Tsk.STOP.Clone()))
               .copy(); 

       if (DateValue.areEqual(stop,
               task.getStructValue(DateValue.class, Tsk.FINISH.Clone())))
           return barRect.getWidth();

       float endX = chart.getDateConverter().toX(stop.copy());

       if (endX < chart.getChartBounds().getMinX())
           endX = chart.getChartBounds().getMinX();
       if (endX > chart.getChartBounds().getMaxX())
           endX = chart.getChartBounds().getMaxX();

       float length = endX - barRect.getLocation().getX();
       if (length < 1)
           length = 1;
       return length;
   }
   
    private Rect clampBarRect(Rect barRect)
    {
        Point pos = barRect.getLocation().copy();
        Size size = barRect.getSize().copy();
        // Clamp to left:
        if (barRect.getX() < chart.getLeftX())
        {
            size.setWidth(size.getWidth() - chart.getLeftX() + barRect.getX());
            pos.setX(chart.getLeftX());
        }

        // Clamp width to the right:
        if (size.getWidth() + pos.getX() > chart.getChartBounds().getMaxX())
            size.setWidth((chart.getChartBounds().getMaxX() - pos.getX() - 1));

        return new Rect(pos.copy(), size.copy());
    }

    // Computes clamped size to prevent the drawing outside the page's writable zone.
    private Size clampBarSize(Size size, Point location)
    {
        if (size.getWidth() + location.getX() > chart.getChartBounds().getMaxX())
            size.setWidth(chart.getChartBounds().getMaxX() - location.getX() - 1);
        return size;
    }

    private void drawNonWorkingRanges(Rect rect)
    {
        for (int i = 0; i < chart.getNonWorkingRanges().size() - 1; i += 2)
        {
            float start = (Float) chart.getNonWorkingRanges().get(i);
            float end = (Float) chart.getNonWorkingRanges().get(i + 1);

            if (start >= (rect.getX() + rect.getWidth()) ||
                    start < rect.getX())
                // the range doesn't start within the bar's area
                continue;

            if (end > chart.getChartBounds().getMaxX())
                end = chart.getChartBounds().getMaxX() - 0.2f;

            Rect nonWorkingRect = new Rect(start, rect.getY(),
                    end - start + 0.1f, rect.getHeight());

            BarStyle bs = new BarStyle();
            bs.setBarShape(0);
            bs.setBarColorArgb(chart.getOptions().getNonWorkingColor().toArgb());

            chart.addFigure(new TaskBarFigure(new TaskBarEntry(
                    new Task(chart.getOptions().getProject()), nonWorkingRect.copy(),
                    bs, 0, false, false)));
        }
    }

    // =================================================================
    // Text drawings.
    // =================================================================

    // Resolves the bar date range from the style's From and To fields.
    static ConstantValue<DateRange> resolveBarRange(BarStyle barStyle, Task task)
    {
        int from = barStyle.getFrom() == 0 ?
                188743715 : barStyle.getFrom();
        int to = barStyle.getTo() == 0 ?
                188743716 : barStyle.getTo();
        DateValue start = getTaskDate(task, from).copy();
        DateValue end = getTaskDate(task, to).copy();

        if (DateValue.areEqual(start, DateValue.MIN_VALUE) ||
                DateValue.areEqual(end, DateValue.MIN_VALUE) ||
                DateValue.isLess(end, start))
        {
            return new ConstantValue<>();
        }
        else
        {
            return new ConstantValue<DateRange>(new DateRange(start.copy(), end.copy()));
        }
    }

    // Places the bounding box of the label so it'd be drawn adjacent to the `barRect`
    // at the position corresponding to the given `labelPosition`.
    private static Rect positionLabel(
            Rect barRect, Size labelSize, int labelPosition)
    {
        switch (labelPosition)
        {
            case 0:
                // left
                return new Rect(
                        barRect.getX() - labelSize.getWidth() - 5,
                        barRect.getY() + labelSize.getHeight() / 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 1:
                // above, centered
                return new Rect(
                        barRect.getX() + barRect.getWidth() / 2 - labelSize.getWidth() / 2,
                        barRect.getY() - 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 2:
                // right
                return new Rect(
                        barRect.getRight() + 4,
                        barRect.getY() + labelSize.getHeight() / 2,
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 3:
                // below, centered
                return new Rect(
                        barRect.getX() + barRect.getWidth() / 2 - labelSize.getWidth() / 2,
                        barRect.getBottom() + labelSize.getHeight(),
                        labelSize.getWidth(),
                        labelSize.getHeight());
            case 4:
                // in the middle, left aligned
                return new Rect(
                        barRect.getX() + 2,
                        barRect.getY() + 2 + labelSize.getHeight() / 2,
                        MathUtil.min(labelSize.getWidth(), barRect.getWidth()),
                        labelSize.getHeight());
            default:
                return Rect.EMPTY;
        }
    }

    private float toScreenX(DateValue doubleDate)
    {
        return chart.dateToX(doubleDate.copy());
    }

    // Gets the text of the `field` shown at the bar.
    private static String getBarText(Task task, int field, TaskBarTextConverter converter)
    {
        if (converter != null)
        {
            return converter.invoke(task);
        }
        if (field == 188743694)
            return task.getName();
        return FieldFormatter.format(task, field);
    }

    private static DateValue getTaskDate(Task task, int field)
    {
        Object dateObject = ErrorCodes.getTaskValue(task, field);
        return (TypeUtil.canUnbox(dateObject, DateValue.class)
                ? (DateValue)TypeUtil.unbox(dateObject, DateValue.class)
                : DateValue.MIN_VALUE).copy();
    }

    private float getProgressX(Task task)
    {
        long taskDuration = DateValue.subtract(
                task.getStructValue(DateValue.class, Tsk.FINISH.Clone()),
                task.getStructValue(DateValue.class, Tsk.START.Clone()))
                .getTicks();
        Duration halfDuration = Duration.fromTicks(taskDuration / 2).copy();

        DateValue halfDate =
                DateValue.plus(task.getStructValue(DateValue.class, Tsk.START.Clone()),
                        halfDuration)
                        .copy();
        float percentX = chart.getDateConverter().toX(halfDate.copy());
        if (!chart.getRightLimit().hasValue())
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        return percentX < chart.getLeftX() ||
                percentX > ((Integer) chart.getRightLimit()
                .getValue()).intValue() ?
                -1 : percentX;
    }

    private int getBarKind(DateRange bounds)
    {
        DateValue start = bounds.getStart().copy();
        DateValue end = bounds.getEnd().copy();

        if (DateValue.isLess(start, chart.getStartDate()) &&
                DateValue.isGreater(end, chart.getFinishDate()))
            return 2;
        if (DateValue.isGreaterOrEqual(start, chart.getStartDate()) &&
                DateValue.isGreater(end, chart.getFinishDate()))
            return 1;
        if (DateValue.isLess(start, chart.getStartDate()) &&
                DateValue.isLessOrEqual(end, chart.getFinishDate()))
            return 3;
        return 0;
    }

    private void drawRollupChildren(Task task, float y)
    {
        Iterator iterator = task.getChildList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task) iterator.next();
                if ((Boolean) child.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone())
                        || ((NullableBool) child.getValue(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                        || ((NullableBool) child.getValue(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()
                        || !((NullableBool) child.getValue(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()
                        && !chart.getOptions().getRollUpGanttBars()
                        //recurring children are rolled up only into a recurring parent
                        || ((NullableBool) child.getValue(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
                        && !((NullableBool) task.getValue(NullableBool.class, Tsk.IS_RECURRING.Clone())).getValue()
                    )
                    continue;
                if (!DateValue.areEqual(child.getStructValue(DateValue.class, Tsk.FINISH.Clone()), chart.getStartDate()))
                {
                    //draw projected rollup bar
                    Point location = new Point();
                    location.setY(y);
                    location.setX(toScreenX(child.getStructValue(DateValue.class,
                            Tsk.START.Clone()).copy()));
                    drawProjectedBar(location.copy(), child);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    // Gets whether manual placed progress should be drawn for the `task`
    private boolean shouldDrawProgress(Task task, boolean projected)
    {
        return !projected
                && !(Boolean) task.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone())
                && !((NullableBool) task.getValue(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                && ((NullableBool) task.getValue(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue()
                && ((Integer) task.getValue(Integer.class, Tsk.PERCENT_COMPLETE.Clone())).intValue() > 0
                && DateValue.isGreater(task.getStructValue(DateValue.class, Tsk.STOP.Clone()),
                chart.getStartDate());
    }

    final void drawMilestones(Task summaryTask)
    {
        ChildTasksCollector taskCollector = new ChildTasksCollector();
        TaskUtils.apply(summaryTask, taskCollector, 0);

        Iterator iterator = taskCollector.getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                if (!(Boolean) task.getValue(Boolean.class, Tsk.IS_SUMMARY.Clone())
                        && ((NullableBool) task.getValue(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue()
                        && !((NullableBool) task.getValue(NullableBool.class, Tsk.HIDE_BAR.Clone())).getValue()
                        && (((NullableBool) task.getValue(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()
                        || chart.getOptions().getRollUpGanttBars()))
                {
                    Point location = new Point();
                    location.setY(Convert.toFloat(chart.getRowTop(summaryTask)));
                    location.setX(toScreenX(task.getStructValue(DateValue.class, Tsk.FINISH.Clone()).copy()));
                    drawProjectedBar(location.copy(), task);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    private void drawBarText(int barPosition, Task task, Rect barRect, int fieldId,
                             BarStyle barStyle, TaskBarTextConverter converter, int styleId)
    {
        if (fieldId == 0 && converter == null)
            return;

        String labelText = getBarText(task, fieldId, converter);
        if (StringUtils.isNullOrEmpty(labelText))
            return;

        TextStyle textStyle = textStyleFactory.resolveTextStyle(styleId, barStyle.getTextStyle());

        // The layout text uses the original `barText` (not the truncated one),
        // so the bounding box corresponds to the original text,
        // thus the correct transformation of the whole layout text can be applied.

        TextMeasurer lineMetrics = chart.getTextRenderer().getMeasurers().getMeasurer(textStyle);
        Size layoutSize = lineMetrics
                .measure(labelText)
                .copy();
        Rect labelRect = positionLabel(barRect.copy(),
                layoutSize.copy(), barPosition).copy();

        LayoutText text = chart.getTextRenderer()
                .createText(labelRect.getLocation().copy(),
                        new Size(chart.getChartBounds().getMaxX() - labelRect.getLocation().getX(), labelRect.getHeight()),
                        labelText, textStyle, 0);

        Rect textRect = layoutText(text, barPosition, barRect.copy()).copy();

        chart.addText(text);

        // Truncate the text if it's too long.

        TextWrapper wrapper = new TextWrapper(labelText, lineMetrics);
        String truncatedText = wrapper.truncateToWidth(textRect.getWidth());

        if (!StringUtils.isNullOrEmpty(truncatedText))
        {
            chart.getTextLabels().addItem(new TextLabelSpec(
                    truncatedText,
                    textStyle,
                    textRect.getHeight(),
                    labelRect.getY()));
        }
    }

    private Rect layoutText(LayoutText text, int barPosition, Rect labelRect)
    {
        Rect textRect = new Rect();

        if (barPosition == 4)
        {
            labelRect.copyTo(textRect);
        }
        else
        {
            BoundsCalculator layoutRenderer = new BoundsCalculator();
            try
            {
                layoutRenderer.getBounds((LayoutShape) text).copyTo(textRect);
            }
            finally
            {
                if (layoutRenderer != null) { layoutRenderer.close(); }
            }
        }

        // Clamp the rect in the same fashion as with the bar:
        clampBarRect(textRect.copy()).copyTo(textRect);

        Point location = textRect.getLocation().copy();
        Size size = new Size(textRect.getWidth(), textRect.getHeight() * 3);

        text.setBorders(Borders.fromRect(new Rect(location.copy(), size)));

        return textRect;
    }
}
