/*
 * Builds the shared parts of project report views: a page header, chart styles, daily work series,
 * and columns that turn one task or resource into cell text. Subclasses supply the layout, content
 * and item snapshot. Each refresh runs buildHeader, then setupContent, then snapshotItems, then
 * the parent refresh, so a layout from createLayout must exist before content is set up. Many
 * column converters use the view title as a format pattern, so setTitle should run before cells
 * are rendered. The status date, layout, header style and the filtered task and resource lists are
 * per-view state that these steps share.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Abstract base for the report views. A subclass must implement createLayout, setupContent and
 * snapshotItems. It may also override createTitleStyle, createSubtitleStyle and getDisplayedTasks
 * to change the header fonts and which tasks are shown.
 */
abstract class ProjectViewBase extends AbstractItemView<ViewRowRecorder>
{
	private ItemList<Task> tasks;
	/**
	 * Seeds the filtered task list from the PageSizes entry and takes the project's status date
	 * through copy(), so the view keeps its own date value.
	 */
	protected ProjectViewBase(Project project, BarRenderer2 model)
	{
		super(project, model);
		setFilteredTasks(PageSizes.getPageSize(6).getItems());
		setStatusDate(project.getValue(Prj.STATUS_DATE).copy());
		// fall back to the current date when the project has no status date
		if (DateTimeValue.areEqual(getStatusDate(), DateTimeValue.MIN_VALUE))
		{
			setStatusDate(DateTimeValue.now().copy());
		}
	}
	private TaskBoxStyle layout;
	private TextStyle headerStyle;
	private ItemList<Task> filteredTasks;
	private ItemList<Resource> filteredResources;
	/**
	 * Third step of refresh, called after the header and content are built and before the parent
	 * refresh runs.
	 */
	protected abstract void snapshotItems();
	@Override
	protected final void refresh(boolean active)
	{
		buildHeader();
		setupContent();
		snapshotItems();
		super.refresh(active);
	}
	private DateTimeValue statusDate = new DateTimeValue();

