/*
 * Renders a cost report page for the project's default tasks. copyItems draws a bar chart that
 * compares each task's actual and remaining cost with its baseline cost on a cost axis labelled
 * with the currency pattern. buildBody lays out a grid of cost columns for the active tasks below
 * the chart. All chart series walk the same filtered task list in the same order, so a task's bars
 * share one 1-based position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * @see com.aspose.tasks.ProjectReportView2
 */
class ProjectReportView extends ProjectReportView2 {
    /**
     * @param project The {@link com.aspose.tasks.Project}.
     * @param r       The {@link com.aspose.tasks.BarRenderer2}.
     */
    public ProjectReportView(Project project, BarRenderer2 r) {
        super(project, r);
        // The filtered task list is fixed here, and the title set next becomes the cost axis label
        // in buildTaskChart.
        setFilteredTasks(getDefaultTasks());
        setTitle(project.getCurrencyPattern());
    }

    /**
     * @see #buildTaskChart()
     */
    @Override
    protected void copyItems() {
        buildTaskChart();
    }

    /**
     * Builds the task grid.
     */
    private void buildGanttBars() {
        // The grid is placed at y 320, below the chart rectangle, which spans y 100 to 300.
        TimelineBarPainter2 bar = new TimelineBarPainter2(getHost());
        bar.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[]{})
        ));

        bar.getLabelFormat().setLabel(StringDecoder.decode(new byte[]{})
        );

        bar.setOptions(createGridBlock());
        GridViewLayout l =
                new GridViewLayout(
                        getItems(), 0, bar, new Point(50.0F, 320.0F));

        l.setColumns(buildColumns());
        // The identity converter only turns the task list into the Object list that the layout
        // accepts.
        l.setRowValues(getActiveTasks().convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task p) {
                return p;
            }
        }));

        l.layout();
    }

    /**
     * Builds the cost chart of the filtered tasks.
     */
    private void buildTaskChart() {
        // Chart area: x 50, y 100, 750 wide and 200 high.
        BarSeries chart = new BarSeries(
                getHost(),
                new RectangleF(50.0F, 100.0F, 750.0F, 200.0F));

        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})
        ));

        chart.getTitle().setName(StringDecoder.decode( new byte[] { }
        ) );

        chart.getStyle().setHighlighted(true);
        chart.setXAxis( new CategoryAxisLabels( Range.defaultOf( Long.class ).copy(), 1 ) );
        // Task names are the categories, and the value range runs from 0 to the task count; with 5
        // tasks it is 0 to 5, matching the series positions 1 to 5.
        chart.getXAxis().setNames(this.getFilteredTasks().convertAll(new Converter<Task, String>() {
            @Override
            public String convert(Task p) {
                String name = p.getTypedAttribute(
                        String.class, Tsk.NAME.Clone());
                // A task without a name still gets an empty category, so names and series points
                // stay aligned.
                if (name == null) {
                    name = StringUtil.EMPTY;
                }
                return name;
            }
        }));

        chart.getXAxis().setValueRange(new Range<Long>(0L, (long) chart.getXAxis().getNames().size()));

        chart.getItems().addItem(buildActualCostSeries());
        chart.getItems().addItem(buildBaselineCostSeries());

        // The cost axis starts as 0 to the largest task cost and is then rounded.
        chart.setYAxis(new ScaleLabelAxis(computeCostMaximum().copy(), 0));
        chart.getYAxis().computeNiceRange();
        // If rounding leaves the range in its default state, a fixed 0 to 1000 range with ratio
        // 200 is used.
        if (chart.getYAxis().getRange().isDefault()) {
            chart.getYAxis().setRange(new Range<Double>(0d, 1000d));
            chart.getYAxis().setRatio(200d);
        }

        chart.getYAxis().setLabel(getTitle());

        TimelineBarPainter v = new TimelineBarPainter(getItems(), 0, chart);
        v.paintBar();
    }

    /**
     * @see com.aspose.tasks.ProjectReportView2#buildBody()
     */
    @Override
    protected void buildBody( ) {
        buildGanttBars();
    }

    /**
     * @return The series of the baseline costs.
     */
    private ChartSeriesBase buildBaselineCostSeries() {
        // Adds one point per filtered task, at its 1-based position, with the cost of baseline
        // number 0, or zero when the task has no such baseline.
        LinkArrowRenderer ser = new LinkArrowRenderer();
        ser.setArrowEnabled( true );
        ser.setLabel( StringDecoder.decode( new byte[] { } ) ) ;
        ser.getBarStyle().setBarColorData( Color.getBaselineColor() );

        int i = 0;
        Iterator iterator = this.getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task t = (Task) iterator.next();
                Baseline b = TaskHelper2.findFirst(
                        TaskBaseline.class,
                        t.getBaselines(), new BaselineNumberCondition(0));
                ser.getItems().addItem(new PairedValue(++i,
                        TypeUtil.toDouble(b != null ? b.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9),
                                15)));
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return ser;
    }

    /**
     * Calculates the cost maximum value for the cost axis.
     *
     * @return The {@link com.aspose.tasks.Range}.
     */
    private Range<Double> computeCostMaximum() {
        // The maximum starts at zero, so negative costs never raise it and an empty task list
        // gives a 0 to 0 range.
        CostValue maxCost = TypeUtil.toDecimal(0, 9).copy();
        Iterator iterator = this.getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task t = (Task) iterator.next();
                if (CostValue.greaterThan(t.getTypedAttribute(
                        CostValue.class, Tsk.COST.Clone()),
                        maxCost)) {
                    // A larger cost is copied into maxCost rather than kept as a reference.
                    t.getTypedAttribute(CostValue.class,
                            Tsk.COST.Clone()).copyTo(maxCost);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new Range<Double>(Double.class, 0d, TypeUtil.toDouble(maxCost, 15));
    }

    /**
     * @return The series of the actual and remaining costs.
     */
    private ChartSeriesBase buildActualCostSeries() {
        // Actual costs go to the items and remaining costs to enabled() at the same index i, so
        // both values of a task share one x position.
        ReportBarSeries ser = new ReportBarSeries();
        ser.setLabel( StringDecoder.decode( new byte[] { } ) );
        ser.setText( StringDecoder.decode( new byte[] { } ) );
        // Actual and remaining costs are drawn in separate colours.
        ser.getBarStyle().setBarColorData( Color.getActualColor() );
        ser.barStyleHolder().setBarColorData( Color.getRemainingColor() );

        int i = 0;
        Iterator iterator = this.getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task t = (Task) iterator.next();
                ser.getItems().addItem(
                        new PairedValue(++i, TypeUtil.toDouble(
                                t.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
                ser.enabled().addItem(
                        new PairedValue(i,
                                TypeUtil.toDouble(
                                        t.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return ser;
    }

    /**
     * Creates a grid column collection.
     *
     * @return The {@link ItemList}.<{@link com.aspose.tasks.ViewColumn}>.
     */
    private ItemList<ViewColumn> buildColumns() {
        // The name column is 150 wide and the six cost columns are 100 each, 750 in total, which
        // equals the chart width.
        ItemList<ViewColumn> cols = new ItemList<ViewColumn>();

        cols.addItem(createGanttNameColumn(150));
        cols.addItem(createGanttFixedCostColumn(100));
        cols.addItem(createGanttActualCostColumn(100));
        cols.addItem(createGanttRemainingCostColumn(100));
        cols.addItem(createGanttCostColumn(100));
        cols.addItem(createGanttBaselineCostColumn(100));
        cols.addItem(createGanttBaselineVarianceColumn(100));

        return cols;
    }

    /**
     * Creates the {@link com.aspose.tasks.DiagramShape} of the view.
     *
     * @return The {@link com.aspose.tasks.DiagramShape}.
     */
    @Override
    protected DiagramShape createSettings() {
        // The page heading shape sits at (50, 50), above the chart that starts at y 100.
        return new DiagramShape(StringDecoder.decode(new byte[]{})
                , new Point(50.0F, 50.0F));
    }
}
