/*
 * Builds a report of up to two bar charts for the project's active resources whose OVERALLOCATED
 * flag is set, chosen once in the constructor. copyItems always draws a summary chart of each
 * chosen resource's actual and remaining work hours, and adds a day-by-day chart only when at
 * least one resource was chosen. In the day chart the date range spans those resources' assignment
 * starts and finishes, and each resource gets one row of the hours it works beyond its daily
 * capacity. Row colors come from nextColor, whose palette index is shared across rows, so colors
 * follow resource order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.DecimalRounder;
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
		BarSeries grid = new BarSeries(getHost(), new RectangleF(50.0F, 120.0F, 750.0F, 300.0F));
		grid.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		grid.getTitle().setName(StringDecoder.decode(new byte[]{}));
		grid.getStyle().getRowTextStyle().setColorValue(Color.getWhite());
		grid.getStyle().setHighlighted(true);
		// At most seven items per row: 10 resources give 7, and 3 resources give 3.
		grid.setItemsPerRow((overallocatedResources.size() < 7 ? overallocatedResources.size() : 7));
		final SeriesLabelRenderer labelRenderer = new SeriesLabelRenderer(collectAssignmentDates().copy(), 1);
		grid.setXAxis(labelRenderer);
		// buildDateLabels and buildResourceRow walk the same days from the same start, so the
		// label count matches the number of points in each row.
		grid.getXAxis().setNames(buildDateLabels(labelRenderer.getData()));
		grid.setLevel(90);

		for (Resource resource : overallocatedResources) {
			grid.getItems().addItem(buildResourceRow(resource, labelRenderer.getData()));
		}

		grid.setYAxis(new ScaleLabelAxis(Range.rangeOf(grid.getItems()).copy(), 0));
		// The cast truncates the axis maximum, and an odd result is raised to the next even
		// number, e.g. 5 becomes 6 while 4 stays 4, before the range is reset to start at 0.
		int max = (int) grid.getYAxis().getRange().getMax().doubleValue();
		if (max % 2 == 1) {
			max++;
		}

		grid.getYAxis().setRange(new Range<Double>(0.0, (double) max));
		grid.getYAxis().setRatio(2.0);
		grid.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));
		new TimelineBarPainter(getItems(), 1, grid).paintBar();
	}

	@Override
	protected void buildBody() {
	}

	private void buildResourceSummaryChart() {
		BarSeries grid = new BarSeries(getHost(), new RectangleF(50.0F, 120.0F, 750.0F, 300.0F));
		grid.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
		grid.getTitle().setName(StringDecoder.decode(new byte[]{}));
		grid.getStyle().getRowTextStyle().setColorValue(Color.getWhite());
		grid.getStyle().setHighlighted(true);
		grid.setXAxis(new CategoryAxisLabels(new Range<Long>(0L, (long) overallocatedResources.size()), 1));
		grid.getXAxis().setNames(overallocatedResources.convertAll(new Converter<Resource, String>() {
			@Override
			public String convert(Resource t) {
				return t.getTypedAttribute(String.class, Rsc.NAME.Clone());
			}
		}));

		grid.setYAxis(new ScaleLabelAxis(collectWorkValues().copy(), 0));
		grid.getYAxis().computeNiceRange();
		grid.getItems().addItem(buildWorkTimeline());
		new TimelineBarPainter(getItems(), 0, grid).paintBar();
	}

	// Uses the fixed palette first, then random colors.
	private Color nextColor() {
		// The first seven calls return the palette in order; after that each channel comes from
		// rng, which is seeded from the current clock ticks, so later colors differ between runs.
		return colorIndex < palette.length ? palette[colorIndex++]
				: Color.fromArgb(rng.nextBounded(255), rng.nextBounded(255), rng.nextBounded(255));
	}

	private LinkArrowRenderer buildResourceRow(Resource resource, Range<DateTimeValue> values) {
		Gridline gridStyle = new Gridline();
		gridStyle.setColorValue(nextColor());
		LinkArrowRenderer row = new LinkArrowRenderer();
		row.setLabel(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
		row.setGridline(gridStyle);
		// Daily capacity is the project's minutes per day times the resource's max units, e.g. 480
		// minutes times 1.5 gives 720 minutes, or 12 hours.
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
		// Covers each day from the start up to but not including max; index numbers the points
		// from 1.
		while (DateTimeValue.lessThan(date, max)) {
			// The day's amount from ResourceHelper.toAssignmentData minus the capacity is the
			// overload: 10 hours against 8 of capacity gives 2 hours, and a negative result is
			// clamped to zero, so underloaded days plot as 0.
			ValueAccumulator work = ValueAccumulator
					.subtract(ResourceHelper.toAssignmentData(resource, date.copy()).copy(), dailyWork)
					.copy();
			if (ValueAccumulator.lessThan(work, ValueAccumulator.ZERO)) {
				ValueAccumulator.ZERO.copyTo(work);
			}

			++index;
			// Hours are rounded up, so 1.25 hours plots as 2.
			row.getItems().addItem(new PairedValue(index, MathHelper.ceiling(work.getTotalHours())));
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
		// Takes both the start and the finish of every assignment of every chosen resource, so the
		// range runs from the earliest start to the latest finish.
		ItemList<DateTimeValue> dates = new ItemList<DateTimeValue>();

		for (Resource resource : overallocatedResources) {
			for (ResourceAssignment assignment : resource.getAssignments()) {
				dates.addItem(assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
				dates.addItem(assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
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
		// The identity converter only turns the resource list into an Object list for
		// Range.rangeOf; the extractor then ranks the resources by total work in hours.
		return Range.rangeOf(
				overallocatedResources.convertAll(new Converter<Resource, Object>() {
					@Override
					public Object convert(Resource t) {
						return t;
					}
				}),
				new Range.ValueExtractor() {
					public Double cast(Object item) {
						return ((Resource) item).getTypedAttribute(Duration.class, Rsc.WORK.Clone()).getTimeSpanValue().getTotalHours();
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

	private ReportBarSeries buildWorkTimeline() {
		ReportBarSeries result = new ReportBarSeries();
		result.setLabel(StringDecoder.decode(new byte[]{}));
		result.setText(StringDecoder.decode(new byte[]{}));
		result.barStyleHolder().setBarColorData(Color.getWhite());
		int index = 0;

		// Each resource gets the same 1-based index in both lists: actual work hours go to
		// getItems and remaining work hours to enabled(), both rounded with
		// MathHelper.roundToEven.
		for (Resource resource : overallocatedResources) {
			result.getItems().addItem(
					new PairedValue(++index,
							MathHelper.roundToEven(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours())));
			result.enabled().addItem(
					new PairedValue(index,
							MathHelper.roundToEven(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalHours())));
		}

		return result;
	}

	private int colorIndex;
	private final Color[] palette = new Color[] { Color.getRed(), Color.getWhite(), Color.getBlue(), Color.getGreen(),
			Color.getYellow(), Color.getOrange(), Color.getPurple() };
	private final ItemList<Resource> overallocatedResources;
	private final DecimalRounder rng = new DecimalRounder((int) DateTimeValue.now().getTicks());
}
