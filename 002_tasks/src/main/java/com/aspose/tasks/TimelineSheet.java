/*
 * Builds a report of work figures on item 0 of the item list. The constructor fixes the selected
 * tasks and visible resources once; configure then places three single-column tables for the root
 * task, and copyItems adds a task chart and a resource chart. Each chart names its categories from
 * the same iteration order as its data series, with one-based indexes pairing each value to its
 * name. All work values are durations converted to total minutes and passed through
 * MathHelper.roundToEven. The header shows the project start and finish dates formatted with the
 * current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TimelineSheet extends TaskReportBase {

    public TimelineSheet(Project project, BarRenderer2 renderer) {
        super(project, renderer);
        // Tasks and resources are chosen here, before any table or chart reads them.
        setFilteredTasks(selectTasks());
        setResources(getVisibleResources());
    }

    private void addTaskBottomChart() {
        // Table at (50, 210) with one actual-work column 250 wide and a single row, the project's
        // root task, rendered into item 0.
        ShapeCanvas panel = new ShapeCanvas(getRenderer());
        panel.setOptions(createSummaryStyle());
        TableRenderer table = new TableRenderer(getItemList(), 0, panel, new Point(50.0f, 210.0f));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskActualWorkColumn(250));
        table.getRows().addItem(getProject().getRootTask());
        table.render();
    }

    @Override
    protected void copyItems() {
        // The task chart is added before the resource chart.
        addTaskTimelineChart();
        addResourceTimelineChart();
    }

    private void addResourceTopChart() {
        ShapeCanvas panel = new ShapeCanvas(getRenderer());
        panel.setOptions(createHeaderStyle());
        TableRenderer table = new TableRenderer(getItemList(), 0, panel, new Point(50.0f, 70.0f));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createPercentWorkCompleteColumn(200));
        table.getRows().addItem(getProject().getRootTask());
        table.render();
    }

    private void addTaskMiddleChart() {
        ShapeCanvas panel = new ShapeCanvas(getRenderer());
        panel.setOptions(createSummaryStyle());
        TableRenderer table = new TableRenderer(getItemList(), 0, panel, new Point(50.0f, 140.0f));
        table.setColumns(new ItemList<ViewColumn>());
        table.getColumns().addItem(createTaskRemainingWorkColumn(250));
        table.getRows().addItem(getProject().getRootTask());
        table.render();
    }

    private void addResourceTimelineChart() {
        // Resource chart area: x 430, y 70, width 400, height 510.
        TickMarkRenderer chart = new TickMarkRenderer(getRenderer(), new RectangleF(430.0f, 70.0f, 400.0f, 510.0f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setHighlighted(true);
        chart.getStyle().setShowGridlines(false);
        chart.setYScale(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 0));
        // The category axis gets one name per resource and a range of 0 to that count, e.g. three
        // resources give 0 to 3.
        chart.getYScale().setNames(getResourceNames());
        chart.getYScale().setValueRange(new Range<Long>(0L, (long) chart.getYScale().getNames().size()));

        // The value axis spans the resources' minimum to maximum work and is then widened to a
        // nice range.
        chart.setXScale(new ScaleLabelAxis(getResourceWorkSeries().copy(), 1));
        chart.getXScale().computeNiceRange();

        // The ratio is a fifth of the axis maximum, e.g. a maximum of 1000 gives 200, the same
        // pair the task chart uses as its fallback.
        chart.getXScale().setRatio(((Double) chart.getXScale().getRange().getMax()).doubleValue() / 5.0);
        chart.getXScale().setLabel(StringDecoder.decode(new byte[]{}));

        chart.getItems().addItem(getResourceUsageData());
        // CellUpdater applies the finished chart to item 0.
        new CellUpdater(getItemList(), 0, chart).apply();
    }

    @Override
    protected void configure() {
        // Tables are placed top to bottom: y 70, 140, then 210.
        addResourceTopChart();
        addTaskMiddleChart();
        addTaskBottomChart();
    }

    private void addTaskTimelineChart() {
        // Task chart area: x 20, y 330, width 400, height 250.
        ChartSeries chart = new ChartSeries(getRenderer(), new RectangleF(20f, 330f, 400f,
                250f));
        chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        chart.getTitle().setName(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setHighlighted(true);
        chart.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
        // Task names label the categories, with a range of 0 to the task count.
        chart.drawBorder().setNames(getTaskNames());
        chart.drawBorder().setValueRange(new Range<Long>(0L, (long) chart.drawBorder().getNames().size()));

        // Actual and remaining work columns are added first, then the baseline series.
        chart.getItems().addItem(getTaskUsageData());
        chart.getItems().addItem(getTaskBaselineData());

        chart.setAxis(new ScaleLabelAxis(getTaskWorkSeries().copy(), 0));
        chart.renderCells().computeNiceRange();
        // When the nice range is still the default, the axis is fixed at 0 to 1000 minutes with
        // ratio 200.
        if (chart.renderCells().getRange().isDefault()) {
            chart.renderCells().setRange(new Range<Double>(0d, 1000d));
            chart.renderCells().setRatio(200d);
        }
        chart.renderCells().setLabel(StringDecoder.decode(new byte[]{}));
        new CellUpdater(getItemList(), 0, chart).apply();
    }

    /**
     * A null name becomes an empty string so each resource still gets one label and labels stay
     * aligned with the bar indexes.
     */
    private ItemList<String> getResourceNames() {
        ItemList<String> result = new ItemList<String>();
        Iterator iterator = getResourceList().iterator();
        try {
            while (iterator.hasNext()) {
                String name = ((Resource) iterator.next()).getStringValue(Rsc.NAME.Clone());
                if (name == null) {
                    name = StringUtil.EMPTY;
                }
                result.addItem(name);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    private Range<Double> getResourceWorkSeries() {
    	// The identity converter only turns the resource list into an Object list that
    	// Range.rangeOf can scan.
    	return Range.rangeOf(getResourceList().convertAll(new Converter<Resource, Object>() {
			@Override
			public Object convert(Resource arg) {
				return arg;
			}
		}), new Range.ValueExtractor() {
			public Double extractValue(Object o) {
				// Each resource is ranked by its total work in minutes.
				return MathHelper.roundToEven(((Resource) o).getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable extract(Object o) {
				// extract forwards to extractValue so range scanning compares the same rounded
				// minutes.
				return extractValue(o);
			}
		}, Double.class);
    }

    private ChartSeriesBase getResourceUsageData() {
        BarChartLayout chart = new BarChartLayout();
        chart.setLabel(StringDecoder.decode(new byte[]{}));
        chart.getBarStyle().setBarColorData(Color.getPrimary());
        chart.setText(StringDecoder.decode(new byte[]{}));
        chart.getStyle().setBarColorData(Color.getSecondary());
        // i is pre-incremented for the actual-work item and reused for the remaining-work item, so
        // both values of a resource share one index, starting at 1.
        int i = 0;
        Iterator iterator = getResourceList().iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                chart.getItems().addItem(
                        new PairedValue(++i, MathHelper.roundToEven(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalMinutes())));
                chart.getItems2().addItem(
                        new PairedValue(i, MathHelper.roundToEven(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalMinutes())));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return chart;
    }

    private ChartSeriesBase getTaskBaselineData() {
        LinkArrowRenderer chart = new LinkArrowRenderer();
        chart.setEnabled(true);
        chart.setLabel(StringDecoder.decode(new byte[]{}));
        chart.getGridline().setColorValue(Color.getBaselineColor());
        int i = 0;

        Iterator iterator = getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Only the baseline numbered 0 is used; a task without one contributes a duration
                // of 0.
                Baseline baseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
                double duration = 0d;
                if (baseline != null) {
                    duration = MathHelper.roundToEven(baseline.getWork().getTimeSpanValue().getTotalMinutes());
                }
                // One point per task, indexed from 1 in the same order as getTaskNames.
                chart.getItems().addItem(new PairedValue(++i, duration));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return chart;
    }

    private ItemList<String> getTaskNames() {
        ItemList<String> result = new ItemList<String>();
        Iterator iterator = getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                String name = ((Task) iterator.next()).getStringValue(Tsk.NAME.Clone());
                // A missing task name becomes empty so labels stay one-to-one with the task
                // indexes.
                if (name == null) {
                    name = StringUtil.EMPTY;
                }
                result.addItem(name);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }

    private Range<Double> getTaskWorkSeries() {
    	// Same identity conversion as the resource series, over the filtered tasks.
    	return Range.rangeOf(getFilteredTasks().convertAll(new Converter<Task, Object>() {
			@Override
			public Object convert(Task arg) {
				return arg;
			}
		}), new Range.ValueExtractor() {
			public Double extractValue(Object o) {
				// Each task is ranked by its total work in minutes.
				return MathHelper.roundToEven(((Task) o).getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes());
			}

			@Override
			public Comparable extract(Object o) {
				return extractValue(o);
			}
		}, Double.class);
    }

    private ChartSeriesBase getTaskUsageData() {
        ColumnChartLayout chart = new ColumnChartLayout();
        chart.setLabel(StringDecoder.decode(new byte[]{}));
        chart.setText(StringDecoder.decode(new byte[]{}));
        chart.getBarStyle().setBarColorData(Color.getPrimary());
        chart.getStyle().setBarColorData(Color.getSecondary());
        // As with resources, both series of a task share one index; remaining work goes to the
        // third item list.
        int i = 0;
        Iterator iterator = getFilteredTasks().iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                chart.getItems().addItem(
                        new PairedValue(++i, MathHelper.roundToEven(task.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalMinutes())));
                chart.getItems3().addItem(
                        new PairedValue(i, MathHelper.roundToEven(task.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalMinutes())));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return chart;
    }

    @Override
    protected LabelBlock createHeader() {
        // The header sits at (50, 30); its text formats the project's start and finish dates with
        // the current culture.
        LabelBlock header = new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50.0f, 30.0f));
        header.setText(StringUtil.format(
                StringDecoder.decode(new byte[]{}),
                new Object[] { getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}),
                        CultureInfo.getCurrentCulture()), getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()) }));
        return header;
    }

}
