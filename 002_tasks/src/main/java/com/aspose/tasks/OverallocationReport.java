package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.DecimalRounder;
import com.aspose.tasks.private_.budget.Func;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.drawing.Point;

import java.util.Iterator;

/** <summary>
 /// Represents A report that provides information about resource overallocations.
 /// </summary>
 */
class OverallocationReport extends ProjectReportView2 {
    private final ItemList<Resource> overallocatedResources;

    private int nextColorIndex;
    private final Fonts[] predefinedColors = {
            Fonts.firstSeriesColor(),
            Fonts.secondSeriesColor(),
            Fonts.thirdSeriesColor(),
            Fonts.fourthSeriesColor(),
            Fonts.fifthSeriesColor(),
            Fonts.sixthSeriesColor(),
            Fonts.seventhSeriesColor()};
    private final DecimalRounder colorGenerator = new DecimalRounder((int) DateValue.now().getTicks());


    public OverallocationReport(Project project, GridlineRenderer gridly) {
        super(project, gridly);

        overallocatedResources = new ItemList();
        Iterator<Resource> resources = getActiveResources().iterator();
        while (resources.hasNext()) {
            Resource res = resources.next();
            if (((NullableBool) res.getTypedValue(NullableBool.class, Rsc.OVERALLOCATED.Clone())).getValue()
                    )
                overallocatedResources.addItem(res);
        }


    }

    @Override
    protected void copyItems() {
        buildResourceCountChart();
        if (overallocatedResources.size() > 0)
            buildDailyAllocationChart();
    }

    @Override
    protected void buildBody() {
    }

    private void buildResourceCountChart() {
        BarSeries series = new BarSeries(getHost(), new com.aspose.tasks.private_.drawing.Rect(50f, 120f, 750f, 300f));

        series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        series.getCaption().setText(StringDecoder.decode(new byte[]{}));
        series.getLegend().getTextStyle().setArgbColor(Fonts.secondSeriesColor().toArgb());
        series.getLegend().setVisible(true);

        series.setXAxis(new CategoryAxisLabels(new Range<Long>(Long.valueOf(0L), Long.valueOf(overallocatedResources.size())), 1));
        series.getXAxis().setLabels(overallocatedResources.select(
                new Func<Resource, String>() {
                    @Override
                    public String invoke(Resource value) {
                        return value.getTypedValue(String.class, Rsc.NAME.Clone());
                    }
                }

        ));

        series.setYAxis(new ValueAxis(getWorkRange().copy(), 0));
        series.getYAxis().autoScale();
        series.getSeriesList().addItem(buildWorkSeries());
        new TimelineBarPainter(getItems(), 0, series).paintBar();
    }

    private void buildDailyAllocationChart() {
        BarSeries series = new BarSeries(getHost(),new com.aspose.tasks.private_.drawing.Rect(50f, 120f, 750f, 300f));

        series.setTitle(new DiagramShape(StringDecoder.decode(new byte[]{})));
        series.getCaption().setText(StringDecoder.decode(new byte[]{}));
        series.getLegend().getTextStyle().setArgbColor(Fonts.secondSeriesColor().toArgb());
        series.getLegend().setVisible(true);

        int nresources = overallocatedResources.size() < 7 ? overallocatedResources.size() : 7;
        series.setColumnCount(nresources);

        SeriesLabelRenderer rend = new SeriesLabelRenderer(getAssignmentRange().copy(), 1);
        series.setXAxis(rend);
        series.getXAxis().setLabels(collectDates(rend.getSeriesData().copy()));
        series.setLabelRotation(90);

        Iterator<Resource> resources = overallocatedResources.iterator();

        while (resources.hasNext()) {
            Resource next = resources.next();
            LinkArrowRenderer line = buildResourceRow(next, rend.getSeriesData().copy());
            series.getSeriesList().addItem(line);
        }

        series.setYAxis(new ValueAxis(Range.fromSeries(series.getSeriesList()).copy(),0));
        int maxWork = (int) ((Double) series.getYAxis().getRange().getMax()).doubleValue();
        if (maxWork % 2 == 1) maxWork++;
        series.getYAxis().setRange(new Range<Double>(Double.valueOf(0.0), Double.valueOf(maxWork)));
        series.getYAxis().setMajorUnit(2d);
        series.getYAxis().setCaption(StringDecoder.decode(new byte[]{}));

        new TimelineBarPainter(getItems(), 1, series).paintBar();
    }

    @Override
    protected TextStyle createTitleStyle() {
        TextStyle style = super.createTitleStyle();
        style.setArgbColor(Fonts.secondSeriesColor().toArgb());
        return style;
    }

    @Override
    protected DiagramShape createSettings() {
        DiagramShape ss = new DiagramShape(StringDecoder.decode(new byte[]{}), new Point(50f, 50f));
        return ss;
    }


