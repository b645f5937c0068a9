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

class TaskReportView extends ProjectViewBase
{
    public TaskReportView(Project project, BarRenderer2 context)
    {
        super(project, context);
        setTasks(Task.collectSubtree(project.getRootTask()));
    }

    private void buildSummaryTaskView()
    {
        TableLayoutStyle tbs = new TableLayoutStyle(getModel());
        tbs.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[] {})));
        tbs.setLayoutSettings(getLayoutSettings());
        TableLayout tl =
                new TableLayout(getItems(), 0,
                        tbs, new Point(450.0f, 350.0f));
        tl.setColumns(new ItemList<ViewColumn>());
        tl.getColumns().addItem(createTaskNameColumn(200));
        tl.getColumns().addItem(createTaskResourceNamesColumn(150));
        tl.setRows(getSummaryTasks());
        tl.layout();
    }

    @Override
    protected void snapshotItems()
    {
        buildRemainingWorkView();
        buildWorkView();
    }

    private void buildRemainingWorkView()
    {
        BarChart chart = new BarChart(getModel(), new RectangleF(50.0f, 100.0f, 350.0f, 200.0f));
        chart.setTitle(new TaskBoxStyle(StringDecoder.decode(new byte[] {})));
        chart.getCaption().setText(StringDecoder.decode(new byte[] {}));
        chart.getLegend().setVisible(true);
        ItemList list = getInProgressTasks();
        chart.setCategoryAxis(new CategoryAxis(new Range<Long>(Long.class, Long.valueOf(0L), Long.valueOf(list.size())), 1));
        chart.getCategoryLabels().setItems(list.convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        chart.setValueAxis(new ScaleLabelAxis(remainingWorkSeries(list).getEnd(), 0));
        if (chart.getAxisFormat().getStyle().isEnabled())
        {
            chart.getAxisFormat().reset();
        }
        chart.getAxisFormat().setText(StringDecoder.decode(new byte[] {}));
        chart.getSeries().addItem(buildRemainingWorkTable((AssignmentList) list));
        new ChartLayout(getItems(), 0, chart).layout();
    }

    private void buildDurationView()
    {
        TableLayoutStyle tbs = new TableLayoutStyle(getModel());
        tbs.setScrollState(new TaskBoxStyle(StringDecoder.decode(new byte[] {})));
        tbs.setLayoutSettings(getLayoutSettings());
        TableLayout tl = new TableLayout(getItems(),
                0,
                tbs,
                new Point(50.0f, 350.0f));
        tl.setColumns(new ItemList<ViewColumn>());

        tl.getColumns().addItem(createTaskNameColumn(200));
        tl.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[] {}),
                            80, new TaskToColumnTextConverter(){
                @Override
                public String invoke(Task t)
                {
                    return t.getTypedAttribute(Duration.class, Tsk.DURATION.Clone()).toString();
                }
            }));
        tl.getColumns().addItem(createTaskCostColumn(70));

        tl.setRows(getShortTasks());
        tl.layout();
    }

    @Override
    protected void setupContent()
    {
        buildDurationView();
        buildSummaryTaskView();
    }

    private void buildWorkView()
    {
        BarChart chart = new BarChart(getModel(), new RectangleF(450.0f, 100.0f, 350.0f, 200.0f));
        chart.setTitle(new TaskBoxStyle(StringDecoder.decode(new byte[] {})));
        chart.getCaption().setText(StringDecoder.decode(new byte[] {}));
        chart.getLegend().setVisible(true);
        ItemList list = getFlaggedTasks();
        chart.setCategoryAxis(new CategoryAxis(new Range<Long>(Long.class, Long.valueOf(0L), Long.valueOf(list.size())), 1));
        chart.getCategoryLabels().setItems(list.convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task task)
            {
                return task.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));
        chart.setValueAxis(new ScaleLabelAxis(workSeries(list).getEnd(), 0));
        chart.getAxisFormat().reset();
        chart.getAxisFormat().setText(StringDecoder.decode(new byte[] {}));
        chart.getSeries().addItem(buildWorkTable((AssignmentList) list));
        new ChartLayout(getItems(), 0, chart).layout();
    }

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

        DateTimeValue now = DateTimeValue.now().getDate().copy();

        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task)iterator.next();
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
            public Double compute(Object t)
            {
                return MathHelper.roundToEven(((Duration)((Task)t).getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours());
            }

            @Override
            public Comparable extract(Object entity)
            {
                return compute(entity);
            }
        }, Double.class);
    }

    private AbstractMarker buildRemainingWorkTable(AssignmentList<Task> values)
    {
        ChartBarRenderer renderer = new ChartBarRenderer();
        renderer.setName(StringDecoder.decode(new byte[] {}));
        renderer.getBarStyle().setColor(Color.barFill().toArgb());

        int i = 0;
        Iterator iterator = values.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task value = (Task)iterator.next();
                ItemList bl = renderer.getItems();
                i++;
                bl.addItem(new ScaledValue(i, MathHelper.roundToEven(((Duration)value.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours())));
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
            public Double compute(Object t)
            {
                return MathHelper.roundToEven(((Duration)((Task)t).getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours());
            }

            @Override
            public Comparable extract(Object entity)
            {
                return compute(entity);
            }
        }, Double.class);
    }

    private AbstractMarker buildWorkTable(AssignmentList<Task> values)
    {
        ChartBarRenderer renderer = new ChartBarRenderer();
        renderer.setName(StringDecoder.decode(new byte[] {}));
        renderer.getBarStyle().setColor(Color.barFill().toArgb());

        int i = 0;
        Iterator iterator = values.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task value = (Task)iterator.next();
                ItemList bl = renderer.getItems();
                i++;
                bl.addItem(new ScaledValue(i, MathHelper.roundToEven(((Duration)value.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpanValue().getTotalHours())));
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

    @Override
    protected TextStyle createTitleStyle()
    {
        TextStyle titleStyle = super.createTitleStyle();
        titleStyle = titleStyle.copyWithFontSize(26.0f, titleStyle.getFont().getStyle());
        titleStyle.setColorValue(Color.titleText().toArgb());
        return titleStyle;
    }

    @Override
    protected TaskBoxStyle createLayout()
    {
        return new TaskBoxStyle(StringDecoder.decode(new byte[] {}),
                new Point(450.0f, 30.0f));
    }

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
