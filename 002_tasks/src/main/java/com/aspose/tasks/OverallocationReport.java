/*
 * Builds a report of two bar charts over the resources whose Overallocated flag is set, and the
 * constructor picks those resources once. copyItems always draws a chart of each resource's actual
 * and remaining work. When at least one resource is overallocated, it also draws a daily chart of
 * the hours each resource is booked beyond its daily capacity. Both charts follow the order of
 * overallocatedResources, and the daily chart's date labels and per-day points come from the same
 * day walk, so they line up.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.DecimalRounder;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

/** <summary>
 /// Represents A report that provides information about resource overallocations.
 /// </summary>
 */
class OverallocationReport extends ProjectReportView2 {
    /**
     * Filled once by the constructor, in the order that getActiveResources yields.
     */
    private final ItemList<Resource> overallocatedResources;

    /**
     * Index of the next unused predefined color; it advances once per daily-chart row.
     */
    private int nextColorIndex;
    /**
     * Seven colors, matching the cap of seven items per row in the daily chart.
     */
    private final Color[] predefinedColors = {
            Color.firstSeriesColor(),
            Color.secondSeriesColor(),
            Color.thirdSeriesColor(),
            Color.fourthSeriesColor(),
            Color.fifthSeriesColor(),
            Color.sixthSeriesColor(),
            Color.seventhSeriesColor()};
    /**
     * Seeded from the current clock ticks, so colors after the seventh differ from run to run.
     */
    private final DecimalRounder colorGenerator = new DecimalRounder((int) DateTimeValue.now().getTicks());