    private LinkArrowRenderer buildResourceRow(Resource resource, Range<DateValue> range) {
        Gridline grid = new Gridline();
        grid.setArgbColor(nextColor().toArgb());

        LinkArrowRenderer leftRow = new LinkArrowRenderer();
        leftRow.setName(resource.getTypedValue(String.class, Rsc.NAME.Clone()));
        leftRow.setGridline(grid);

        TimeSpan maxUnitsPerDay = TimeSpan.fromMinutes(getProject().get(Prj.MINUTES_PER_DAY.Clone()) * resource
                .getTypedValue(Double.class, Rsc.MAX_UNITS.Clone())).copy();

        DateValue rngStart = range.getMin().copy();
        DateValue rngEnd = range.getMax().copy();
        DateValue projStart = getProject().getDateProperty(Prj.START_DATE).copy();
        if (DateValue.lessThan(projStart, rngStart))
            rngStart.copyTo(projStart);
        int seq = 0;

        while (DateValue.lessThan(projStart, rngEnd)) {

            TimeSpan assignData = ResourceHelper.toAssignmentData(resource, projStart.copy());
            TimeSpan work = TimeSpan.subtract(assignData.copy(), maxUnitsPerDay).copy();
            if (TimeSpan.lessThan(work, TimeSpan.ZERO))
                work = TimeSpan.ZERO;
            leftRow.getValues().addItem(new PairedValue(++seq, MathUtil.ceiling(work.getTotalHours())));
            projStart.addDays(1d).copyTo(projStart);
        }

        return leftRow;
    }

    private ItemList<String> collectDates(Range<DateValue> range) {
        ItemList<String> dates = new ItemList();
        DateValue projStart = getProject().getDateProperty(Prj.START_DATE).copy();
        DateValue rngStart = range.getMin().copy();
        if (DateValue.lessThan(projStart, rngStart))
            rngStart.copyTo(projStart);
        DateValue rngEnd = range.getMax().copy();

        while (DateValue.lessThan(projStart, rngEnd)) {
            dates.addItem(projStart.format(StringDecoder.decode(new byte[]{})));
            projStart.addDays(1d).copyTo(projStart);
        }
        return dates;
    }

    private Range<DateValue> getAssignmentRange() {
        ItemList<DateValue> allDates = new ItemList();
        Iterator<Resource> resIter = overallocatedResources.iterator();
        while (resIter.hasNext()) {
            Resource res = resIter.next();
            Iterator<ResourceAssignment> assignIter = res.getAssignments().iterator();
            while (assignIter.hasNext()) {
                ResourceAssignment next = assignIter.next();
                allDates.addItem(next.getTypedProperty(DateValue.class, Asn.START.Clone()).copy());
                allDates.addItem(next.getTypedProperty(DateValue.class, Asn.FINISH.Clone()).copy());
            }
        }
        return Range.fromItems(allDates, new Range.ValueExtractor() {
            public DateValue toDate(Object source) {
                return (DateValue) source;
            }

            @Override
            public Comparable getKey(Object source) {
                return toDate(source);
            }
        }, DateValue.class);
    }

    private Range<Double> getWorkRange() {
        return Range.fromItems(overallocatedResources.select(new Func<Resource, Object>() {
            @Override
            public Object invoke(Resource resource) {
                return resource;
            }

        }), new Range.ValueExtractor() {
            public Double toWork(Object source) {
                Duration ts = (Duration) (((Resource) source).getTypedValue(Duration.class, Rsc.WORK.Clone()));
                return ts.getTimeSpanValue().getTotalHours();
            }

            @Override
            public Comparable getKey(Object source) {
                return toWork(source);
            }
        }, Double.class);
    }

    private Fonts nextColor() {
        return nextColorIndex < predefinedColors.length ?
                predefinedColors[nextColorIndex++]
                :
                Fonts.fromRgb(colorGenerator.next(),
                        colorGenerator.nextBounded(255),
                        colorGenerator.nextBounded(255));
    }

    private GanttBarRenderer2 buildWorkSeries() {
        GanttBarRenderer2 series = new GanttBarRenderer2();
        series.setName(StringDecoder.decode(new byte[]{}));
        series.setText(StringDecoder.decode(new byte[]{}));

        series.barStyleHolder().setArgbColor(Fonts.secondSeriesColor().toArgb());
        int xm = 0;
        Iterator<Resource> iterator = overallocatedResources.iterator();
        while (iterator.hasNext()) {
            Resource res = iterator.next();
            series.getValues().addItem(new PairedValue(++xm, MathUtil.round(((Duration) res.getTypedValue(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalHours())));
            series.enabled().addItem(new PairedValue(xm, MathUtil.round(((Duration) res.getTypedValue(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalHours())));
        }
        return series;
    }

}
