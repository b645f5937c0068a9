package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Converter;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.RectangleF;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

/**
 Generates the project overview report.

*/
class ProjectOverview extends TaskReportBase
{
	/** 
	 Initializes a new instance of the <see cref="ProjectOverview"/> class.
	 
	 @param project The project the object represents
	*/
	public ProjectOverview(Project project, TextRenderer renderer)
	{
		super(project, renderer);
		setTitle(project.formatCurrencySymbol());
		setFilteredTasks(selectTasks());
	}
	
	@Override 
	protected void copyItems()
	{
		buildCostChart();
	}
	
	/** 
	 Creates the cost chart.
	*/
	private void buildCostChart()
	{
		ChartSeries chart = new ChartSeries(getRenderer(), new RectangleF(390, 70, 430, 270));
		chart.setCaption(new LabelBlock(ResourceDecoder.decode(new byte[]{})));
		chart.getDescription().setText(ResourceDecoder.decode(new byte[]{}));
		chart.getLegend().setVisible(true);
		chart.setCategoryLabels(new LongScaleLabels(ComparableRange.<Long>emptyOf(Long.class).copy(), 1));
		chart.getCategoryAxis().setLabels(collectTaskNames());
		chart.getCategoryAxis().setRange(new ComparableRange<Long>(0L, (long) chart.getCategoryAxis().getLabels().size()));
		chart.getSeries().addItem(buildCostSeries());
		chart.getSeries().addItem(buildBaselineSeries());
		chart.setValueLabels(new NumericScaleLabels(buildCostRange().copy(), 0));
		chart.getValueAxis().updateRange();
		if (chart.getValueAxis().getRange().isEmpty())
		{
			chart.getValueAxis().setRange(new ComparableRange<Double>(0d, 1000d));
			chart.getValueAxis().setMajorUnit(200d);
		}
		
		chart.getValueAxis().setNumberFormat(getNumberFormat());
		new CellUpdater(getItemList(), 0, chart).apply();
	}
	
	/** 
	 Creates the task table.
	*/
	private void buildTaskSheet()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setCaption(new LabelBlock(ResourceDecoder.decode(new byte[]{})));
		canvas.getBorderStyle().setText(ResourceDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 320));
		table.setColumns(new List<ViewColumn>());
		table.getColumns().addItem(createTaskNameColumn(100));
		table.getColumns().addItem(createTaskActualCostColumn(70));
		table.getColumns().addItem(createRemainingCostColumn(70));
		table.getColumns().addItem(createBaselineColumn(70));
		table.getColumns().addItem(createTaskCostColumn(70));
		table.getColumns().addItem(createTaskCostVarianceColumn(70));
		table.setRows(getFilteredTasks().<Object>convertAll(new Converter<Task, Object>()
				{
					@Override
					public Object convert(Task task)
					{
						return task;
					}
				}));
		table.render();
	}
	
	/** 
	 Creates the name table.
	*/
	private void buildNameTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createSummaryStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 90));
		table.setColumns(new List<ViewColumn>());
		table.getColumns().addItem(createTaskCostColumn(300));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Creates the work table.
	*/
	private void buildWorkTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createHeaderStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 230));
		table.setColumns(new List<ViewColumn>());
		table.getColumns().addItem(createPercentCompleteColumn(200));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Creates the status table.
	*/
	private void buildStatusTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.setOptions(createSummaryStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new PointF(50, 160));
		table.setColumns(new List<ViewColumn>());
		table.getColumns().addItem(createRemainingCostColumn(300));
		table.getRows().addItem(getProject().getRootTask());
		table.render();
	}
	
	/** 
	 Completes the configuration of the overview sheet.
	*/
	@Override 
	protected void configure()
	{
		buildNameTable();
		buildStatusTable();
		buildWorkTable();
		buildTaskSheet();
	}
	
	/** 
	 Creates the series with all bars for the baseline costs.
	*/
	private BarSeriesBase buildBaselineSeries()
	{
		TaskLinkRenderer series = new TaskLinkRenderer();
		series.setVisible(true);
		series.setName(ResourceDecoder.decode(new byte[]{}));
		series.getGridline().setColor(Color.getBaselineColor().getBrush());
		int index = 0;
		
		Iterator iterator = selectTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				Baseline baseline = CommonUtils.<TaskBaseline>findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double value = BitOps.toDouble(baseline != null ? baseline.copyCostValue() : BitOps.convert(Integer.valueOf(0), 9), 15);
				series.getPoints().addItem(new OffsetLabel(++index, value));
			}
		}
		finally
		{
			if (BitOps.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		
		return series;
	}
	
	/** 
	 Creates the value range for the series.
	 
	 @return The value range.
	*/
	private ComparableRange<Double> buildCostRange()
	{
		Money upper = Money.fromInt(0).copy();
		
		for (Task task : getActiveTasks())
		{
			if (Money.isGreater(task.<Money>getValue(Money.class, Tsk.COST.Clone()), upper))
			{
				task.<Money>getValue(Money.class, Tsk.COST.Clone()).copyTo(upper);
			}
		}
		
		return new ComparableRange<Double>(0d, Money.toDouble(upper));
	}
	
	/** 
	 Creates the series with all task bars.
	*/
	private BarSeriesBase buildCostSeries()
	{
		ColumnChartLayout layout = new ColumnChartLayout();
		layout.setLabel(ResourceDecoder.decode(new byte[]{}));
		layout.setSecondaryLabel(ResourceDecoder.decode(new byte[]{}));
		layout.getSecondaryStyle().setColor(Color.getSecondaryColor().getBrush());
		layout.getStyle().setColor(Color.getPrimaryColor().getBrush());
		int index = 0;
		
		for (Task task : getActiveTasks())
		{
			layout.getPoints().addItem(new OffsetLabel(++index, BitOps.toDouble(task.<Money>getValue(Money.class, Tsk.ACTUAL_COST.Clone()), 15)));
			layout.getItems3().addItem(new OffsetLabel(index, BitOps.toDouble(task.<Money>getValue(Money.class, Tsk.REMAINING_COST.Clone()), 15)));
		}
		
		return layout;
	}
	
	/** 
	 Selects all task names.
	 
	 @return The list of all task names.
	*/
	private List<String> collectTaskNames()
	{
		List<String> list = new List<String>();
		
		for (Task task : getActiveTasks())
		{
			String name = task.getText(Tsk.NAME);
			if (name == null)
			{
				name = StringHelper.EMPTY;
			}
			
			list.addItem(name);
		}
		
		return list;
	}
	
	/** 
	 Creates the header block.
	 
	 @return A formatted header.
	*/
	@Override 
	protected LabelBlock createHeader()
	{
		LabelBlock header = new LabelBlock(ResourceDecoder.decode(new byte[]{}), new PointF(50, 50));
		header.setText(StringHelper.format(ResourceDecoder.decode(new byte[]{}), new Object[]
		{
			getProject().getDateProperty(Prj.START_DATE).toString(ResourceDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
			getProject().getDateProperty(Prj.FINISH_DATE).toString(ResourceDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())
		}));
		return header;
	}
}