	/**
	 * Second step of refresh. It runs after buildHeader, so getLayout and getHeaderStyle are
	 * already set when it is called.
	 */
	protected abstract void setupContent();
	/**
	 * Creates the header on row 0. It asks the subclass for a fresh layout and style on every
	 * call, then registers the label text and, if present, the title text.
	 */
	protected final void buildHeader()
	{
		// Row 0 must exist because every register call below writes to getItems().get(0). On the
		// first refresh the list is empty, so a recorder is created from the current stream
		// snapshot.
		if (getItems().size() == 0)
			getItems().addItem(new ViewRowRecorder(getModel(), getStream().snapshot()));
		setLayout(createLayout());
		if (getLayout() == null)
		{
			// A subclass whose createLayout returns null stops the refresh here, before any text
			// is registered.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		setHeaderStyle(createTitleStyle());
		// The label is drawn at the layout's own location and size, using the title style just
		// stored in headerStyle.
		getItems().get(0).register(getModel().createText(getLayout().getLocation().toDateTime(), getLayout().getSize().copy(), getLayout().getLabel(), getHeaderStyle(), 0));
		// the title goes on a second line, 5 points below the label
		if (!StringUtil.isNullOrEmpty(getLayout().getTitle()))
		{
			// For example, with location (10, 20) and a box height of 30, the title is placed at
			// (10, 55). It reuses the label's box size and uses the subtitle style.
			getItems().get(0).register(getModel().createText(new Point(getLayout().getLocation().getX(), getLayout().getLocation().getY() + getLayout().getSize().getHeight() + (float)5), getLayout().getSize().copy(), getLayout().getTitle(), createSubtitleStyle(), 0));
		}
	}
	protected final ItemList<Task> getTasks()
	{
		return tasks;
	}
	protected final void setTasks(ItemList<Task> value)
	{
		tasks = value;
	}

	/**
	 * Builds a hidden chart style with labels off and 10- and 22-point text in the text color.
	 * Both the fill and secondary pattern are white.
	 */
	protected final ChartStyles createHeaderFormat()
	{
		ChartStyles style = new ChartStyles();
		style.setVisible(false);
		style.setShowLabels(false);
		style.setMiddleTextStyle(new TextStyle(TextStyle.createFont(10, 0)));
		style.getMiddleTextStyle().setFontColor(Colors.getTextColor().toBrush());
		style.setFillPattern(Color.WHITE);
		style.setUpperTextStyle(new TextStyle(TextStyle.createFont(22, 0)));
		style.getUpperTextStyle().setFontColor(Colors.getTextColor().toBrush());
		// The secondary pattern is set from the fill that was just assigned, so the two always
		// match in this style.
		style.setSecondaryPattern(style.getFillPattern());
		return style;
	}
	private String title;
	protected final String getTitle()
	{
		return title;
	}
	protected final void setTitle(String value)
	{
		title = value;
	}

	/**
	 * Same layout as the header format, but on a gray fill. It adds a 14-point label style in the
	 * header color, and the lower text style shares that same TextStyle object.
	 */
	protected final ChartStyles createFooterFormat()
	{
		ChartStyles style = new ChartStyles();
		style.setVisible(false);
		style.setLabelTextStyle(new TextStyle(TextStyle.createFont(14, 0)));
		style.getLabelTextStyle().setFontColor(Colors.getHeaderColor().toBrush());
		// The lower style is the same instance as the label style, so a later font change to one
		// also shows in the other.
		style.setLowerTextStyle(style.getLabelTextStyle());
		style.setShowLabels(false);
		style.setMiddleTextStyle(new TextStyle(TextStyle.createFont(10, 0)));
		style.getMiddleTextStyle().setFontColor(Colors.getTextColor().toBrush());
		style.setFillPattern(Color.GRAY);
		style.setUpperTextStyle(new TextStyle(TextStyle.createFont(22, 0)));
		style.getUpperTextStyle().setFontColor(Colors.getTextColor().toBrush());
		style.setSecondaryPattern(style.getFillPattern());
		return style;
	}

	/**
	 * Produces one label per calendar day with both ends included, formatted with the current
	 * culture. For example, Mon to Wed gives three labels, and a range whose min is after its max
	 * gives an empty list.
	 */
	protected final ItemList<String> formatDateRange(Range<com.aspose.tasks.private_.runtime.DateTimeValue> range, String dateFormat)
	{
		ItemList<String> labels = new ItemList<String>();
		DateTimeValue start = range.getMin().copy();
		DateTimeValue finish = range.getMax().copy();
		// Each pass adds one day and writes the result back into start. Because start and finish
		// are copies, the caller's range is not advanced.
		for (; DateTimeValue.lessOrEqual(start, finish); start.addDays(1).setTo(start))
		{
			labels.addItem(start.format(dateFormat, CultureInfo.getCurrentCulture()));
		}
		return labels;
	}

	/**
	 * Formats the range with the default date pattern. The range is passed as a copy.
	 */
	protected final ItemList<String> formatDateRangeDefault(Range<DateTimeValue> range)
	{
		return formatDateRange(range.copy(), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Style for the chart body: muted label text, footer-colored lower text, and a gridline in the
	 * subtitle color with pattern 1.
	 */
	protected final ChartStyles createDefaultFormat()
	{
		ChartStyles style = new ChartStyles();
		style.setLabelTextStyle(new TextStyle());
		style.getLabelTextStyle().setFontColor(Colors.getMutedColor().toBrush());
		style.setLowerTextStyle(new TextStyle());
		style.getLowerTextStyle().setFontColor(Colors.getFooterColor().toBrush());
		Gridline gridline = new Gridline();
		gridline.setColor(Colors.getSubtitleColor().toBrush());
		gridline.setPattern(1);
		style.setGridline(gridline);
		return style;
	}
	@Override
	protected long getRowHeight()
	{
		return -9223372036854775744L;
	}
	/**
	 * Each count request runs a full active refresh first, so the returned size reflects rows
	 * rebuilt from current project data. Calling it repeatedly repeats that work.
	 */
	@Override
	public int getCount()
	{
		refresh(true);
		return getItems().size();
	}

	/**
	 * Formats the project's start and finish dates with the current culture and places both, in
	 * that order, into one pattern string.
	 */
	protected final String getDateRangeText()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), getProject().getValue(Prj.START_DATE).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), getProject().getValue(Prj.FINISH_DATE).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
	}

