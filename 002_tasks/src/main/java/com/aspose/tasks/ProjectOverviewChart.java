package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Converter;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.RectangleF;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ProjectOverviewChart extends TaskReportBase {
private final List<Task> criticalTasks = findBaselineSlipTasks();

public ProjectOverviewChart(Project project, TextRenderer renderer) {
super(project, renderer);
}

@Override
protected void copyItems() {
buildTaskChart();
}

private void buildTaskChart() {
GridStyle style = new GridStyle();
style.setHighlighted(true);
ChartSeries chart = new ChartSeries(getRenderer(), new RectangleF(50.0F, 60.0F, 500.0F, 250.0F));
chart.setStyle(style);
ComparableRange<DateTicks> range1;
range1 = new ComparableRange<DateTicks>(
DateTicks.class,
getProject().getDateProperty(
Prj.START_DATE).getValue(),
getProject().getDateProperty(
Prj.FINISH_DATE).getValue());
TimeScaleAxis labels = new TimeScaleAxis(range1.copy(), 1);
chart.setAxis(labels);
chart.drawBorder().setLabel(formatDates(range1.copy()));
chart.setBarHeight(90);
ComparableRange<Double> range;
range = new ComparableRange<Double>(Double.class, Double.valueOf(0.0), Double.valueOf(MathHelper.roundToEven(getProject().getRootTask().getField(Duration.class, Tsk.WORK.Clone()).getTimeSpanCopy().getTotalValue())));
chart.setScale(new NumericScaleLabels(range, 0));
chart.renderCells().refresh();
chart.renderCells().setTitle(StringDecoder.decode(new byte[] {}));
chart.getLabels().addItem(buildNonNegativeSeries(labels.getValueList().copy()));
chart.getLabels().addItem(buildWorkSeries(labels.getValueList().copy()));
new CellUpdater(getItemList(), 0, chart).apply();
}

private void buildSummaryChart() {
ShapeCanvas tasks = new ShapeCanvas(getRenderer());
tasks.setBorderStyle(new LabelBlock(null));
tasks.getBorderStyle().setText(StringDecoder.decode(new byte[] {}));
tasks.setOptions(createColumnStyle());
TableRenderer table = new TableRenderer(getItemList(), 0, tasks, new PointF(50.0F, 350.0F));
table.setColumns(createDefaultColumns());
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

private List<Task> findBaselineSlipTasks() {
List<Task> tasks = new List<Task>();
Iterator<Task> iterator = Task.flatten(getProject().getRootTask()).iterator();
try {
while (iterator.hasNext()) {
Task task = iterator.next();
if (!task.getField(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()
&& task.getField(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
TaskBaseline baseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
if (baseline != null && DateTicks.isEqual(baseline.copyFinish().getValue(), task.getDate(DateTicks.class, Tsk.FINISH.Clone()).getValue()))
tasks.addItem(task);
}
}
}
finally {
if (BitOps.isInstanceOf(iterator, Disposable.class))
((Disposable) iterator).dispose();
}
return tasks;
}

@Override
protected TextStyle createTitleStyle() {
TextStyle style = super.createTitleStyle();
style.setColorBrush(Color.getTitleColor().Clone());
return style;
}

@Override
protected LabelBlock createHeader() {
return new LabelBlock(StringDecoder.decode(new byte[] {}), new PointF(50.0F, 30.0F));
}
}
