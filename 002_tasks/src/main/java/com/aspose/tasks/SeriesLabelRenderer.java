/*
 * Draws date-axis labels, one name per step, just below the bottom of the settings area. The date
 * range is kept in its own field and copied on every read, while the base class gets only a
 * default Long range. writeKindOne moves through the x position, name index and date together;
 * writeKindTwo draws nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class SeriesLabelRenderer extends CategoryAxisLabels {
    private Range<DateTimeValue> series;

    public SeriesLabelRenderer(Range<DateTimeValue> range, int i) {
        this(RectangleF.EMPTY.copy(), range.copy(), i);
    }

    private SeriesLabelRenderer(RectangleF rect, Range<DateTimeValue> range, int i) {
        super(rect.copy(), Range.defaultOf(Long.class).copy(), i);
        setSeries(range.copy());
        setRatio(1.0);
    }

    @Override
    protected void writeKindOne(AbstractGridLayout chart) {
        if (getNames().size() == 0) {
            return;
        }
        float spacing = computeSpacing();
        float x = spacing + chart.getOffset().getLeft();
        // How many labels to advance per drawn label so that they fit into the available width
        int step = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getNames().size() / (getSettings().getWidth() / spacing))), 14);
        int index = 0;
        DateTimeValue date = ((DateTimeValue) getData().getMin()).copy();
        // Drawing stops at the first of three limits: the date passes the range maximum, x reaches
        // the chart's right edge, or the index runs past the last name.
        while (DateTimeValue.lessOrEqual(date, (DateTimeValue) getData().getMax()) && x < chart.getOffset().getLeft() + chart.getOffset().getWidth() && index < getNames().size()) {
            chart.addChild(chart.createText(new Point(x, getSettings().getBottom() + 5.0f), getSettings().getHeight(), (String) getNames().get(index)));
            x += spacing;
            index += step;
            // The date moves forward by the same step, in days, as the name index.
            date.addDays((double) step).copyTo(date);
        }
    }

    @Override
    protected void writeKindTwo(AbstractGridLayout chart) {
    }

    final Range<DateTimeValue> getSeriesData() {
        return getData();
    }

    public final Range<DateTimeValue> getData() {
        return series.copy();
    }

    private void setSeries(Range<DateTimeValue> range) {
        series = range.copy();
    }

    @Override
    public float computeSpacing() {
        float computeSpacing = super.computeSpacing();
        // Spacing is held to at least 12, which also keeps the width / spacing division in the
        // step away from zero spacing.
        if (computeSpacing < 12.0f) {
            return 12.0f;
        }
        return computeSpacing;
    }
}
