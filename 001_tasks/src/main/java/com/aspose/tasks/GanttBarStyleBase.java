/*
 * Base for Gantt bar style writers, which turn earlier bar bytes and a list of bar styles into new
 * bar data through two abstract builders. Subclasses share the chart view given at construction.
 * They also share two helpers: one attaches task-specific styles to the style the chart's selector
 * would pick for that task, and one packs a window of integers into a 64-bit mask.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

abstract class GanttBarStyleBase {

    private GanttChartView chartView;

    public abstract byte[] buildBarData(byte[] existingData, ItemList<com.aspose.tasks.GanttBarStyle> barStyles);

    public abstract byte[] buildBarDataWithFlag(byte[] existingData, ItemList<com.aspose.tasks.GanttBarStyle> barStyles, boolean hasGroupStyles);

    protected GanttBarStyleBase(GanttChartView chartView) {
        this.setChartView(chartView);
    }

    /**
     * Loops over an array copy, so removing entries from barStyles does not disturb the loop. A
     * style is left as it is if it has no task UID, already has a parent, or has a UID that
     * matches no child of the project's root task.
     */
    protected final void linkParentStyles(ItemList<com.aspose.tasks.GanttBarStyle> barStyles) {
        final com.aspose.tasks.GanttBarStyle[] allStyles = barStyles
                .toArray(new com.aspose.tasks.GanttBarStyle[0]);

        for (final com.aspose.tasks.GanttBarStyle childStyle : allStyles) {
            if (!childStyle.getShowForTaskUidHolder().hasValue())
                continue;
            if (childStyle.getParentStyle() != null)
                continue;

            final Task task = this.getChartView().getParentProject()
                    .getRootTask().getChildren()
                    .getByUid((int)childStyle.getShowForTaskUidHolder().getValue());
            if (task == null)
                continue;

            final GanttBarStyleSelector selector = new GanttBarStyleSelector();
            final com.aspose.tasks.GanttBarStyle[] parentStyleRoot = { selector.selectStyle(
                    this.getChartView().getBarStyleList(), task) };

            // Drops other styles for the same task UID that already point at the chosen parent, so
            // childStyle becomes the only one holding that link.
            barStyles.removeAll(new Predicate<com.aspose.tasks.GanttBarStyle>() {
                @Override
                public boolean test(com.aspose.tasks.GanttBarStyle style) {
                    return style.getShowForTaskUidHolder().hasValue() &&
                           ((int)style.getShowForTaskUidHolder().getValue())
                                   == ((int)childStyle.getShowForTaskUidHolder().getValue()) &&
                           style.getParentStyle() == parentStyleRoot[0];
                }
            });

            childStyle.setParentStyle(parentStyleRoot[0]);
        }
    }

    /**
     * Bit i is set when source holds offset + i, for i from 0 to 63, and values outside that
     * window are ignored. Example: offset 10 and source {10, 12} set bits 0 and 2, giving 5.
     */
    protected final long toBitmask(ItemList<Integer> source, int offset) {
        long bitmask = 0;
        long mask = 1;

        for (int index = 0; index < 64; index++) {
            if (source.containsItem(index + offset)) {
                bitmask |= mask;
            }
            mask <<= 1;
        }

        return bitmask;
    }

    protected final GanttChartView getChartView() {
        return chartView;
    }

    private void setChartView(GanttChartView value) {
        chartView = value;
    }
}