	/**
	 * Builds one chart point per day from the range min up to, but not including, the max. Each y
	 * value is the running total of root-task work up to that day, converted to the unit of the
	 * root task's total work. For example, a range Mon to Wed gives points at x = 1 (Mon) and x =
	 * 2 (Tue).
	 */
	protected final GridlineRenderer buildWorkSeries(Range<DateTimeValue> dateRange)
	{
		Gridline gridline = new Gridline();
		gridline.setColor(Colors.getBarColor().toBrush());
		GridlineRenderer renderer = new GridlineRenderer();
		renderer.setGridline(gridline);
		renderer.setName(StringDecoder.decode(new byte[]{}));
		DateTimeValue current = dateRange.getMin().copy();
		DateTimeValue end = dateRange.getMax().copy();
		// workSum is never reset inside the loop, so the series is cumulative and does not
		// decrease unless a day's work is negative.
		ValueAccumulator workSum = ValueAccumulator.ZERO.getDefault();
		for (int x = 0; DateTimeValue.lessThan(current, end); current.addDays(1).setTo(current))
		{
			// Adds this day's work for the root task into the running total. The second argument
			// chooses which work figure is summed, and the non-negative series below passes a
			// different one.
			ValueAccumulator.add(workSum, getProject().getRootTask().sumWorkAt(current.copy(), (byte) 2)).applyTo(workSum);
			// The total is converted using the root task's Work duration, so all points share that
			// unit before becoming a double.
			double workHours = MathHelper.toDouble(ValueAccumulator.convert(((Duration)getProject().getRootTask().getValue(Duration.class, Tsk.WORK.Clone())).getValue(), workSum).getValue());
			// x is pre-incremented, so the first point has x = 1 rather than 0.
			renderer.getValues().addItem(new ScaledValue(++x, workHours));
		}
		return renderer;
	}

	/**
	 * Same daily cumulative loop as buildWorkSeries, with a different work figure and color, and
	 * every value below zero clamped to zero.
	 */
	protected final GridlineRenderer buildNonNegativeWorkSeries(Range<DateTimeValue> dateRange)
	{
		Gridline gridline = new Gridline();
		gridline.setColor(Colors.getMutedColor().toBrush());
		GridlineRenderer renderer = new GridlineRenderer();
		renderer.setGridline(gridline);
		renderer.setName(StringDecoder.decode(new byte[]{}));
		DateTimeValue current = dateRange.getMin().copy();
		DateTimeValue end = dateRange.getMax().copy();
		ValueAccumulator workSum = ValueAccumulator.ZERO.getDefault();
		for (int x = 0; DateTimeValue.lessThan(current, end); current.addDays(1).setTo(current))
		{
			ValueAccumulator.add(workSum, getProject().getRootTask().sumWorkAt(current.copy(), (byte) 81)).applyTo(workSum);
			double workHours = MathHelper.toDouble(ValueAccumulator.convert(((Duration)getProject().getRootTask().getValue(Duration.class, Tsk.WORK.Clone())).getValue(), workSum).getValue());
			// Only the plotted value is clamped; workSum keeps the negative total. For example, a
			// running total of -2 plots as 0, and a later +5 day plots 3, not 5.
			if (workHours < 0)
				workHours = 0.0;
			renderer.getValues().addItem(new ScaledValue(++x, workHours));
		}
		return renderer;
	}

