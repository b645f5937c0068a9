package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.RandomSource;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

class OverallocationChartView extends ProjectReportView2 {
	public OverallocationChartView(Project project, BarRenderer2 renderer) {
		super(project, renderer);
		overallocatedResources = new ItemList<Resource>();
		for (Resource resource : getActiveResources()) {
			if (resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue()) {
				overallocatedResources.addItem(resource);
			}
		}
	}

	@Override
	protected void copyItems() {
		buildResourceSummaryChart();
		if (overallocatedResources.size() > 0) {
			buildOverallocationChart();
		}
	}

	private void buildOverallocationChart() {
		AxisGridRenderer grid = new AxisGridRenderer(getHost(), new RectangleF(50.0F, 120.0F, 750.0F, 300.0F));
		grid.setStyle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		grid.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
		grid.getFormat().getTextStyle().setColor(Color.toColor(Color.getWhite()));
		grid.getFormat().setVisible(true);
		grid.setSpacing((overallocatedResources.size() < 7 ? overallocatedResources.size() : 7));
		final TimelineLabelRenderer labelRenderer = new TimelineLabelRenderer(collectAssignmentDates().normalized(), 1);
		grid.setItems(labelRenderer);
		grid.drawBorder().setLabels(buildDateLabels(labelRenderer.getScale().getRange()));
		grid.setOrdinal(90);

		for (Resource resource : overallocatedResources) {
			grid.rows().addItem(buildResourceRow(resource, labelRenderer.getScale().getRange()));
		}

		grid.setValueAxis(new ScaleLabelAxis(Range.rangeOf(grid.rows()).normalized(), 0));
		int max = (int) grid.renderSeries().getRange().getMax().doubleValue();
		if (max % 2 == 1) {
			max++;
		}

		grid.renderSeries().setRange(new Range<Double>(0.0, (double) max));
		grid.renderSeries().setWeight(2.0);
		grid.renderSeries().setTitle(StringDecoder.decode(new byte[]{}));
		new LabelUpdater(getItems(), 1, grid).apply();
	}

	@Override
	protected void buildBody() {
	}

	private void buildResourceSummaryChart() {
		AxisGridRenderer grid = new AxisGridRenderer(getHost(), new RectangleF(50.0F, 120.0F, 750.0F, 300.0F));
		grid.setStyle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		grid.getStyle().setTitle(StringDecoder.decode(new byte[]{}));
		grid.getFormat().getTextStyle().setColor(Color.toColor(Color.getWhite()));
		grid.getFormat().setVisible(true);
		grid.setCategoryAxis(new RangeAxisLabels(new Range<Long>(0L, (long) overallocatedResources.size()), 1));
		grid.drawBorder().setLabels(overallocatedResources.convertAll(new Converter<Resource, String>() {
			@Override
			public String convert(Resource t) {
				return t.getTypedAttribute(String.class, Rsc.NAME.Clone());
			}
		}));

		grid.setValueAxis(new ScaleLabelAxis(collectWorkValues().normalized(), 0));
		grid.renderSeries().computeNiceRange();
		grid.rows().addItem(buildWorkTimeline());
		new LabelUpdater(getItems(), 0, grid).apply();
	}

	// Uses the fixed palette first, then random colors.
	private Color nextColor() {
		return colorIndex < palette.length ? palette[colorIndex++]
				: Color.fromRgb(rng.next(), rng.next(255), rng.next(255));
	}

