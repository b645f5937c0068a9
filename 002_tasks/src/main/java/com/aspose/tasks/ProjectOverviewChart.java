/*
 * Builds a one-page project overview report on top of TaskReportBase. copyItems draws a chart
 * whose horizontal range spans the project's start to finish dates and whose value axis runs from
 * zero to the root task's total work in minutes. configure draws a table below the chart that
 * lists selected tasks. The task list for that table is computed once, when the object is
 * constructed, by scanning every child task of the root. The title and header overrides adjust
 * colour and place the header above the chart.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectOverviewChart extends TaskReportBase {
/**
 * Field initializers run after super(project, renderer) returns, so this scan happens once at
 * construction, and later task edits are not reflected in the table.
 */
private final ItemList<Task> criticalTasks = findBaselineSlipTasks();

public ProjectOverviewChart(Project project, BarRenderer2 renderer) {
super(project, renderer);
}

@Override
protected void copyItems() {
buildTaskChart();
}

private void buildTaskChart() {
GridStyle style = new GridStyle();
style.setHighlighted(true);
// The plot area sits at (50, 60) with width 500 and height 250, so its bottom edge at 310 stays
// above the table placed at y 350.
ChartSeries chart = new ChartSeries(getRenderer(), new RectangleF(50.0F, 60.0F, 500.0F, 250.0F));
chart.setStyle(style);
Range<DateTimeValue> range1;
range1 = new Range<DateTimeValue>(
DateTimeValue.class,
getProject().getDateValue(
Prj.START_DATE).copy(),
getProject().getDateValue(
Prj.FINISH_DATE).copy());
SeriesLabelRenderer labels = new SeriesLabelRenderer(range1.copy(), 1);
chart.setSeries(labels);
chart.drawBorder().setNames(formatDates(range1.copy()));
chart.setLevel(90);
Range<Double> range;
// The upper bound is the total work in minutes, rounded half to even. For example, 2400.5 gives
// 2400 and 2401.5 gives 2402.
range = new Range<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(MathHelper.roundToEven(getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes())));
chart.setAxis(new ScaleLabelAxis(range, 0));
chart.renderCells().computeNiceRange();
chart.renderCells().setLabel(StringDecoder.decode(new byte[] {}));
// Each of the two series is built from its own copy of the label data.
chart.getItems().addItem(buildNonNegativeSeries(labels.getData().copy()));
chart.getItems().addItem(buildWorkSeries(labels.getData().copy()));
// Runs after both series are added, so the update sees the finished chart.
new CellUpdater(getItemList(), 0, chart).apply();
}

private void buildSummaryChart() {
ShapeCanvas tasks = new ShapeCanvas(getRenderer());
tasks.setBorderStyle(new LabelBlock(null));
tasks.getBorderStyle().setText(StringDecoder.decode(new byte[] {}));
tasks.setOptions(createColumnStyle());
// The table is anchored at (50, 350), below the chart area.
TableRenderer table = new TableRenderer(getItemList(), 0, tasks, new Point(50.0F, 350.0F));
table.setColumns(createDefaultColumns());
// The identity converter only widens each Task to Object for setRows.
table.setRows(criticalTasks.convertAll(new Converter<Task, Object>() {
@Override
public Object convert(Task value) {
return value;
}
}));
table.render();
}

@Override
protected void configure() {
buildSummaryChart();
}

/**
 * Keeps tasks that are not flagged null, are active, have a baseline numbered 0, and whose finish
 * equals that baseline's finish. Tasks lacking baseline 0 are skipped.
 */
private ItemList<Task> findBaselineSlipTasks() {
ItemList<Task> tasks = new ItemList<Task>();
Iterator<Task> iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
try {
while (iterator.hasNext()) {
Task task = iterator.next();
if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
&& task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
TaskBaseline baseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
if (baseline != null && DateTimeValue.areEqual(baseline.copyFinish().copy(), task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()))
tasks.addItem(task);
}
}
}
finally {
// Disposes the iterator only when it is closable, even if the scan throws.
if (TypeUtil.isInstance(iterator, ClosableIterator.class))
((ClosableIterator) iterator).dispose();
}
return tasks;
}

@Override
protected TextStyle createTitleStyle() {
TextStyle style = super.createTitleStyle();
style.setColorValue(Color.getTitleColor().copy());
return style;
}

@Override
protected LabelBlock createHeader() {
// The header is placed at (50, 30), above the chart's top edge at 60.
return new LabelBlock(StringDecoder.decode(new byte[] {}), new Point(50.0F, 30.0F));
}
}
