package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class BaselineChartBuilder extends ProjectViewBase
{
	private final com.aspose.tasks.private_.collections.ItemList<Task> baselineTasks = findBaselineTasks();

	public BaselineChartBuilder(Project project, BarRenderer2 taskTable)
	{
		super(project, taskTable);
	}

	@Override
	protected void snapshotItems()
	{
		buildChart();
	}

	private void buildChart()
	{
		AxisGridSettings gridSettings = new AxisGridSettings();
		gridSettings.setVisible(true);
		AxisGridRenderer axis = new AxisGridRenderer(getModel(), new com.aspose.tasks.RectangleF(50.0F, 60.0F, 500.0F, 250.0F));
		axis.setGridSettings(gridSettings);
		Range range = new Range<DateTimeValue>
			(DateTimeValue.class, getProject().getDateValue(Prj.START_DATE).copy(), getProject().getDateValue(Prj.FINISH_DATE).copy());
		TimelineLabelRenderer labelConverter = new TimelineLabelRenderer(range.copy(), 1);
		axis.setLabelRenderer(labelConverter);
		axis.drawBorder().setTitle(formatDateRangeDefault(range.copy()));
		axis.setCategorySpacing(90);
		// value axis runs from zero up to the project's total work
		axis.setValueAxis(new ScaleLabelAxis(new Range<Double>(Double.class, 0d,
			MathHelper.round(((Duration)getProject().getRootTask()
			.getTypedAttribute(Duration.class, Tsk.WORK.Clone())).getTimeSpan().getTotalHours())), 0));
		axis.getCategoryAxis().initialize();

		axis.getCategoryAxis().setRange(StringDecoder.decode(new byte[]{}));
		axis.getLabelSource().addItem(createStartLabel(labelConverter.getRange().copy()));
		axis.getLabelSource().addItem(createFinishLabel(labelConverter.getRange().copy()));

		LabelUpdater manager = new LabelUpdater(getItems(), 0, axis);
		manager.update();
	}

	private void buildTaskTable()
	{
		GanttRowLayout table = new GanttRowLayout(getModel());
		table.setScrollState(new TaskBoxStyle(null));
		table.getCanvas().setTitle(StringDecoder.decode(new byte[]{}));
		table.setLayoutSettings(getStyle());
		TableLayout tl = new TableLayout(getItems(), 0, table, new com.aspose.tasks.private_.drawing.Point
			(50.0F, 350.0F));
		tl.setColumns(createDefaultColumns());
		tl.setRows(baselineTasks.convertAll(new Converter<Task, Object>()
		{
			@Override
			public Object convert(Task item)
			{
				return item;
			}
		}));
		tl.layout();
	}

	@Override
	protected void setupContent()
	{
		buildTaskTable();
	}

	// active tasks whose first baseline finishes no later than the task itself
	private com.aspose.tasks.private_.collections.ItemList<Task> findBaselineTasks()
	{
		com.aspose.tasks.private_.collections.ItemList<Task> bl = new com.aspose.tasks.private_.collections.ItemList<Task>();
		Iterator iterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task)iterator.next();
				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
				{
					continue;
				}
				if (!task.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
				{
					continue;
				}
				TaskBaseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				if (baseline == null)
				{
					continue;
				}
				if (!DateTimeValue.lessOrEqual(baseline.copyFinish().copy(),
					task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy()))
				{
					continue;
				}
				bl.addItem(task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return bl;
	}

	@Override
	protected TextStyle createTitleStyle()
	{
		TextStyle style = super.createTitleStyle();
		style.setFontColor(com.aspose.tasks.private_.drawing.ColorTable.getTitleColor().copy());
		return style;
	}

	@Override
	protected TaskBoxStyle createLayout()
	{
		return new TaskBoxStyle(StringDecoder.decode(new byte[]{}),
			new com.aspose.tasks.private_.drawing.Point(50.0F, 30.0F));
	}
}