	private GridlineRenderer buildResourceRow(Resource resource, Range<DateTimeValue> values) {
		Gridline gridStyle = new Gridline();
		gridStyle.setNativeColor(Color.toColor(nextColor()));
		GridlineRenderer row = new GridlineRenderer();
		row.setName(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
		row.setGridline(gridStyle);
		final ValueAccumulator dailyWork = ValueAccumulator
				.fromMinutes(getProject().get(Prj.MINUTES_PER_DAY.Clone()).intValue()
						* resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue())
				.copy();
		DateTimeValue min = values.getMin().copy();
		final DateTimeValue max = values.getMax().copy();
		DateTimeValue date = getProject().getDateValue(Prj.START_DATE).copy();
		// Start at the later of the project start and the range start.
		if (DateTimeValue.lessThan(date, min)) {
			min.copyTo(date);
		}

		int index = 0;
		while (DateTimeValue.lessThan(date, max)) {
			ValueAccumulator work = ValueAccumulator
					.divide(ResourceWorkCalculator.getWorkOnDate(resource, date.copy()).copy(), dailyWork)
					.copy();
			if (ValueAccumulator.lessThan(work, ValueAccumulator.ZERO)) {
				ValueAccumulator.ZERO.copyTo(work);
			}

			++index;
			row.getValues().addItem(new ScaledValue(index, MathHelper.toInt(work.copy())));
			date.addDays(1.0).copyTo(date);
		}

		return row;
	}

	private ItemList<String> buildDateLabels(Range<DateTimeValue> values) {
		ItemList<String> labels = new ItemList<String>();
		DateTimeValue date = getProject().getDateValue(Prj.START_DATE).copy();
		DateTimeValue min = values.getMin().copy();
		if (DateTimeValue.lessThan(date, min)) {
			min.copyTo(date);
		}

		DateTimeValue max = values.getMax().copy();

		while (DateTimeValue.lessThan(date, max)) {
			labels.addItem(date.toString(StringDecoder.decode(new byte[]{})));
			date.addDays(1.0).copyTo(date);
		}

		return labels;
	}

	private Range<DateTimeValue> collectAssignmentDates() {
		ItemList<DateTimeValue> dates = new ItemList<DateTimeValue>();

		for (Resource resource : overallocatedResources) {
			for (ResourceAssignment assignment : resource.getAssignments()) {
				dates.addItem(assignment.get(DateTimeValue.class, Asn.START.Clone()).copyValue());
				dates.addItem(assignment.get(DateTimeValue.class, Asn.FINISH.Clone()).copyValue());
			}
		}

		return Range.rangeOf(dates, new Range.ValueExtractor() {
			public DateTimeValue cast(Object item) {
				return (DateTimeValue) item;
			}

			@Override
			public Comparable extract(Object item) {
				return cast(item);
			}
		}, DateTimeValue.class);
	}

	private Range<Double> collectWorkValues() {
		return Range.rangeOf(
				overallocatedResources.convertAll(new Converter<Resource, Object>() {
					@Override
					public Object convert(Resource t) {
						return t;
					}
				}),
				new Range.ValueExtractor() {
					public Double cast(Object item) {
						return ((Resource) item).getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().copy();
					}

					@Override
					public Comparable extract(Object item) {
						return cast(item);
					}
				}, Double.class);
	}

	@Override
	protected TextStyle createTitleStyle() {
		TextStyle style = super.createTitleStyle();
		style.setColor(Color.toColor(Color.getWhite()));
		return style;
	}

	@Override
	protected DiagramShape createSettings() {
		return new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50.0F, 50.0F));
	}

	private TaskBarRenderer buildWorkTimeline() {
		TaskBarRenderer result = new TaskBarRenderer();
		result.setLabel(StringDecoder.decode(new byte[]{}));
		result.setSecondaryLabel(StringDecoder.decode(new byte[]{}));
		result.getBarStyle2().setColor(Color.toColor(Color.getWhite()));
		int index = 0;

		for (Resource resource : overallocatedResources) {
			result.getPrimaryValues().addItem(
					new ScaledValue(++index,
							MathHelper.roundToInt(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().copy())));
			result.getItems2().addItem(
					new ScaledValue(index,
							MathHelper.roundToInt(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().copy())));
		}

		return result;
	}

	private int colorIndex;
	private final Color[] palette = new Color[] { Color.getRed(), Color.getWhite(), Color.getBlue(), Color.getGreen(),
			Color.getYellow(), Color.getOrange(), Color.getPurple() };
	private final ItemList<Resource> overallocatedResources;
	private final RandomSource rng = new RandomSource((int) DateTimeValue.now().ticks());
}
