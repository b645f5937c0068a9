/*
 * Lays out a timeline cost page with a one-row summary of the root task, a chart of hours per
 * quarter with a running total, a name table beside the chart, a vertical caption and a table of
 * the selected tasks. buildSeries walks the project day by day from start to finish through
 * sumDurations and groups the daily totals into quarters. buildQuarterLabels produces one category
 * name per quarter from the same dates. configure draws the tables and the caption and copyItems
 * draws the chart, both into the first entry of the item list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/// <summary>
/// Creates canvas timeline project viewer.
/// </summary>
class TimelineProjectView extends TaskReportBase
{
	/// <summary>
	/// Initializes a new instance of the <see cref="TimelineProjectView"/> class.
	/// </summary>
	/// <param name="project">The project.</param>
	/// <param name="renderer">The renderer.</param>
	public TimelineProjectView(Project project, BarRenderer2 renderer) {
		super(project, renderer);

		// addTaskTable calls selectTasks again for its rows instead of reading this stored list.
		setFilteredTasks(selectTasks());

		setTitle(project.getCurrencyPattern());
	}

	private void addLineChart()
	{
		Point p = new Point(35, 300);

		TextDrawCommand label = this.getRenderer().createText(p.copy(), new SizeF(100, 50), StringDecoder.decode(new byte[]{}), this.createHeaderStyle2(), 0);
		// The text starts from an identity transform and is then turned 270 degrees about its
		// anchor (35, 300), so it reads bottom to top left of the chart. The first item-list entry
		// is then cast to TaskPanelView, so it must be one.
		Matrix transform = new Matrix((float)(1.0), (float)(0.0), (float)(0.0), (float)(1), (float)(0.0), (float)(0.0));
		label.setTransform(transform);
		label.getTransform().rotateAt(270, p.copy());

		((TaskPanelView)this.getItemList().get(0)).addEntry(label);
	}

	@Override
	protected void copyItems()
	{
		this.addTimelineChart();
	}

	private void addTimelineChart()
	{
		ChartItemLabel chart = new ChartItemLabel(this.getRenderer(), new RectangleF(50.0F, 150.0F, 470, 300));
		chart.getStyle().setHighlighted(true);
		// The category axis starts from a default range and gets its real range just below: 0
		// through the number of quarter labels.
		chart.setSeries(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));

		ItemList<String> labels = this.buildQuarterLabels();
		chart.drawBorder().setNames(labels);
		chart.drawBorder().setValueRange(new Range<Long>(Long.valueOf(0L), Long.valueOf(labels.size())));
		chart.setLevel(0);

		ChartSeriesBase[] series = this.buildSeries();
		// The primary scale comes only from the per-quarter bars and the secondary axis only from
		// the running total, which includes every earlier quarter, so the two are scaled
		// separately.
		chart.setAxis(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.asList(new ChartSeriesBase[] { series[0] })).copy(), 0));
		chart.renderCells().computeNiceRange();
		chart.renderCells().setLabel(this.getTitle());

		chart.setLabel(new ScaleLabelAxis(Range.rangeOf(ArrayHelper.asList(new ChartSeriesBase[] { series[1] })).copy(), 0));
		chart.getLabel().computeNiceRange();
		chart.getLabel().setLabel(this.getTitle());

		chart.getItems().addRange(ArrayHelper.asList(series));
		(new CellUpdater(this.getItemList(), 0, chart)).apply();
	}

	private void addTaskTable()
	{
		ShapeCanvas renderer = new ShapeCanvas(this.getRenderer());
		renderer.setOptions(this.createColumnStyle());
		TableRenderer table = new TableRenderer(this.getItemList(), 0, renderer, new Point(50, 470));
		// Seven columns, 150 plus six of 100, make the table 750 wide starting at x 50.
		table.getColumns().addItem(this.createTaskNameColumn(150));
		table.getColumns().addItem(this.createRemainingCostColumn(100));
		table.getColumns().addItem(this.createTaskActualCostColumn(100));
		table.getColumns().addItem(this.createTaskCostColumn(100));
		table.getColumns().addItem(this.createBaselineColumn(100));
		table.getColumns().addItem(this.createFixedCostColumn(100));
		table.getColumns().addItem(this.createTaskActualWorkColumn(100));
		table.setRows(this.selectTasks().convertAll(new Converter<Task, Object>() {
			@Override
			public Object convert(Task arg) {
				return arg;
			}
		}));
		table.render();
	}

	private void addGanttTable()
	{
		// Preparation

		Project project = new Project();
		// A separate new Project supplies the task objects used only as rows for the name column,
		// kept apart from the reported project.
		project.setCalculationMode(2);

		ShapeCanvas renderer = new ShapeCanvas(this.getRenderer());
		renderer.setOptions(new GridStyleSettings());
		renderer.getOptions().setHeaderStyle(new TextStyle());
		renderer.getOptions().getHeaderStyle().setColorValue(Color.getTextColor().copy());
		renderer.getOptions().getHeaderStyle().setSizeInPoints(12);
		renderer.getOptions().setLineColor(Color.GRID_BORDER);
		renderer.getOptions().setVisible(false);
		renderer.getOptions().setAutoScale(false);
		// The label style is the same object as the header style, so a later change to one also
		// changes the other.
		renderer.getOptions().setLabelStyle(renderer.getOptions().getHeaderStyle());
		// Placed at x 550, just right of the chart, which spans x 50 to 520.
		TableRenderer table = new TableRenderer(this.getItemList(), 0, renderer, new Point(550, 150));
		table.getColumns().addItem(new GanttChartColumn(null, 250, new TaskToColumnTextConverter() {
			@Override
			public String invoke(Task t) {
				return t.getStringValue(Tsk.NAME.Clone());
			}
		}));
		table.getRows().addItem(project.getRootTask().getChildren().add(StringUtil.concat(new String[]{})));
		table.getRows().addItem(project.getRootTask().getChildren().add());
		table.getRows().addItem(project.getRootTask().getChildren().add());
		table.getRows().addItem(project.getRootTask().getChildren().add(StringDecoder.decode(new byte[]{})));
		table.render();
	}

	private void addSummaryTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(this.getRenderer());
		canvas.setOptions(new GridStyleSettings());
		canvas.getOptions().setVisible(false);

		canvas.getOptions().setHeaderStyle(new TextStyle());
		canvas.getOptions().getHeaderStyle().setColorValue(Color.headerText().copy());
		canvas.getOptions().getHeaderStyle().setSizeInPoints(11);

		canvas.getOptions().setLineColor(Colors.TITLE_COLOR);
		canvas.getOptions().setLabelStyle(new TextStyle());
		canvas.getOptions().getLabelStyle().setSizeInPoints(27);
		canvas.getOptions().getLabelStyle().setColorValue(Color.headerText().copy());
		canvas.getOptions().setSecondaryColor(Colors.TITLE_COLOR);
		canvas.getOptions().setPrimaryColor(Colors.TITLE_COLOR);

		// One row, the root task, under four columns of 187 for a width of 748, in line with the
		// 750-wide task table below.
		TableRenderer table = new TableRenderer(this.getItemList(), 0, canvas, new Point(50, 50));
		table.getColumns().addItem(this.createTaskActualCostColumn(187));
		table.getColumns().addItem(this.createTaskStartColumn(187));
		table.getColumns().addItem(this.createRemainingCostColumn(187));
		table.getColumns().addItem(this.createTaskCostVarianceColumn(187));

		table.getRows().addItem(this.getProject().getRootTask());
		table.render();
	}

	@Override
	protected void configure()
	{
		this.addSummaryTable();
		this.addTaskTable();
		this.addGanttTable();
		this.addLineChart();
	}

	private TextStyle createHeaderStyle2()
	{
		TextStyle style = super.getCaptionStyle();
		style.setSizeInPoints(26);
		style.setColorValue(Color.getTextColor().copy());
		return style;
	}

	// Sums the root task values day by day until the month changes or the finish date is reached;
	// the advanced date is handed back through day[0].
	private double sumDurations(DateTimeValue[] day)
	{
		double total = 0;
		int month = day[0].getMonth();
		// The one-element array hands the advanced day back to the caller. Starting on 30 January,
		// it sums 30 and 31 January, leaves day[0] at 1 February and returns. Reaching the finish
		// date exactly stops the loop before that day is summed.
		while (day[0].getMonth() == month)
		{
			total += this.getProject().getRootTask().sumWorkAt(day[0].getDate(), (byte) 81).getTotalHours();
			day[0].addDays(1.0).copyTo(day[0]);
			if (DateTimeValue.areEqual(day[0], this.getProject().getDateValue(Prj.FINISH_DATE)))
			{
				break;
			}
		}
		return total;
	}

	private ChartSeriesBase[] buildSeries()
	{
		BarRenderer actualSeries = new BarRenderer();
		actualSeries.setLabel(StringDecoder.decode(new byte[]{}));
		LinkArrowRenderer plannedSeries = new LinkArrowRenderer();
		plannedSeries.setLabel(StringDecoder.decode(new byte[]{}));
		plannedSeries.getGridline().setColorValue(Color.getSeriesColor().copy());
		plannedSeries.setEnabled(true);
		int counter = 0;
		// The loop advances a month at a time through sumDurations. width holds the current
		// quarter's hours and is reset after each emitted point, while cumulativeCost is never
		// reset and so keeps a running total.
		DateTimeValue day = this.getProject().getDateValue(Prj.START_DATE).getDate();
		int quarter = this.toQuarter(day.getMonth());
		double width = 0;
		double cumulativeCost = 0;
		for (; DateTimeValue.lessThan(day, this.getProject().getDateValue(Prj.FINISH_DATE)); )
		{
			DateTimeValue[] dayRef = { day };
			double duration = this.sumDurations(dayRef);
			width += duration;
			dayRef[0].copyTo(day);
			cumulativeCost += duration;
			// A point is emitted once the day moves into a new quarter. From 10 February to 15
			// April, February and March go into point 1 when the day reaches 1 April, and April
			// goes into point 2 after the loop.
			if (this.toQuarter(day.getMonth()) != quarter)
			{
				quarter = this.toQuarter(day.getMonth());
				counter = counter + 1;
				actualSeries.getItems().addItem(new PairedValue(counter, width));
				plannedSeries.getItems().addItem(new PairedValue(counter, cumulativeCost));
				width = 0;
			}

		}
		// Emits the last, partial quarter; it is skipped when that quarter summed to zero hours.
		if (width > 0)
		{
			counter = counter + 1;
			actualSeries.getItems().addItem(new PairedValue(counter, width));
			plannedSeries.getItems().addItem(new PairedValue(counter, cumulativeCost));
		}

		return new ChartSeriesBase[] { actualSeries, plannedSeries };
	}

	private int toQuarter(int month)
	{
		// month / 3 rounded up: months 1-3 give 1, 4-6 give 2, and 12 gives 4.
		return (int)MathHelper.ceiling((double)(month / 3.0F));
	}

	private String quarterLabel(int quarter)
	{
		return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(quarter, CultureInfo.getCurrentCulture())});
	}

	private ItemList<String> buildQuarterLabels()
	{
		ItemList<String> collection = new ItemList<String>();
		DateTimeValue day = this.getProject().getDateValue(Prj.START_DATE).getDate();
		// Moving to the first of the month makes each addMonths step land on a month start.
		day = new DateTimeValue(day.getYear(), day.getMonth(), 1);
		collection.addItem(this.quarterLabel(this.toQuarter(day.getMonth())));

		// The next month start is checked against the finish date before stepping, and a label is
		// added only for months 1, 4, 7 and 10. From 10 February to 15 April this gives labels for
		// quarters 1 and 2, the same count as buildSeries' points.
		for (; DateTimeValue.lessThan(day.addMonths(1), this.getProject().getDateValue(Prj.FINISH_DATE)); )
		{
			day.addMonths(1).copyTo(day);
			if (day.getMonth() % 3 == 1)
			{
				collection.addItem(this.quarterLabel(this.toQuarter(day.getMonth())));
			}

		}
		return collection;
	}

	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle style = super.createTitleStyle();
		style.setSizeInPoints(12);
		style.setColorValue(Color.getTextColor().copy());
		return style;
	}

	@Override
	protected LabelBlock createHeader()
	{
		// The date range text sits at (50, 30), just above the summary table at y 50.
		return new LabelBlock(this.getDateRangeText(), new Point(50, 30));
	}
}