	/**
	 * Resource columns pair a header string and width with a converter. The converter runs per
	 * resource when the cell text is needed, and reads the title at that point, not when the
	 * column is created.
	 */
	protected final ResourceViewColumn createResourceActualCostColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// The formatted actual cost is placed into the view title pattern, so the title
				// must hold a placeholder for the value to appear.
				return StringUtil.format(getTitle(), resource.getCost(CostValue.class, Rsc.ACTUAL_COST.Clone()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final ResourceViewColumn createResourceActualWorkColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// Uses the Duration's own toString, so units follow that type's formatting and not
				// the title pattern.
				return ((Duration)resource.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone())).toString();
			}
		});
	}

	protected final ResourceViewColumn createResourceBaselineCostColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				Baseline baseline = resource.getBaselines().getByNumber(0);
				// Only baseline number 0 counts. A resource without it shows a baseline cost of 0.
				double baselineCost = baseline != null ? TypeUtil.toDouble(baseline.getCostValue(), 15) : 0;
				return StringUtil.format(getTitle(), DoubleUtils.format(baselineCost, StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final ResourceViewColumn createResourceCostColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				return StringUtil.format(getTitle(), resource.getCost(CostValue.class, Rsc.COST.Clone()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final ResourceViewColumn createResourceCostVarianceColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				Baseline baseline = resource.getBaselines().getByNumber(0);
				// Variance is current cost minus baseline 0 cost. For example, cost 500 with
				// baseline 300 gives 200. With no baseline 0 the subtraction uses zero, so the
				// full cost of 500 is shown.
				CostValue baselineCost = baseline != null ? baseline.getCostValue() : TypeUtil.toDecimal(0, 9);
				return StringUtil.format(getTitle(), CostValue.subtract(resource.getCost(CostValue.class, Rsc.COST.Clone()), baselineCost.copy()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final ResourceViewColumn createResourceFinishColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// Uses the resource's finish date, formatted with the current culture.
				return resource.getValueOf(DateTimeValue.class, Rsc.FINISH.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
			}
		});
	}

	protected final ResourceViewColumn createResourceNameColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// Returns the raw name, with no title pattern applied.
				return resource.getValue(String.class, Rsc.NAME.Clone());
			}
		});
	}

	protected final ResourceViewColumn createResourceRemainingWorkColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				return ((Duration)resource.getValue(Duration.class, Rsc.REMAINING_WORK.Clone())).toString();
			}
		});
	}

	protected final ResourceViewColumn createResourceCalendarColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// The calendar object itself is passed to the title pattern, so its text comes
				// from the format call.
				return StringUtil.format(getTitle(), resource.getCalendar());
			}
		});
	}

	protected final ResourceViewColumn createResourceStartColumn(int width)
	{
		return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter()
		{
			@Override
			public String invoke(Resource resource)
			{
				// Uses the resource's start date, formatted the same way as the finish column.
				return resource.getValueOf(DateTimeValue.class, Rsc.START.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
			}
		});
	}

	/**
	 * Both accessors call copy() on the way in and out, so holders of the returned value do not
	 * share the field's instance.
	 */
	protected final DateTimeValue getStatusDate()
	{
		return statusDate.copy();
	}
	protected final void setStatusDate(DateTimeValue value)
	{
		statusDate = value.copy();
	}

	/**
	 * Earned-value columns read a Double field from the task and format it with a fixed number
	 * pattern before placing it into the title pattern.
	 */
	protected final GanttChartColumn createTaskAcwpColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return StringUtil.format(getTitle(), DoubleUtils.format(task.getValue(Double.class, Tsk.ACWP.Clone()), StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskActualCostColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Task actual cost comes through getCost as a CostValue and uses that type's own
				// formatting.
				return StringUtil.format(getTitle(), task.getCost(CostValue.class, Tsk.ACTUAL_COST.Clone()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskActualWorkColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return ((Duration)task.getValue(Duration.class, Tsk.ACTUAL_WORK.Clone())).toString();
			}
		});
	}

	protected final GanttChartColumn createTaskBcwpColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return StringUtil.format(getTitle(), DoubleUtils.format(task.getValue(Double.class, Tsk.BCWP.Clone()), StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskBcwsColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return StringUtil.format(getTitle(), DoubleUtils.format(task.getValue(Double.class, Tsk.BCWS.Clone()), StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	/**
	 * Uses the default header text for this column and passes any width through.
	 */
	protected final GanttChartColumn createDefaultTaskBaselineCostColumn(int width)
	{
		return createTaskBaselineCostColumn(StringDecoder.decode(new byte[]{}), width);
	}

	/**
	 * Takes an explicit header so callers can relabel the column. The cost lookup is the same
	 * whatever the header.
	 */
	protected final GanttChartColumn createTaskBaselineCostColumn(String title, int width)
	{
		return new GanttChartColumn(title, width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Finds the first task baseline whose number is 0. Other baselines are ignored,
				// and when there is no match the cell shows 0.
				TaskBaseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				double baselineCost = baseline != null ? TypeUtil.toDouble(baseline.getCostValue(), 15) : 0;
				return StringUtil.format(getTitle(), DoubleUtils.format(baselineCost, StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskCostColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return StringUtil.format(getTitle(), task.getCost(CostValue.class, Tsk.COST.Clone()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createDefaultTaskCostVarianceColumn(int width)
	{
		return createTaskCostVarianceColumn(StringDecoder.decode(new byte[]{}), width);
	}

	/**
	 * Task version of the resource variance. It shows cost minus baseline 0 cost, or the full cost
	 * when there is no baseline 0.
	 */
	protected final GanttChartColumn createTaskCostVarianceColumn(String title, int width)
	{
		return new GanttChartColumn(title, width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				TaskBaseline baseline = CollectionUtil.findFirstByCondition(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
				CostValue baselineCost = baseline != null ? baseline.getCostValue() : TypeUtil.toDecimal(0, 9);
				return StringUtil.format(getTitle(), CostValue.subtract(task.getCost(CostValue.class, Tsk.COST.Clone()), baselineCost.copy()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskFinishColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Formats the task finish date with the current culture on every render.
				return task.getValueOf(DateTimeValue.class, Tsk.FINISH.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
			}
		});
	}

	protected final GanttChartColumn createTaskFixedCostColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Fixed cost is read as a Double, not as a CostValue like the other cost columns,
				// so it goes through DoubleUtils.
				return StringUtil.format(getTitle(), DoubleUtils.format(task.getValue(Double.class, Tsk.FIXED_COST.Clone()), StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskNameColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return task.getValue(String.class, Tsk.NAME.Clone());
			}
		});
	}

	protected final GanttChartColumn createTaskPercentCompleteColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// The integer percent is formatted for the current culture and a fixed suffix
				// string is appended after it.
				return StringUtil.concat(new String[]
								{
										IntParser.format(task.getValue(Integer.class, Tsk.PERCENT_COMPLETE.Clone()), CultureInfo.getCurrentCulture()),
										StringDecoder.decode(new byte[]{})
								});
			}
		});
	}

	protected final GanttChartColumn createTaskPercentWorkCompleteColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Same construction as percent complete, but reads the work-based percentage.
				return StringUtil.concat(new String[]
								{
										IntParser.format(task.getValue(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()), CultureInfo.getCurrentCulture()),
										StringDecoder.decode(new byte[]{})
								});
			}
		});
	}

	protected final GanttChartColumn createTaskRemainingCostColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return StringUtil.format(getTitle(), task.getCost(CostValue.class, Tsk.REMAINING_COST.Clone()).format(StringDecoder.decode(new byte[]{}) ));
			}
		});
	}

	protected final GanttChartColumn createTaskRemainingWorkColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Shows remaining work through Duration's own toString.
				return ((Duration)task.getValue(Duration.class, Tsk.REMAINING_WORK.Clone())).toString();
			}
		});
	}

	protected final GanttChartColumn createTaskResourceNamesColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				// Collects resource names from the task's assignments in assignment order.
				ItemList<String> names = new ItemList<String>();
				// each resource is listed once, even with several assignments
				ItemList<Resource> checked = new ItemList<Resource>();
				Iterator iterator = task.getAssignments().iterator();
				try
				{
					while (iterator.hasNext())
					{
						ResourceAssignment rsc = (ResourceAssignment) iterator.next();
						// Assignments without a resource are skipped. A resource seen before is
						// also skipped, so two assignments to the same resource give one name.
						if (rsc.getResource() == null || checked.containsItem(rsc.getResource()))
							continue;
						names.addItem(rsc.getResource().getValue(String.class, Rsc.NAME.Clone()));
						checked.addItem(rsc.getResource());
					}
				}
				finally
				{
					// The iterator is released in finally, so it is disposed even when reading a
					// name throws.
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				// An empty assignment list gives an empty array, so the join produces an empty
				// cell.
				return StringUtil.join(StringDecoder.decode(new byte[]{}), names.toArray(new String[]{}));
			}
		});
	}

	protected final GanttChartColumn createTaskStartColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return task.getValueOf(DateTimeValue.class, Tsk.START.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
			}
		});
	}

	protected final GanttChartColumn createTaskWorkColumn(int width)
	{
		return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				return ((Duration)task.getValue(Duration.class, Tsk.WORK.Clone())).toString();
			}
		});
	}

	/**
	 * Default task table of six columns: name, start, finish, percent complete, remaining work and
	 * resource names. The widths add up to 700.
	 */
	protected final ItemList<ViewColumn> createDefaultColumns()
	{
		ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
		columns.addItem(createTaskNameColumn(150));
		columns.addItem(createTaskStartColumn(100));
		columns.addItem(createTaskFinishColumn(100));
		columns.addItem(createTaskPercentCompleteColumn(100));
		columns.addItem(createTaskRemainingWorkColumn(100));
		columns.addItem(createTaskResourceNamesColumn(150));
		return columns;
	}

	protected final TaskBoxStyle getLayout()
	{
		return layout;
	}
	protected final void setLayout(TaskBoxStyle value)
	{
		layout = value;
	}

	/**
	 * Overridable style for the title line in buildHeader: 14-point text in the subtitle color.
	 */
	protected TextStyle createSubtitleStyle()
	{
		TextStyle style = new TextStyle(TextStyle.createFont(14, 0));
		style.setFontColor(Colors.getSubtitleColor().toBrush());
		return style;
	}
	protected final TextStyle getHeaderStyle()
	{
		return headerStyle;
	}
	protected final void setHeaderStyle(TextStyle value)
	{
		headerStyle = value;
	}

	/**
	 * Overridable style used for the header label. buildHeader stores it in headerStyle on each
	 * refresh.
	 */
	protected TextStyle createTitleStyle()
	{
		TextStyle style = new TextStyle(TextStyle.createFont(24, 1));
		style.setFontColor(Colors.getTitleColor().toBrush());
		return style;
	}

	/**
	 * Called on every buildHeader. Returning null makes the refresh throw
	 * InvalidOperationException.
	 */
	protected abstract TaskBoxStyle createLayout();
	/**
	 * Looks only at the root task's direct children, not deeper levels. It keeps a task when its
	 * null flag is false and its active flag is true, and returns a new list on each call.
	 */
	protected final ItemList<Task> getActiveTasks()
	{
		ItemList<Task> _activeTasks = new ItemList<Task>();
		Iterator iterator = getProject().getRootTask().getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				if (!task.getValue(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && task.getValue(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
					_activeTasks.addItem(task);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return _activeTasks;
	}
	protected final void setFilteredTasks(ItemList<Task> value)
	{
		filteredTasks = value;
	}
	protected final ItemList<Task> getFilteredTasks()
	{
		return filteredTasks;
	}

	/**
	 * Walks all project resources and returns a new list of the kept ones. The iterator is
	 * disposed in finally, as in the task walk.
	 */
	protected final ItemList<Resource> getActiveResources()
	{
		ItemList<Resource> _activeResources = new ItemList<Resource>();
		Iterator iterator = getProject().getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource rsc = (Resource) iterator.next();
				// skip the unnamed resource with UID 0 and ID 0
				if (rsc.getValue(Integer.class, Rsc.UID.Clone()).intValue() == 0 && rsc.getValue(Integer.class, Rsc.ID.Clone()).intValue() == 0 && rsc.getValue(String.class, Rsc.NAME.Clone()) == null)
					continue;
				// only resources of type 1 that are not null are kept
				if (rsc.getValue(Integer.class, Rsc.TYPE.Clone()).intValue() != 1 || rsc.getValue(NullableBool.class, Rsc.IS_NULL.Clone()).getValue())
					continue;
				_activeResources.addItem(rsc);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return _activeResources;
	}
	protected final void setFilteredResources(ItemList<Resource> value)
	{
		filteredResources = value;
	}
	protected final ItemList<Resource> getFilteredResources()
	{
		return filteredResources;
	}

	/**
	 * Overridable choice of tasks to display. By default it is the active direct children of the
	 * root task.
	 */
	protected ItemList<Task> getDisplayedTasks()
	{
		return getActiveTasks();
	}

}
