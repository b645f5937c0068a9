/*
 * Builds a resource report: copyItems draws a cost bar chart, and buildBody lays out a resource
 * table below it, both from the resources returned by getResources2. The constructor stores the
 * active resources and takes the project's currency pattern as the title, which later becomes the
 * Y-axis label. In the chart, each resource is a 1-based position on the X axis, named by its NAME
 * attribute. It carries an actual and a remaining cost bar plus a baseline cost series. The Y
 * range runs from zero up to the largest COST.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceReportView extends ProjectReportView2 {
	public ResourceReportView(Project project, BarRenderer2 renderer) {
		super(project, renderer);
		setResources(getActiveResources());
		// The currency pattern stored here as the title is read back in buildCostChart as the
		// Y-axis label.
		setTitle(project.getCurrencyPattern());
	}

	@Override
	protected void copyItems() {
		buildCostChart();
	}

	/**
	 * Builds resource table
	 */
	private void buildResourceTable() {
		TimelineBarPainter2 gridBlock = new TimelineBarPainter2(getHost());
		gridBlock.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[] {})));
		gridBlock.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
		gridBlock.setOptions(createGridBlock());

		// Placed at (50, 320), below the chart rectangle that starts at y 100 and is 200 high.
		GridViewLayout gridView = new GridViewLayout(getItems(), 0, gridBlock, new Point(50, 320));
		gridView.setColumns(new ItemList<ViewColumn>());

		// Columns are added left to right: name at width 150, then actual work, actual cost and
		// notes at 100 each.
		gridView.getColumns().addItem(createNameColumn(150));
		gridView.getColumns().addItem(createActualWorkColumn(100));
		gridView.getColumns().addItem(createActualCostColumn(100));
		gridView.getColumns().addItem(createNotesColumn(100));

		// The rows are the resource objects themselves, passed through unchanged by an identity
		// converter.
		gridView.setRowValues(getResources2().convertAll(new Converter<Resource, Object>() {
			@Override
			public Object convert(Resource resource) {
				return resource;
			}
		}));

		gridView.layout();
	}

	private void buildCostChart() {
		// Chart area at (50, 100), 500 wide and 200 high.
		BarSeries series = new BarSeries(getHost(), new RectangleF(50, 100, 500, 200));
		series.setTitle(new DiagramShape(StringDecoder.decode(new byte[] {})));
		series.getTitle().setName(StringDecoder.decode(new byte[] {}));
		series.getStyle().setShowHeader(true);
		series.setXAxis(new CategoryAxisLabels(Range.<Long>defaultOf(Long.class).copy(), 1));
		series.getXAxis().setNames(getResources2().convertAll(new Converter<Resource, String>() {
			@Override
			public String convert(Resource resource) {
				String name = resource.getTypedAttribute(String.class, Rsc.NAME.Clone());

				// A resource with no name gets an empty label, so every resource still contributes
				// an entry to the name list.
				if (name == null) {
					name = StringUtil.EMPTY;
				}

				return name;
			}
		}));

		// The X range runs from 0 to the resource count. With 3 resources it is 0 to 3, which
		// covers IDs 1, 2 and 3 used by the series.
		series.getXAxis().setValueRange(
				new com.aspose.tasks.Range<Long>((long) 0, (long) series.getXAxis().getNames().size()));

		series.getItems().addItem(buildCostSeriesChart());
		series.getItems().addItem(buildBaselineChart());
		// The Y range starts as 0 to the highest COST, and computeNiceRange then adjusts it.
		series.setYAxis(new ScaleLabelAxis(computeMaxCost().copy(), 0));
		series.getYAxis().computeNiceRange();

		// If the range is still the default afterwards, the axis falls back to 0 to 1000 with
		// ratio 200.
		if (series.getYAxis().getRange().isDefault()) {
			series.getYAxis()
					.setRange(new com.aspose.tasks.Range<Double>((double) 0, (double) 1000));
			series.getYAxis().setRatio(200.0);
		}

		series.getYAxis().setLabel(getTitle());

		TimelineBarPainter painter = new TimelineBarPainter(getItems(), 0, series);
		painter.paintBar();
	}

	/**
	 * Shows resource table
	 */
	@Override
	protected void buildBody() {
		buildResourceTable();
	}

	/**
	 * Builds baseline chart
	 *
	 * @return baseline bar item
	 */
	private ChartSeriesBase buildBaselineChart() {
		LinkArrowRenderer baselineBar = new LinkArrowRenderer();
		baselineBar.setArrowEnabled(true);
		baselineBar.setLabel(StringDecoder.decode(new byte[] {}));

		// Incremented before each use, so IDs are 1-based and line up with those in
		// buildCostSeriesChart.
		int resourceID = 0;

		baselineBar.getBarStyle().setBarColorData(Color.getBaselineColor());

		Iterator iterator = getResources2().iterator();
		try {
			while (iterator.hasNext()) {
				// Uses baseline number 0 of each resource. A resource without one counts as a cost
				// of zero.
				Baseline baseline = ((Resource) iterator.next()).getBaselines().getByNumber(0);

				double value = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue()
						: TypeUtil.toDecimal(Integer.valueOf(0), 9), 15);

				baselineBar.getItems().addItem(new PairedValue(++resourceID, value));
			}
		} finally {
			// Disposes a closable iterator even when reading a baseline throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return baselineBar;
	}

	private com.aspose.tasks.Range<Double> computeMaxCost() {
		// The running maximum starts at zero, so if no resource has a positive cost, the top of
		// the range stays 0.
		CostValue cost = TypeUtil.toDecimal(0, 9).copy();

		Iterator iterator = getResources2().iterator();
		while (iterator.hasNext()) {
			Resource resource = (Resource) iterator.next();
			// For costs 120, 450 and 300, the maximum rises to 120 and then to 450, giving a range
			// of 0 to 450.
			if (CostValue.greaterThan(
					resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()),
					cost)) {
				// copyTo overwrites cost in place with the larger value.
				resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copyTo(cost);
			}
		}

		return new com.aspose.tasks.Range<Double>((double) 0,
				TypeUtil.toDouble(cost, 15));
	}

	private ChartSeriesBase buildCostSeriesChart() {
		ReportBarSeries bar = new ReportBarSeries();
		bar.setLabel(StringDecoder.decode(new byte[] {}));
		bar.setText(StringDecoder.decode(new byte[] {}));
		bar.getBarStyle().setBarColorData(Color.getActualColor());
		// Actual cost bars take the actual color, and the style from barStyleHolder takes the
		// remaining color.
		bar.barStyleHolder().setBarColorData(Color.getRemainingColor());

		int resourceID = 0;
		Iterator iterator = getResources2().iterator();
		while (iterator.hasNext()) {
			Resource resource = (Resource) iterator.next();
			bar.getItems().addItem(new PairedValue(++resourceID, TypeUtil.toDouble(
					resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()),
					15)));
			// Remaining cost is added under the same ID as the actual cost just added, because
			// resourceID is not incremented again here.
			bar.enabled().addItem(new PairedValue(resourceID, TypeUtil.toDouble(resource.getTypedAttribute(
					CostValue.class, Rsc.REMAINING_COST.Clone()), 15)));
		}

		return bar;
	}

	@Override
	protected DiagramShape createSettings() {
		// The settings shape is placed at (50, 50), above the chart area.
		return new DiagramShape(StringDecoder.decode(new byte[] {}),
				new Point(50, 50));
	}
}
