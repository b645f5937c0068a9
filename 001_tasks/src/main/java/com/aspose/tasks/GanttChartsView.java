package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.system.TaskFunction;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class GanttChartsView extends ProjectViewBase {
    public GanttChartsView(Project project, BarRenderer2 model) {
        super(project, model);
        setFilteredTasks(getDisplayedTasks());
        setCurrencyFormat(project.getCurrencyPattern());
    }

    private void addTitleBox() {
        Point pos = new Point(35.0F, 300.0F);
        TextDrawCommand title = getModel().createText(pos.copy(), new SizeF(100.0F, 50.0F), StringDecoder.decode(new byte[]{}), createTitleStyle2(), 0);
        title.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        title.getTransform().rotate(270.0F, pos.copy());
        ((DrawCommandGroup) getItems().get(0)).addCommand(title);
    }

    @Override
    protected void snapshotItems() {
        addWorkHistogram();
    }

    private void addWorkHistogram() {
        GanttBarShape barShape = new GanttBarShape(getModel(), new RectangleF(50.0F, 150.0F, 470.0F, 300.0F));
        barShape.getBorder().setVisible(true);
        barShape.setCategoryAxis(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 1));

        ItemList<String> labels = buildTimescaleLabels();
        barShape.getLabels().setItems(labels);
        barShape.getLabels().setRange(new Range<Long>(0L, (long) labels.size()));

        barShape.setOrdinal(0);

        BarRenderer[] bars = buildTimescaleRows();
        barShape.setAxis(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.wrap(new BarRenderer[]{bars[0]})).copy(), 0));
        barShape.getValueAxis().computeNiceRange();
        barShape.getValueAxis().setRange(getTitle());
        barShape.setOwner(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.wrap(new BarRenderer[]{bars[1]})).copy(), 0));
        barShape.getCategoryAxis().computeNiceRange();
        barShape.getCategoryAxis().setRange(getTitle());
        barShape.getItems().setItems(ArrayHelper.wrap(bars));
        new LabelUpdater(getItems(), 0, barShape).apply();
    }

    private void addTaskColumns() {
        GanttRowLayout rowLayout = new GanttRowLayout(getModel());
        rowLayout.setLayoutSettings(getChartStyles());
        TableLayout tab = new TableLayout(getItems(), 0, rowLayout, new Point(50.0F, 470.0F));
        tab.getColumns().addItem(createTaskNameColumn(150));
        tab.getColumns().addItem(createStartColumn(100));
        tab.getColumns().addItem(createFinishColumn(100));
        tab.getColumns().addItem(createPercentCompleteColumn(100));
        tab.getColumns().addItem(createWorkColumn(100));
        tab.getColumns().addItem(createRemainingWorkColumn(100));
        tab.getColumns().addItem(createActualWorkColumn(100));

        tab.setRows(getDisplayedTasks().select(new TaskFunction<Task, Object>() {
            @Override
            public Object apply(Task task) {
                return task;
            }
        }));

        tab.layout();
    }

    private void addResourceTable() {
        Project project = new Project();
        project.setCalculationMode(2);
        GanttRowLayout gantt = new GanttRowLayout(getModel());
        gantt.setLayoutSettings(new ChartStyles());
        gantt.getLayoutSettings().setMiddleTextStyle(new TextStyle(TextStyle.createFont(12.0f, 0)));
        gantt.getLayoutSettings().getMiddleTextStyle().setColorValue(Color.getTextColor().toArgb());
        gantt.getLayoutSettings().setFillPattern(Color.TABLE_FILL);
        gantt.getLayoutSettings().setVisible(false);
        gantt.getLayoutSettings().setShowLabels(false);
        gantt.getLayoutSettings().setLowerTextStyle(gantt.getLayoutSettings().getMiddleTextStyle());

        TableLayout table = new TableLayout(getItems(), 0, gantt, new Point(550.0F, 150.0F));
        table.getColumns().addItem(new GanttChartColumn(null, 250, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));

        table.getRows().addItem(project.getRootTask().getChildren().add(StringUtil.concat(new String[]{})));
        table.getRows().addItem(project.getRootTask().getChildren().add());
        table.getRows().addItem(project.getRootTask().getChildren().add());
        table.getRows().addItem(project.getRootTask().getChildren().add(StringDecoder.decode(new byte[]{})));
        table.layout();
    }

    private void addHeaderTable() {
        GanttRowLayout gantt = new GanttRowLayout(getModel());
        gantt.setLayoutSettings(new ChartStyles());
        gantt.getLayoutSettings().setVisible(false);
        gantt.getLayoutSettings().setMiddleTextStyle(new TextStyle(TextStyle.createFont(11.0f, 0)));
        gantt.getLayoutSettings().getMiddleTextStyle().setColorValue(Color.getHeaderTextColor().toArgb());
        gantt.getLayoutSettings().setFillPattern(Color.HEADER_FILL);
        gantt.getLayoutSettings().setLowerTextStyle(new TextStyle(TextStyle.createFont(27.0f, 0)));
        gantt.getLayoutSettings().getLowerTextStyle().setColorValue(Color.getHeaderTextColor().toArgb());
        gantt.getLayoutSettings().setSecondaryPattern(Color.HEADER_FILL);
        gantt.getLayoutSettings().setPrimaryPattern(Color.HEADER_FILL);

        TableLayout table = new TableLayout(getItems(), 0, gantt, new Point(50.0F, 50.0F));
        table.getColumns().addItem(createFinishColumn(187));
        table.getColumns().addItem(createDurationColumn(187));
        table.getColumns().addItem(createStartColumn(187));
        table.getColumns().addItem(createCostColumn(187));
        table.getRows().addItem(getProject().getRootTask());
        table.layout();
    }

    @Override
    protected void setupContent() {
        addHeaderTable();
        addTaskColumns();
        addResourceTable();
        addTitleBox();
    }

    private TextStyle createTitleStyle2() {
        TextStyle ts = super.createTitleStyle();
        TextStyle res = ts.copyWithFontSize(26f, ts.getFont().getStyle());
        res.setColorValue(Color.getTextColor().toArgb());
        return res;
    }

    // Sums the root task's work day by day until the month changes or the finish date is passed.
    private double accumulateWork(DateTimeValue[] current) {
        double res = 0;
        int currPeriod = current[0].getMonth();
        while (current[0].getMonth() == currPeriod) {
            res += getProject().getRootTask().getWorkOnDate(current[0].getDate());
            current[0].addDays(1.0).copyTo(current[0]);
            if (DateTimeValue.greaterThan(current[0], getProject().getDateValue(Prj.FINISH_DATE))) {
                break;
            }
        }
        return res;
    }

    private BarRenderer[] buildTimescaleRows() {
        ChartBarRenderer bars = new ChartBarRenderer();
        bars.setName(StringDecoder.decode(new byte[]{}));
        GridlineRenderer gridline = new GridlineRenderer();
        gridline.setName(StringDecoder.decode(new byte[]{}));
        gridline.getLineStyle().setColor(Color.getLineColor().toArgb());
        gridline.setOnSecondaryAxis(true);

        int counter = 0;
        DateTimeValue current = getProject().getDateValue(Prj.START_DATE).getDate();
        int currPeriod = toPeriodIndex(current.getMonth());
        double nextVal = 0;
        double currVal = 0;

        while (DateTimeValue.lessThan(current, getProject().getDateValue(Prj.FINISH_DATE))) {
            DateTimeValue[] tmpArray = new DateTimeValue[]{current};
            double monthWork = accumulateWork(tmpArray);
            nextVal += monthWork;
            current = tmpArray[0];
            currVal += monthWork;
            int next = toPeriodIndex(current.getMonth());
            if (next != currPeriod) {
                currPeriod = next;
                bars.getPoints().addItem(new ScaledValue(++counter, nextVal));
                gridline.getPoints().addItem(new ScaledValue(counter, currVal));
                nextVal = 0;
            }
        }
        if (nextVal > 0) {
            bars.getPoints().addItem(new ScaledValue(++counter, nextVal));
            gridline.getPoints().addItem(new ScaledValue(counter, currVal));
        }
        return new BarRenderer[]{bars, gridline};
    }

    // Quarter number of a 1-based month.
    private int toPeriodIndex(int month) {
        return (int) MathHelper.ceiling((double) ((float) month / 3));
    }

    private String formatPeriodLabel(int period) {
        return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(period, CultureInfo.getCurrentCulture())});
    }

    private ItemList<String> buildTimescaleLabels() {
        ItemList<String> res = new ItemList<String>();
        DateTimeValue current = getProject().getDateValue(Prj.START_DATE).getDate();
        if (current.getMonth() % 3 != 1) {
            res.addItem(formatPeriodLabel(toPeriodIndex(current.getMonth())));
        }
        while (DateTimeValue.lessThan(current, getProject().getDateValue(Prj.FINISH_DATE))) {
            current.addMonths(1).copyTo(current);
            if (current.getMonth() % 3 == 1) {
                res.addItem(formatPeriodLabel(toPeriodIndex(current.getMonth())));
            }
        }
        return res;
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle ts = super.createTitleStyle();
        TextStyle res = ts.copyWithFontSize(12f, ts.getFont().getStyle());
        res.setColorValue(Color.getTextColor().toArgb());
        return res;
    }

    @Override
    protected TaskBoxStyle createLayout() {
        return new TaskBoxStyle(getDateRangeText(), new Point(50.0F, 30.0F));
    }
}