    public OverallocationReport(Project project, BarRenderer2 gridly) {
        super(project, gridly);

        overallocatedResources = new ItemList();
        Iterator<Resource> resources = getActiveResources().iterator();
        while (resources.hasNext()) {
            Resource res = resources.next();
            if (((NullableBool) res.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone())).getValue()
                    )
                overallocatedResources.addItem(res);
        }


    }

    @Override
    protected void copyItems() {
        buildResourceCountChart();
        // The daily chart is skipped when no resource is overallocated.
        if (overallocatedResources.size() > 0)
            buildDailyAllocationChart();
    }

    @Override
    protected void buildBody() {
    }

    private void buildResourceCountChart() {
        BarSeries series = new BarSeries(getHost(), new com.aspose.tasks.RectangleF(50f, 120f, 750f, 300f));

        series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        series.getTitle().setName(StringDecoder.decode(new byte[]{}));
        series.getStyle().getRowTextStyle().setColorValue(Color.secondSeriesColor());
        series.getStyle().setHighlighted(true);

        // One category per resource, from 0 to the resource count with step 1, named in list
        // order.
        series.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.valueOf(0L), Long.valueOf(overallocatedResources.size())), 1));
        series.getXAxis().setNames(overallocatedResources.convertAll(
                new Converter<Resource, String>() {
                    @Override
                    public String convert(Resource value) {
                        return value.getTypedAttribute(String.class, Rsc.NAME.Clone());
                    }
                }

        ));

        // The Y axis spans the lowest to the highest total Work hours among the overallocated
        // resources, and computeNiceRange then rounds it.
        series.setYAxis(new ScaleLabelAxis(getWorkRange().copy(), 0));
        series.getYAxis().computeNiceRange();
        series.getItems().addItem(buildWorkSeries());
        new TimelineBarPainter(getItems(), 0, series).paintBar();
    }

    private void buildDailyAllocationChart() {
        BarSeries series = new BarSeries(getHost(),new com.aspose.tasks.RectangleF(50f, 120f, 750f, 300f));

        series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        series.getTitle().setName(StringDecoder.decode(new byte[]{}));
        series.getStyle().getRowTextStyle().setColorValue(Color.secondSeriesColor());
        series.getStyle().setHighlighted(true);

        // At most seven items per row; ten resources still give a row width of 7.
        int nresources = overallocatedResources.size() < 7 ? overallocatedResources.size() : 7;
        series.setItemsPerRow(nresources);

        // The X axis covers the span of all assignment starts and finishes of the overallocated
        // resources.
        SeriesLabelRenderer rend = new SeriesLabelRenderer(getAssignmentRange().copy(), 1);
        series.setXAxis(rend);
        series.getXAxis().setNames(collectDates(rend.getSeriesData().copy()));
        series.setLevel(90);

        Iterator<Resource> resources = overallocatedResources.iterator();

        while (resources.hasNext()) {
            Resource next = resources.next();
            LinkArrowRenderer line = buildResourceRow(next, rend.getSeriesData().copy());
            series.getItems().addItem(line);
        }

        // The range comes from every row's points; its maximum is truncated to a whole number and
        // raised to an even one, so 7.6 becomes 7 and then 8, while 6.4 becomes 6. The range is
        // then reset to start at 0.
        series.setYAxis(new ScaleLabelAxis(Range.rangeOf(series.getItems()).copy(),0));
        int maxWork = (int) ((Double) series.getYAxis().getRange().getMax()).doubleValue();
        if (maxWork % 2 == 1) maxWork++;
        series.getYAxis().setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(maxWork)));
        series.getYAxis().setRatio(2d);
        series.getYAxis().setLabel(StringDecoder.decode(new byte[]{}));

        new TimelineBarPainter(getItems(), 1, series).paintBar();
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle style = super.createTitleStyle();
        style.setColorValue(Color.secondSeriesColor());
        return style;
    }

    @Override
    protected DiagramShape createSettings() {
        DiagramShape ss = new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50f, 50f));
        return ss;
    }


    /**
     * Builds one row of daily excess hours for resource. Daily capacity is minutes per day times
     * the resource's max units: 480 minutes with units 1.0 give 8 hours, so a day with 10 assigned
     * hours plots 2 and a day with 6 plots 0.
     */
    private LinkArrowRenderer buildResourceRow(Resource resource, Range<DateTimeValue> range) {
        Gridline grid = new Gridline();
        grid.setColorValue(nextColor());

        LinkArrowRenderer leftRow = new LinkArrowRenderer();
        leftRow.setLabel(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
        leftRow.setGridline(grid);

        ValueAccumulator maxUnitsPerDay = ValueAccumulator.fromMinutes(getProject().get(Prj.MINUTES_PER_DAY.Clone()) * resource
                .getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).copy();

        DateTimeValue rngStart = range.getMin().copy();
        DateTimeValue rngEnd = range.getMax().copy();
        DateTimeValue projStart = getProject().getDateValue(Prj.START_DATE).copy();
        // Starts from the later of the project start and the range start. collectDates uses the
        // same rule and the same end test, so point n matches date label n.
        if (DateTimeValue.lessThan(projStart, rngStart))
            rngStart.copyTo(projStart);
        int seq = 0;

        // Steps one day at a time and excludes the range end itself.
        while (DateTimeValue.lessThan(projStart, rngEnd)) {

            ValueAccumulator assignData = ResourceHelper.toAssignmentData(resource, projStart.copy());
            ValueAccumulator work = ValueAccumulator.subtract(assignData.copy(), maxUnitsPerDay).copy();
            if (ValueAccumulator.lessThan(work, ValueAccumulator.ZERO))
                work = ValueAccumulator.ZERO;
            // Points are numbered from 1, and the excess is rounded up with MathHelper.ceiling, so
            // 2.25 hours plots as 3.
            leftRow.getItems().addItem(new PairedValue(++seq, MathHelper.ceiling(work.getTotalHours())));
            projStart.addDays(1d).copyTo(projStart);
        }

        return leftRow;
    }

    /**
     * Produces one label per day, from the same start and end as buildResourceRow.
     */
    private ItemList<String> collectDates(Range<DateTimeValue> range) {
        ItemList<String> dates = new ItemList();
        DateTimeValue projStart = getProject().getDateValue(Prj.START_DATE).copy();
        DateTimeValue rngStart = range.getMin().copy();
        if (DateTimeValue.lessThan(projStart, rngStart))
            rngStart.copyTo(projStart);
        DateTimeValue rngEnd = range.getMax().copy();

        while (DateTimeValue.lessThan(projStart, rngEnd)) {
            dates.addItem(projStart.toString(StringDecoder.decode(new byte[]{})));
            projStart.addDays(1d).copyTo(projStart);
        }
        return dates;
    }

    /**
     * Collects the start and finish of every assignment of every overallocated resource.
     * Range.rangeOf, with an extractor that casts each item, then gives their earliest and latest
     * date.
     */
    private Range<DateTimeValue> getAssignmentRange() {
        ItemList<DateTimeValue> allDates = new ItemList();
        Iterator<Resource> resIter = overallocatedResources.iterator();
        while (resIter.hasNext()) {
            Resource res = resIter.next();
            Iterator<ResourceAssignment> assignIter = res.getAssignments().iterator();
            while (assignIter.hasNext()) {
                ResourceAssignment next = assignIter.next();
                allDates.addItem(next.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
                allDates.addItem(next.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
            }
        }
        return Range.rangeOf(allDates, new Range.ValueExtractor() {
            public DateTimeValue toDate(Object source) {
                return (DateTimeValue) source;
            }

            @Override
            public Comparable extract(Object source) {
                return toDate(source);
            }
        }, DateTimeValue.class);
    }

    /**
     * Range of total Work hours across the overallocated resources, read through an extractor over
     * the untyped list.
     */
    private Range<Double> getWorkRange() {
        return Range.rangeOf(overallocatedResources.convertAll(new Converter<Resource, Object>() {
            @Override
            public Object convert(Resource resource) {
                return resource;
            }

        }), new Range.ValueExtractor() {
            public Double toWork(Object source) {
                Duration ts = (Duration) (((Resource) source).getTypedAttribute(Duration.class, Rsc.WORK.Clone()));
                return ts.getTimeSpanValue().getTotalHours();
            }

            @Override
            public Comparable extract(Object source) {
                return toWork(source);
            }
        }, Double.class);
    }

    /**
     * Returns the seven predefined colors in order, then a random RGB color for each further call.
     */
    private Color nextColor() {
        return nextColorIndex < predefinedColors.length ?
                predefinedColors[nextColorIndex++]
                :
                Color.fromArgb(colorGenerator.nextBounded(255),
                        colorGenerator.nextBounded(255),
                        colorGenerator.nextBounded(255));
    }

    /**
     * Adds one bar pair per resource, numbered from 1 in list order. Actual work hours go in as
     * the item and remaining work hours in enabled(), both rounded by MathHelper.roundToEven.
     */
    private ReportBarSeries buildWorkSeries() {
        ReportBarSeries series = new ReportBarSeries();
        series.setLabel(StringDecoder.decode(new byte[]{}));
        series.setText(StringDecoder.decode(new byte[]{}));

        series.barStyleHolder().setBarColorData(Color.secondSeriesColor());
        int xm = 0;
        Iterator<Resource> iterator = overallocatedResources.iterator();
        while (iterator.hasNext()) {
            Resource res = iterator.next();
            series.getItems().addItem(new PairedValue(++xm, MathHelper.roundToEven(((Duration) res.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalHours())));
            series.enabled().addItem(new PairedValue(xm, MathHelper.roundToEven(((Duration) res.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours())));
        }
        return series;
    }

}
