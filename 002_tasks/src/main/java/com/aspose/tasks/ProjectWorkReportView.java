/*
 * Lays out a project report page with two bar charts and two task grids, all drawn from one task
 * list. That list holds the root task's whole subtree and is set once in the constructor. The
 * overridden copyItems draws a chart of remaining work for started tasks and a chart of work for
 * tasks with no active assignments. The overridden buildBody adds a grid of tasks shorter than
 * eight hours and a grid of summary tasks that have active assignments. Each chart pairs a range
 * method, which scales the Y axis, with a data method. Both round the same hour values, so the
 * bars fit the axis.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectWorkReportView extends ProjectReportView2
{
    /**
     * Hands the project and renderer to the base view, then stores every task under the root task.
     * Every filter method below iterates this stored list.
     */
    public ProjectWorkReportView(Project project, BarRenderer2 renderer)
    {
        super(project, renderer);
        setTasks(Task.collectSubtree(project.getRootTask()));
    }

    /**
     * Places a grid at (450, 350) with a 200-wide name column and a 150-wide resource names
     * column. Its rows come from getSummaryTasks. layout() is called last, after columns and rows
     * are set.
     */
    private void buildSummaryTasksView()
    {
        TimelineBarPainter2 painter = new TimelineBarPainter2(getHost());
        painter.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        painter.setOptions(createGridBlock());
        GridViewLayout layout = new GridViewLayout(getItems(), 0, painter, new Point(450, 350));
        layout.setColumns(new ItemList<ViewColumn>());
        layout.getColumns().addItem(createGanttNameColumn(200));
        layout.getColumns().addItem(createGanttResourceNamesColumn(150));
        layout.setRowValues(getSummaryTasks());
        layout.layout();
    }

    /**
     * Draws the started-tasks chart at x = 50 and then the work chart at x = 450, side by side at
     * the same height.
     */
    @Override
    protected void copyItems()
    {
        this.buildStartedTasksView();
        this.buildWorkView();
    }

    /**
     * The X axis spans 0 to the task count in steps of 1, and each category is named after its
     * task. With 3 started tasks the range is 0 to 3, and buildRemainingWorkData places the bars
     * at 1, 2 and 3.
     */
    private void buildStartedTasksView()
    {
        BarSeries barSeries = new BarSeries(getHost(), new RectangleF(50, 100, 350, 200));
        barSeries.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        barSeries.getTitle().setName(StringDecoder.decode(new byte[]{}));
        barSeries.getStyle().setHighlighted(true);
        ItemList<Task> tasks = getStartedTasks();
        barSeries.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.class, 0L, Long.valueOf(tasks.size())), 1));
        barSeries.getXAxis().setNames(tasks.convertAll(new Converter<Task, String>()
        {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        barSeries.setYAxis(new ScaleLabelAxis(remainingWorkSeries(tasks).copy(), 0));
        // scale the axis only when no range is set
        if (barSeries.getYAxis().getRange().isDefault())
        {
            barSeries.getYAxis().computeNiceRange();
        }

        barSeries.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        barSeries.getItems().addItem(buildRemainingWorkData(tasks));
        new TimelineBarPainter(getItems(), 0, barSeries).paintBar();
    }

    /**
     * Places a grid at (50, 350) with a 200-wide name column, an 80-wide duration column and a
     * 70-wide work column. The duration column shows the task's Duration through toString. Rows
     * come from getShortTasks.
     */
    private void buildDurationView()
    {
        TimelineBarPainter2 painter = new TimelineBarPainter2(getHost());
        painter.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        painter.setOptions(createGridBlock());
        GridViewLayout layout = new GridViewLayout(getItems(), 0, painter, new Point(50, 350));
        layout.setColumns(new ItemList<ViewColumn>());
        layout.getColumns().addItem(createGanttNameColumn(200));
        layout.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 80, new TaskToColumnTextConverter()
        {
            @Override
            public String invoke(Task t)
            {
                return t.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).toString();
            }
        }));

        layout.getColumns().addItem(createGanttWorkColumn(70));
        layout.setRowValues(getShortTasks());
        layout.layout();
    }

    /**
     * Adds the duration grid and then the summary grid. Together they sit below the two charts, at
     * the same x positions.
     */
    @Override
    protected void buildBody()
    {
        this.buildDurationView();
        this.buildSummaryTasksView();
    }

    /**
     * Mirrors buildStartedTasksView with WORK in place of REMAINING_WORK and getFinishedTasks as
     * the source. Unlike that method, it computes a nice Y range every time, without first
     * checking for a default range.
     */
    private void buildWorkView()
    {
        BarSeries barSeries = new BarSeries(getHost(), new RectangleF(450, 100, 350, 200));
        barSeries.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        barSeries.getTitle().setName(StringDecoder.decode(new byte[]{}));
        barSeries.getStyle().setHighlighted(true);
        ItemList<Task> tasks = getFinishedTasks();
        barSeries.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.class, 0L, Long.valueOf(tasks.size())), 1));
        barSeries.getXAxis().setNames(tasks.convertAll(new Converter<Task, String>()
        {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        barSeries.setYAxis(new ScaleLabelAxis(workSeries(tasks).copy(), 0));
        barSeries.getYAxis().computeNiceRange();

        barSeries.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
        barSeries.getItems().addItem(buildWorkData(tasks));
        new TimelineBarPainter(getItems(), 0, barSeries).paintBar();
    }

    /**
     * Keeps summary tasks for which hasNoActiveAssignments is false. The list is typed ItemList of
     * Object because setRowValues is given it directly.
     */
    private ItemList<Object> getSummaryTasks()
    {
        ItemList<Object> result = new ItemList<Object>();
        Iterator<Task> iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) && !task.hasNoActiveAssignments())
                {
                    result.addItem(task);
                }
            }
        }
        finally
        {
            // Runs in finally, so a closable iterator is disposed even if reading a task attribute
            // throws. The same pattern closes every loop in this class.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Keeps tasks that are neither summaries nor milestones, whose start date differs from today,
     * and whose actual work is greater than zero. A task that started yesterday with 4 hours of
     * actual work is kept. One that started today is dropped whatever its work.
     */
    private ItemList<Task> getStartedTasks()
    {
        ItemList<Task> result = new ItemList<Task>();
        // Takes the date part of the current time once, before the loop, so every task is compared
        // against the same day.
        DateTimeValue today = DateTimeValue.now().getDate().getDate();
        Iterator<Task> iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (!task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) && !task.getTypedAttribute(
                        NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() && !DateTimeValue
                        .sameDate(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).getDate(), today) && ValueAccumulator
                        .greaterThan(
                                task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(),
                                ValueAccumulator.ZERO))
                {
                    result.addItem(task);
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
        return result;
    }

    /**
     * Keeps any task whose duration is strictly under 8 hours, with no summary or milestone
     * filter. A task of 7.5 hours is kept and one of exactly 8.0 hours is not.
     */
    private ItemList<Object> getShortTasks()
    {
        ItemList<Object> result = new ItemList<Object>();
        Iterator<Task> iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).getTimeSpanValue().getHours() < 8.0)
                {
                    result.addItem(task);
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
        return result;
    }

    /**
     * The identity converter only widens the task list to Object elements, as Range.rangeOf
     * expects. The extractor rounds remaining work in hours with MathHelper.roundToEven, as
     * buildRemainingWorkData does, so the range covers the plotted values.
     */
    private Range<Double> remainingWorkSeries(ItemList<Task> tasks)
    {
        return Range.rangeOf(tasks.convertAll(new Converter<Task, Object>()
        {
            @Override
            public Object convert(Task task)
            {
                return task;
            }
        }), new Range.ValueExtractor()
        {
            public Double extractValue(Object o)
            {
                return MathHelper.roundToEven(
                        ((Task) o).getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).getTimeSpanValue()
                                .getHours());
            }

            // Delegates to extractValue, so the range is computed from the rounded Double values.
            @Override
            public Comparable extract(Object o)
            {
                return extractValue(o);
            }
        }, Double.class);
    }

    /**
     * Adds one PairedValue per task, in list order, using the task's position and its rounded
     * remaining work in hours.
     */
    private ChartSeriesBase buildRemainingWorkData(AssignmentList<Task> items)
    {
        BarRenderer renderer = new BarRenderer();
        renderer.setLabel(StringDecoder.decode(new byte[]{}));
        renderer.getBarStyle().setBarColorData(Color.getBarColor());
        int i = 0;
        Iterator<Task> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                ItemList<AbstractBaseMarker> entries = renderer.getItems();
                // The counter is incremented before use, so the first task sits at 1 and the last
                // at the list size. This lines up with the 0-to-count category range set on the X
                // axis.
                i++;
                entries.addItem(new PairedValue(i, MathHelper.roundToEven(
                        task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).getTimeSpanValue().getHours())));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return renderer;
    }

    /**
     * Same construction as remainingWorkSeries but over WORK, matching the values buildWorkData
     * plots.
     */
    private Range<Double> workSeries(ItemList<Task> tasks)
    {
        return Range.rangeOf(tasks.convertAll(new Converter<Task, Object>()
        {
            @Override
            public Object convert(Task task)
            {
                return task;
            }
        }), new Range.ValueExtractor()
        {
            public Double extractValue(Object o)
            {
                return MathHelper.roundToEven(
                        ((Task) o).getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue().getHours());
            }

            @Override
            public Comparable extract(Object o)
            {
                return extractValue(o);
            }
        }, Double.class);
    }

    /**
     * Same as buildRemainingWorkData but with WORK, so the third task becomes a bar at position 3
     * with its rounded work hours.
     */
    private ChartSeriesBase buildWorkData(AssignmentList<Task> items)
    {
        BarRenderer renderer = new BarRenderer();
        renderer.setLabel(StringDecoder.decode(new byte[]{}));
        renderer.getBarStyle().setBarColorData(Color.getBarColor());
        int i = 0;
        Iterator<Task> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                ItemList<AbstractBaseMarker> entries = renderer.getItems();
                i++;
                entries.addItem(new PairedValue(i, MathHelper.roundToEven(
                        task.getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue().getHours())));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return renderer;
    }

    /**
     * The assignment inside the parentheses replaces style with its 26-point copy, which keeps the
     * base font style. The title colour is then set on that copy, which is also the object
     * returned.
     */
    @Override
    protected TextStyle createTitleStyle()
    {
        TextStyle style = super.createTitleStyle();
        (style = style.copyWithFontSize(26, style.getFont().getStyle())).setColorValue(Color.getTitleColor());
        return style;
    }

    /**
     * Places the settings shape at (450, 30), above the right-hand chart and grid.
     */
    @Override
    protected DiagramShape createSettings()
    {
        return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(450, 30));
    }

    /**
     * Keeps tasks that are neither summaries nor milestones and for which hasNoActiveAssignments
     * is true. Summary tasks therefore never reach this chart, and they appear only through
     * getSummaryTasks.
     */
    private ItemList<Task> getFinishedTasks()
    {
        ItemList<Task> result = new ItemList<Task>();
        Iterator<Task> iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = iterator.next();
                if (!task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) && !task.getTypedAttribute(
                        NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() && task.hasNoActiveAssignments())
                {
                    result.addItem(task);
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
        return result;
    }
}
