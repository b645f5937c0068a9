/*
 * Draws a project report as a set of graphic items: a summary header table, a task grid, a
 * name-only table, a rotated title and a quarterly work histogram. buildBody lays out the tables
 * and title, and copyItems adds only the histogram. Every piece is placed at index 0 of
 * getItems(), so that list must already hold an entry. The histogram data comes from walking the
 * project day by day from the start date to the finish date, summing root-task work per month and
 * grouping months into calendar quarters. Its x-axis quarter labels come from a separate
 * month-by-month walk over the same date range.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class GanttChartsView extends ProjectReportView2 {
    /**
     * The report starts with the project's default tasks as its filtered set. The title is taken
     * from the project's currency pattern, and both histogram axes reuse it as their label.
     */
    public GanttChartsView(Project project, BarRenderer2 model) {
        super(project, model);
        setFilteredTasks(getDefaultTasks());
        setTitle(project.getCurrencyPattern());
    }

    /**
     * Places a 100x50 text box anchored at (35, 300) and turns it 270 degrees about that anchor,
     * so the text runs bottom to top. The transform is reset to identity first, so the rotation is
     * the only transform applied. Each callee gets its own copy of the point, so pos itself is
     * never altered.
     */
    private void addTitleBox() {
        Point pos = new Point(35.0F, 300.0F);
        TextDrawCommand title = getHost().createText(pos.copy(), new SizeF(100.0F, 50.0F), StringDecoder.decode(new byte[]{}), createTitleStyle2(), 0);
        title.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        title.getTransform().rotateAt(270.0F, pos.copy());
        getItems().get(0).addEntry(title);
    }

    @Override
    protected void copyItems() {
        addWorkHistogram();
    }

    private void addWorkHistogram() {
        GanttBarItem barShape = new GanttBarItem(getHost(), new RectangleF(50.0F, 150.0F, 470.0F, 300.0F));
        barShape.getStyle().setHighlighted(true);
        // The category axis starts with a default range; the real range is set below, once the
        // label count is known.
        barShape.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));

        ItemList<String> labels = buildTimescaleLabels();
        barShape.getXAxis().setNames(labels);
        // One unit per label: three quarter labels give the range 0..3, which matches the 1-based
        // counters on the data points.
        barShape.getXAxis().setValueRange(new Range<Long>(0L, (long) labels.size()));

        barShape.setLevel(0);

        // Index 0 holds per-quarter work and index 1 the running total, in the order
        // buildTimescaleRows returns them.
        ChartSeriesBase[] bars = buildTimescaleRows();
        // The primary axis range comes from the per-quarter series alone and is then widened to
        // nice values.
        barShape.setYAxis(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.<ChartSeriesBase>asList(ArrayHelper.wrap(new ChartSeriesBase[]{bars[0]}))).copy(), 0));
        barShape.getYAxis().computeNiceRange();
        barShape.getYAxis().setLabel(getTitle());
        // The secondary axis is scaled from the cumulative series alone, whose last value is at
        // least as high as any single quarter's bar.
        barShape.setRow(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.<ChartSeriesBase>asList(ArrayHelper.wrap(new ChartSeriesBase[]{bars[1]}))).copy(), 0));
        barShape.getRow().computeNiceRange();
        barShape.getRow().setLabel(getTitle());
        // Both series are attached only after the axes are scaled; the painter then draws the
        // chart into item 0.
        barShape.getItems().addRange(ArrayHelper.<ChartSeriesBase>asList(ArrayHelper.wrap(bars)));
        new TimelineBarPainter(getItems(), 0, barShape).paintBar();
    }

    /**
     * Lays out the task grid at (50, 470), below the 300-high chart area. It has a 150-wide name
     * column followed by six 100-wide columns, with one row per default task.
     */
    private void addTaskColumns() {
        TimelineBarPainter2 rowLayout = new TimelineBarPainter2(getHost());
        rowLayout.setOptions(createGridBlock());
        GridViewLayout tab = new GridViewLayout(getItems(), 0, rowLayout, new Point(50.0F, 470.0F));
        tab.getColumns().addItem(createGanttNameColumn(150));
        tab.getColumns().addItem(createGanttStartColumn(100));
        tab.getColumns().addItem(createGanttFinishColumn(100));
        tab.getColumns().addItem(createGanttPercentCompleteColumn(100));
        tab.getColumns().addItem(createGanttWorkColumn(100));
        tab.getColumns().addItem(createGanttRemainingWorkColumn(100));
        tab.getColumns().addItem(createGanttActualWorkColumn(100));

        // The identity converter only widens the task list to the Object element type that the
        // rows take.
        tab.setRowValues(getDefaultTasks().convertAll(new Converter<Task, Object>() {
            @Override
            public Object convert(Task task) {
                return task;
            }
        }));

        tab.layout();
    }

    /**
     * Builds a one-column table at (550, 150) whose four rows are tasks added to a new Project,
     * not to the report's own project. Each add call appends a child to that project's root task,
     * and the returned task becomes a row.
     */
    private void addResourceTable() {
        Project project = new Project();
        project.setCalculationMode(2);
        TimelineBarPainter2 gantt = new TimelineBarPainter2(getHost());
        gantt.setOptions(new ChartGridFormat());
        gantt.getOptions().setAxisStyle(new TextStyle(TextStyle.createFont(12.0f, 0)));
        gantt.getOptions().getAxisStyle().setColorValue(Color.getTextColor());
        gantt.getOptions().setBorderColor(Color.GRID_BORDER);
        // Grid options are hidden and disabled, and labels use the same 12-point axis style
        // object.
        gantt.getOptions().setVisible(false);
        gantt.getOptions().setEnabled(false);
        gantt.getOptions().setLabelStyle(gantt.getOptions().getAxisStyle());

        GridViewLayout table = new GridViewLayout(getItems(), 0, gantt, new Point(550.0F, 150.0F));
        // The single 250-wide column has no header and shows each row task's name attribute.
        table.getColumns().addItem(new GanttChartColumn(null, 250, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(String.class, Tsk.NAME.Clone());
            }
        }));

        table.getRowValues().addItem(project.getRootTask().getChildren().add(StringUtil.concat(new String[]{})));
        table.getRowValues().addItem(project.getRootTask().getChildren().add());
        table.getRowValues().addItem(project.getRootTask().getChildren().add());
        table.getRowValues().addItem(project.getRootTask().getChildren().add(StringDecoder.decode(new byte[]{})));
        table.layout();
    }

    /**
     * Places the header table at (50, 50). It has four equal 187-wide columns (finish, duration,
     * start, cost) and a single row for the project's root task.
     */
    private void addHeaderTable() {
        TimelineBarPainter2 gantt = new TimelineBarPainter2(getHost());
        gantt.setOptions(new ChartGridFormat());
        gantt.getOptions().setVisible(false);
        // Cell text is 11 point and label text 27 point, both in the header text color; the
        // border, minor and major lines all use the title color.
        gantt.getOptions().setAxisStyle(new TextStyle(TextStyle.createFont(11.0f, 0)));
        gantt.getOptions().getAxisStyle().setColorValue(Color.headerText());
        gantt.getOptions().setBorderColor(Colors.TITLE_COLOR);
        gantt.getOptions().setLabelStyle(new TextStyle(TextStyle.createFont(27.0f, 0)));
        gantt.getOptions().getLabelStyle().setColorValue(Color.headerText());
        gantt.getOptions().setMinorColor(Colors.TITLE_COLOR);
        gantt.getOptions().setMajorColor(Colors.TITLE_COLOR);

        GridViewLayout table = new GridViewLayout(getItems(), 0, gantt, new Point(50.0F, 50.0F));
        table.getColumns().addItem(createGanttFinishColumn(187));
        table.getColumns().addItem(createGanttDurationColumn(187));
        table.getColumns().addItem(createGanttStartColumn(187));
        table.getColumns().addItem(createGanttCostColumn(187));
        table.getRowValues().addItem(getProject().getRootTask());
        table.layout();
    }

    @Override
    protected void buildBody() {
        addHeaderTable();
        addTaskColumns();
        addResourceTable();
        addTitleBox();
    }

    /**
     * Starts from the base class title style, not the 12-point override below, and resizes it to
     * 26 points while keeping the base font style.
     */
    private TextStyle createTitleStyle2() {
        TextStyle ts = super.createTitleStyle();
        TextStyle res = ts.copyWithFontSize(26f, ts.getFont().getStyle());
        res.setColorValue(Color.getTextColor());
        return res;
    }

    // Sums the root task's work day by day until the month changes or the finish date is passed.
    private double accumulateWork(DateTimeValue[] current) {
        // current is an in/out holder: the caller reads the advanced date back from current[0]
        // after the call.
        double res = 0;
        int currPeriod = current[0].getMonth();
        // Example: entered on Jan 30, the loop sums Jan 30 and Jan 31, then returns with
        // current[0] on Feb 1.
        while (current[0].getMonth() == currPeriod) {
            res += getProject().getRootTask().sumWorkAt(current[0].getDate(), (byte) 81).getTotalHours();
            current[0].addDays(1.0).copyTo(current[0]);
            // The finish check runs after the step, so a day equal to the finish date is still
            // summed; the loop stops once the date moves past it.
            if (DateTimeValue.greaterThan(current[0], getProject().getDateValue(Prj.FINISH_DATE))) {
                break;
            }
        }
        return res;
    }

    /**
     * Produces two point series keyed 1, 2, 3 and so on, one key per quarter: the bars hold each
     * quarter's work and the line holds the running total up to that quarter. Each outer pass
     * consumes one calendar month through accumulateWork, and a point is emitted whenever the
     * month reached lies in a different quarter. Example: start Feb 15, finish May 20. The Feb and
     * Mar passes end on Apr 1, which is quarter 2, so point 1 gets Feb+Mar work. Apr and May then
     * run to the finish, and the trailing block emits point 2.
     */
    private ChartSeriesBase[] buildTimescaleRows() {
        BarRenderer bars = new BarRenderer();
        bars.setLabel(StringDecoder.decode(new byte[]{}));
        LinkArrowRenderer gridline = new LinkArrowRenderer();
        gridline.setLabel(StringDecoder.decode(new byte[]{}));
        gridline.getBarStyle().setBarColorData(Color.getSeriesColor());
        gridline.setEnabled(true);

        int counter = 0;
        DateTimeValue current = getProject().getDateValue(Prj.START_DATE).getDate();
        int currPeriod = toPeriodIndex(current.getMonth());
        // nextVal is reset after each point but currVal never is, which makes the second series
        // cumulative.
        double nextVal = 0;
        double currVal = 0;

        while (DateTimeValue.lessThan(current, getProject().getDateValue(Prj.FINISH_DATE))) {
            DateTimeValue[] tmpArray = new DateTimeValue[]{current};
            double monthWork = accumulateWork(tmpArray);
            nextVal += monthWork;
            // The advanced date is read back from the holder; it ends on the first day of the next
            // month or past the finish date.
            current = tmpArray[0];
            currVal += monthWork;
            int next = toPeriodIndex(current.getMonth());
            // The step from quarter 4 to quarter 1 at a year change also counts as a change, so
            // each quarter of a multi-year span gets its own point.
            if (next != currPeriod) {
                currPeriod = next;
                bars.getItems().addItem(new PairedValue(++counter, nextVal));
                gridline.getItems().addItem(new PairedValue(counter, currVal));
                nextVal = 0;
            }
        }
        // Emits the last quarter reached; if that quarter's work is zero, no point is added.
        if (nextVal > 0) {
            bars.getItems().addItem(new PairedValue(++counter, nextVal));
            gridline.getItems().addItem(new PairedValue(counter, currVal));
        }
        return new ChartSeriesBase[]{bars, gridline};
    }

    // Quarter number of a 1-based month.
    private int toPeriodIndex(int month) {
        // Example: month 5 gives 5/3 = 1.67, rounded up to 2; months 1 to 3 give 1 and months 10
        // to 12 give 4.
        return (int) MathHelper.ceiling((double) ((float) month / 3));
    }

    private String formatPeriodLabel(int period) {
        // The label is a constant prefix followed by the quarter number, formatted in the current
        // culture.
        return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(period, CultureInfo.getCurrentCulture())});
    }

    /**
     * Walks from the first day of the start month, one month at a time, while the next month's
     * first day is before the finish date. It adds a label for the starting quarter and one for
     * each month 1, 4, 7 or 10 it reaches. Example: start Feb 15, finish May 20 gives a quarter-1
     * label at Feb 1 and a quarter-2 label at Apr 1; June 1 is not before the finish, so there are
     * two labels.
     */
    private ItemList<String> buildTimescaleLabels() {
        ItemList<String> res = new ItemList<String>();
        DateTimeValue current = getProject().getDateValue(Prj.START_DATE).getDate();
        current = new DateTimeValue(current.getYear(), current.getMonth(), 1);
        res.addItem(formatPeriodLabel(toPeriodIndex(current.getMonth())));
        // The condition looks one month ahead, and current is advanced only by the copyTo below.
        while (DateTimeValue.lessThan(current.addMonths(1), getProject().getDateValue(Prj.FINISH_DATE))) {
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
        res.setColorValue(Color.getTextColor());
        return res;
    }

    @Override
    protected DiagramShape createSettings() {
        // The settings shape shows the start-finish text at (50, 30), above the header table.
        return new DiagramShape(formatStartFinish(), new Point(50.0F, 30.0F));
    }
}
