package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Rect;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.MathUtil;

class SeriesLabelRenderer extends CategoryAxisLabels {
    private Range<DateValue> series;

    public SeriesLabelRenderer(Range<DateValue> range, int i) {
        this(Rect.DEFAULT.copy(), range.copy(), i);
    }

    private SeriesLabelRenderer(Rect rect, Range<DateValue> range, int i) {
        super(rect.copy(), Range.nullRange(Long.class).copy(), i);
        setSeries(range.copy());
        setStep(1.0);
    }

    @Override
    protected void writeKindOne(ChartSeriesBase2 chart) {
        if (getLabels().size() == 0) {
            return;
        }
        float spacing = computeSpacing();
        float x = spacing + chart.getPlotArea().getLeft();
        // How many labels to advance per drawn label so that they fit into the available width
        int step = TypeUtil.toInt(Double.valueOf(MathUtil.ceiling((double) getLabels().size() / (getLayout().getWidth() / spacing))), 14);
        int index = 0;
        DateValue date = ((DateValue) getData().getMin()).copy();
        while (DateValue.isLessOrEqual(date, (DateValue) getData().getMax()) && x < chart.getPlotArea().getLeft() + chart.getPlotArea().getWidth() && index < getLabels().size()) {
            chart.add(chart.createText(new Point(x, getLayout().getBottom() + 5.0f), getLayout().getFontSize(), (String) getLabels().get(index)));
            x += spacing;
            index += step;
            date.addDays((double) step).copyTo(date);
        }
    }

    @Override
    protected void writeKindTwo(ChartSeriesBase2 chart) {
    }

    final Range<DateValue> getSeriesData() {
        return getData();
    }

    public final Range<DateValue> getData() {
        return series.copy();
    }

    private void setSeries(Range<DateValue> range) {
        series = range.copy();
    }

    @Override
    public float computeSpacing() {
        float computeSpacing = super.computeSpacing();
        if (computeSpacing < 12.0f) {
            return 12.0f;
        }
        return computeSpacing;
    }
}
