/*
 * Builds a cost report page from a cost bar chart and four grids. The constructor sets the title
 * to the project's currency pattern and the filtered tasks to the default tasks. copyItems draws
 * the chart, and buildBody lays out the grids. Three of the grids hold one column each for the
 * root task only. The fourth lists every filtered task. The chart plots the actual and remaining
 * cost of each active task against the baseline-0 cost of each default task, both numbered from 1.
 * Its Y axis runs from zero to the largest task cost.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectChartSheet extends ProjectReportView2 {
    public ProjectChartSheet(Project project, BarRenderer2 model) {
        super(project, model);

        setTitle(project.getCurrencyPattern());
        setFilteredTasks(getDefaultTasks());
    }

    @Override
    protected void copyItems() {
        buildCostChart();
    }

    private void buildCostChart() {
        // The chart fills the rectangle at 390,70 that is 430 wide and 270 tall, to the right of
        // the grids, which all start at x 50.
        BarSeries chart = new BarSeries(getHost(), new RectangleF(390, 70, 430, 270));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setHighlighted(true);
        chart.setXAxis(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
        chart.getXAxis().setNames(getTaskNames());
        // The X range runs from 0 to the number of names, so four active tasks give 0..4 and the
        // points placed at 1..4 fall inside it.
        chart.getXAxis().setValueRange(new Range<>(0L, (long) chart.getXAxis().getNames().size()));
        chart.getItems().addItem(createActualCostSeries());
        chart.getItems().addItem(createBaselineCostSeries());
        // The Y axis starts from the zero-to-largest-cost range, and computeNiceRange then adjusts
        // it.
        chart.setYAxis(new ScaleLabelAxis(computeCostRange().copy(), 0));
        chart.getYAxis().computeNiceRange();

        // Fall back to a fixed scale when no range could be computed.
        if (chart.getYAxis().getRange().isDefault()) {
            // The fallback 0..1000 range is given a ratio of 200.
            chart.getYAxis().setRange(new Range<>(0., 1000.));
            chart.getYAxis().setRatio(200);
        }

        chart.getYAxis().setLabel(getTitle());
        // Painting comes last, so the chart is drawn with its final axes, series and label.
        new TimelineBarPainter(getItems(), 0, chart).paintBar();
    }

    /**
     * Places a per-task grid at y 320 whose six columns take 100 + 5 × 70 = 450 units of width,
     * with one row per filtered task.
     */
    private void buildDurationGrid() {
        TimelineBarPainter2 rowLayout = new TimelineBarPainter2(getHost());
        rowLayout.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})));
        rowLayout.getLabelFormat().setName(StringDecoder.decode(new byte[]{}));
        rowLayout.setOptions(createGridBlock());

        GridViewLayout table = new GridViewLayout(getItems(), 0, rowLayout, new Point(50, 320));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createGanttNameColumn(100));
        table.getColumns().addItem(createGanttActualCostColumn(70));
        table.getColumns().addItem(createGanttRemainingCostColumn(70));
        table.getColumns().addItem(createGanttBaselineCostColumn(70));
        table.getColumns().addItem(createGanttCostColumn(70));
        table.getColumns().addItem(createGanttBaselineVarianceColumn(70));
        // The identity converter only retypes the Task list as Object rows.
        table.setRowValues(getFilteredTasks().convertAll(new Converter<Task, Object>() {

            @Override
            public Object convert(Task task) {
                return task;
            }
        }));
        table.layout();
    }

    /**
     * Places a single cost cell, 300 wide, for the root task at y 90.
     */
    private void buildWorkGrid() {
        TimelineBarPainter2 rowLayout = new TimelineBarPainter2(getHost());
        rowLayout.setOptions(createTitleBlock());

        GridViewLayout table = new GridViewLayout(getItems(), 0, rowLayout, new Point(50, 90));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createGanttCostColumn(300));
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    /**
     * Places a single percent-complete cell for the root task at y 230.
     */
    private void buildTaskGrid() {
        TimelineBarPainter2 rowLayout = new TimelineBarPainter2(getHost());
        rowLayout.setOptions(createSubtitleBlock());

        GridViewLayout table = new GridViewLayout(getItems(), 0, rowLayout, new Point(50, 230));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createGanttPercentCompleteColumn(200));
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    /**
     * Places a single remaining-cost cell for the root task at y 160.
     */
    private void buildFinishGrid() {
        TimelineBarPainter2 rowLayout = new TimelineBarPainter2(getHost());
        rowLayout.setOptions(createTitleBlock());

        GridViewLayout table = new GridViewLayout(getItems(), 0, rowLayout, new Point(50, 160));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createGanttRemainingCostColumn(300));
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    @Override
    protected void buildBody() {
        // The grids land at y 90, 160, 230 and 320. The calls therefore run in that order, which
        // is not the order their methods are declared.
        buildWorkGrid();
        buildFinishGrid();
        buildTaskGrid();
        buildDurationGrid();
    }

    private ChartSeriesBase createBaselineCostSeries() {
        LinkArrowRenderer series = new LinkArrowRenderer();
        series.setArrowEnabled(true);
        series.setLabel(StringDecoder.decode(new byte[]{}));
        series.getBarStyle().setBarColorData(Color.getBlack());

        // The index is pre-incremented, so the first point sits at x 1 and lines up with the
        // actual-cost series.
        int index = 0;
        Iterator iterator = getDefaultTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Only baseline number 0 is used. A task without it contributes a decimal zero
                // with scale 9.
                Baseline item = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
                double value = (TypeUtil.toDouble(item != null ? item.copyCostValue() : TypeUtil.toDecimal(0, 9), 15));
                series.getItems().addItem(new PairedValue(++index, value));
            }
        } finally {
            // The iterator is disposed even if a cast or baseline lookup throws, but only when it
            // is a ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return series;
    }

    private Range<Double> computeCostRange() {
        // max starts at zero, so costs of 120, 300 and 80 give 0..300, and negative costs never
        // pull the range below zero.
        CostValue max = CostValue.fromDouble(0).copy();
        for (Task task : getActiveTasks()) {
            // copyTo overwrites max in place with the larger cost, which is read a second time for
            // the copy.
            if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), max))
                task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copyTo(max);
        }
        return new Range<>(0., max.toDouble());
    }

    private ChartSeriesBase createActualCostSeries() {
        ReportBarSeries series = new ReportBarSeries();
        series.setLabel(StringDecoder.decode(new byte[]{}));
        series.setText(StringDecoder.decode(new byte[]{}));
        series.getBarStyle().setBarColorData(Color.getGray());
        series.barStyleHolder().setBarColorData(Color.getSilver());

        int index = 0;
        for (Task task : getActiveTasks()) {
            // Each active task adds its actual cost and its remaining cost under the same index,
            // so the two point lists stay aligned.
            series.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
            series.enabled().addItem(new PairedValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
        }

        return series;
    }

    private ItemList<String> getTaskNames() {
        ItemList<String> names = new ItemList<>();
        for (Task task : getActiveTasks()) {
            // A missing name becomes an empty label, so there is still exactly one label per
            // plotted task.
            String name = task.<String>get(Tsk.NAME);
            if (name == null)
                name = StringUtil.EMPTY;
            names.addItem(name);
        }
        return names;
    }

    @Override
    protected DiagramShape createSettings() {
        // The settings shape sits at 50,50 and is named from the project's start and finish dates,
        // formatted in the current culture.
        DiagramShape style = new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50, 50));
        style.setName(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())}));
        return style;
    }
}
