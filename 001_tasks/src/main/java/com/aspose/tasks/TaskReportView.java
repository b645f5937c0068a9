package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Lays out a one-page task report over the tasks collected from the project's root task. buildBody
 * places two task grids at y 350: a duration table at x 50 and a summary-task table at x 450.
 * copyItems adds two bar charts at y 100: remaining work for started tasks that have actual work,
 * and work for tasks where hasOnlyIdleAssignments is true. Every view filters the same task list
 * set in the constructor and draws into getItems(). Each filter disposes its iterator in a finally
 * block when it is a ClosableIterator.
 */
class TaskReportView extends ProjectReportView2
{
    /**
     * The task list is set once here; every filter below reads it through getTasks().
     */
    public TaskReportView(Project project, BarRenderer2 context)
    {
        super(project, context);
        setTasks(Task.collectSubtree(project.getRootTask()));
    }

    /**
     * Placed at (450, 350) with a name column 200 wide and a resource-names column 150 wide.
     * Columns and row values must be set before layout(), which arranges the summary tasks.
     */
    private void buildSummaryTaskView()
    {
        TimelineBarPainter2 tbs = new TimelineBarPainter2(getHost());
        tbs.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[] {})));
        tbs.setOptions(createGridBlock());
        GridViewLayout tl =
                new GridViewLayout(getItems(), 0,
                        tbs, new Point(450.0f, 350.0f));
        tl.setColumns(new ItemList<ViewColumn>());
        tl.getColumns().addItem(createGanttNameColumn(200));
        tl.getColumns().addItem(createGanttResourceNamesColumn(150));
        tl.setRowValues(getSummaryTasks());
        tl.layout();
    }

    /**
     * Builds the remaining-work chart first, then the work chart; both paint into getItems().
     */
    @Override
    protected void copyItems()
    {
        buildRemainingWorkView();
        buildWorkView();
    }

    /**
     * The chart occupies the rectangle at (50, 100), sized 350 by 200. X-axis names follow the
     * task list order, and the y-axis range comes from rounded remaining-work hours.
     * computeNiceRange runs only when that range isDefault, whereas buildWorkView always calls it.
     */
    private void buildRemainingWorkView()
    {
        BarSeries chart = new BarSeries(getHost(), new RectangleF(50.0f, 100.0f, 350.0f, 200.0f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] {})));
        chart.getTitle().setName(StringDecoder.decode(new byte[] {}));
        chart.getStyle().setHighlighted(true);
        ItemList list = getInProgressTasks();
        // With three tasks the category range runs from 0 to 3, and buildRemainingWorkTable
        // numbers the bars 1, 2 and 3 in the same order as the names.
        chart.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.class, Long.valueOf(0L), Long.valueOf(list.size())), 1));
        chart.getXAxis().setNames(list.convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        chart.setYAxis(new ScaleLabelAxis(remainingWorkSeries(list).copy(), 0));
        if (chart.getYAxis().getRange().isDefault())
        {
            chart.getYAxis().computeNiceRange();
        }
        chart.getYAxis().setLabel(StringDecoder.decode(new byte[] {}));
        // The bar series is built from the same list, so bar values and the y range come from the
        // same tasks.
        chart.getItems().addItem(buildRemainingWorkTable((AssignmentList) list));
        new TimelineBarPainter(getItems(), 0, chart).paintBar();
    }

    /**
     * Placed at (50, 350) with name (200), duration (80) and cost (70) columns. The duration
     * column text is the task's Duration.toString(), and the rows are tasks under eight hours.
     */
    private void buildDurationView()
    {
        TimelineBarPainter2 tbs = new TimelineBarPainter2(getHost());
        tbs.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[] {})));
        tbs.setOptions(createGridBlock());
        GridViewLayout tl = new GridViewLayout(getItems(),
                0,
                tbs,
                new Point(50.0f, 350.0f));
        tl.setColumns(new ItemList<ViewColumn>());

        tl.getColumns().addItem(createGanttNameColumn(200));
        tl.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}),
                            80, new TaskToColumnTextConverter(){
                @Override
                public String invoke(Task t)
                {
                    return t.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).toString();
                }
            }));
        tl.getColumns().addItem(createGanttCostColumn(70));

        tl.setRowValues(getShortTasks());
        tl.layout();
    }

    /**
     * Builds the duration grid at x 50 first, then the summary grid at x 450; both share y 350.
     */
    @Override
    protected void buildBody()
    {
        buildDurationView();
        buildSummaryTaskView();
    }

    /**
     * Mirrors buildRemainingWorkView at x 450, using WORK hours of the tasks from getFlaggedTasks.
     * computeNiceRange is called unconditionally here.
     */
    private void buildWorkView()
    {
        BarSeries chart = new BarSeries(getHost(), new RectangleF(450.0f, 100.0f, 350.0f, 200.0f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[] {})));
        chart.getTitle().setName(StringDecoder.decode(new byte[] {}));
        chart.getStyle().setHighlighted(true);
        ItemList list = getFlaggedTasks();
        chart.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.class, Long.valueOf(0L), Long.valueOf(list.size())), 1));
        chart.getXAxis().setNames(list.convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        chart.setYAxis(new ScaleLabelAxis(workSeries(list).copy(), 0));
        chart.getYAxis().computeNiceRange();
        chart.getYAxis().setLabel(StringDecoder.decode(new byte[] {}));
        chart.getItems().addItem(buildWorkTable((AssignmentList) list));
        new TimelineBarPainter(getItems(), 0, chart).paintBar();
    }

    /**
     * Keeps summary tasks for which hasOnlyIdleAssignments is false, the opposite test to
     * getFlaggedTasks. The boxed IS_SUMMARY value is unboxed, so it must not be null.
     */
    private ItemList<Object> getSummaryTasks()
    {
        ItemList sourceList = new ItemList();

        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
                if ((Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) &&
                !task.hasOnlyIdleAssignments())
                {
                    sourceList.addItem(task);
                }
            }
        }
        finally
        {
            // The iterator is disposed even if a cast or an attribute read throws inside the loop.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return sourceList;
    }

    // Non-summary, non-milestone tasks filtered by start date and actual work.
    private ItemList<Task> getInProgressTasks()
    {
        ItemList<Task> list = new ItemList<Task>();

        // Only the date part of now is kept, and the task start is also compared by its date part.
        // A task starting at any time today therefore counts as started, while one starting
        // tomorrow is excluded.
        DateTimeValue now = DateTimeValue.now().getDate().copy();

        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
                // Actual work must be strictly above zero, so a started task with zero actual work
                // is skipped.
                if (!(Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) &&
                        !((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
                        !DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).getDate(), now) &&
                        ValueAccumulator.greaterThan(((Duration)task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO))
                {
                    list.addItem(task);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return list;
    }

    // Tasks whose duration is below eight hours.
    private ItemList<Object> getShortTasks()
    {
        ItemList sourceList = new ItemList();

        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
                // Total hours are compared as a double: 7.5 hours is kept and exactly 8.0 is not.
                // Summary tasks and milestones are not excluded here, so a zero-length milestone
                // is kept.
                if (((Duration)task.getTypedAttribute(Duration.class, Tsk.DURATION.Clone())).getTimeSpanValue().getTotalHours() < 8.0d)
                {
                    sourceList.addItem(task);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return sourceList;
    }

    /**
     * The identity converter only widens the element type to Object for rangeOf. Each task
     * contributes its remaining work in total hours, passed through MathHelper.roundToEven, which
     * is the same value buildRemainingWorkTable plots.
     */
    private Range<Double> remainingWorkSeries(ItemList<Task> list)
    {
        return Range.rangeOf(list.convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task source)
            {
                return source;
            }
        }),
                new Range.ValueExtractor() {
            public Double extractValue(Object t)
            {
                return MathHelper.roundToEven(((Duration)((Task)t).getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours());
            }

            // Delegates to extractValue so that rangeOf compares Double values.
            @Override
            public Comparable extract(Object entity)
            {
                return extractValue(entity);
            }
        }, Double.class);
    }

    /**
     * Each task becomes a PairedValue of its 1-based position and its rounded remaining-work
     * hours. i is incremented before use, so the first task is bar 1.
     */
    private ChartSeriesBase buildRemainingWorkTable(AssignmentList<Task> values)
    {
        BarRenderer renderer = new BarRenderer();
        renderer.setLabel(StringDecoder.decode(new byte[] {}));
        renderer.getBarStyle().setBarColorData(Color.getBarColor());

        int i = 0;
        Iterator iterator = values.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task value = (Task)iterator.next();
                ItemList bl = renderer.getItems();
                i++;
                bl.addItem(new PairedValue(i, MathHelper.roundToEven(((Duration)value.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours())));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return renderer;
    }

    /**
     * Same as remainingWorkSeries but over Tsk.WORK, matching the values buildWorkTable plots.
     */
    private Range<Double> workSeries(ItemList<Task> list)
    {
        return Range.rangeOf(list.convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task source)
            {
                return source;
            }
        }),
                new Range.ValueExtractor() {
            public Double extractValue(Object t)
            {
                return MathHelper.roundToEven(((Duration)((Task)t).getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours());
            }

            @Override
            public Comparable extract(Object entity)
            {
                return extractValue(entity);
            }
        }, Double.class);
    }

    /**
     * Same numbering as buildRemainingWorkTable: the n-th task gives PairedValue(n, rounded WORK
     * hours).
     */
    private ChartSeriesBase buildWorkTable(AssignmentList<Task> values)
    {
        BarRenderer renderer = new BarRenderer();
        renderer.setLabel(StringDecoder.decode(new byte[] {}));
        renderer.getBarStyle().setBarColorData(Color.getBarColor());

        int i = 0;
        Iterator iterator = values.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task value = (Task)iterator.next();
                ItemList bl = renderer.getItems();
                i++;
                bl.addItem(new PairedValue(i, MathHelper.roundToEven(((Duration)value.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours())));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return renderer;
    }

    /**
     * Starts from the base title style and keeps the style returned by copyWithFontSize at size 26
     * with the font's own style. The title color is then set on that returned object.
     */
    @Override
    protected TextStyle createTitleStyle()
    {
        TextStyle titleStyle = super.createTitleStyle();
        titleStyle = titleStyle.copyWithFontSize(26.0f, titleStyle.getFont().getStyle());
        titleStyle.setColorValue(Color.getTitleColor());
        return titleStyle;
    }

    /**
     * The settings shape holds a fixed decoded string and sits at (450, 30).
     */
    @Override
    protected DiagramShape createSettings()
    {
        return new DiagramShape(StringDecoder.decode(new byte[] {}),
                new Point(450.0f, 30.0f));
    }

    /**
     * Keeps non-summary, non-milestone tasks for which hasOnlyIdleAssignments is true. The
     * milestone flag is read as a NullableBool, and its getValue decides.
     */
    private ItemList<Task> getFlaggedTasks()
    {
        ItemList list = new ItemList();

        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
                if (!(Boolean)task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) &&
                !((NullableBool)task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())).getValue() &&
                task.hasOnlyIdleAssignments())
                {
                    list.addItem(task);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return list;
    }
}
