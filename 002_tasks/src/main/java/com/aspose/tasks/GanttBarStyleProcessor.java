/*
 * Base for encoders that turn a Gantt chart view's bar styles into byte arrays. Subclasses write
 * both encode methods and share the view given at construction, plus two helpers: one links
 * task-bound styles to their resolved parent, and one builds bit masks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

abstract class GanttBarStyleProcessor {
    private GanttChartView view;

    protected GanttBarStyleProcessor(GanttChartView view) {
        setView(view);
    }

    public abstract byte[] encodeStyles(byte[] data, ItemList<GanttBarStyle> styles, boolean enabled);

    public abstract byte[] encodeStylesDefault(byte[] data, ItemList<GanttBarStyle> styles);

    protected final void linkParentStyles(ItemList<GanttBarStyle> styles) {
        // Walks a snapshot array, so removing entries from styles inside the loop does not disturb
        // the walk. Only styles bound to a task UID that still have no parent are handled, and the
        // task is looked up through the root task's children.
        for (GanttBarStyle barStyle : (GanttBarStyle[]) styles.toArray(new GanttBarStyle[0])) {
            if (barStyle.getShowForTaskUidHolder().hasValue() && barStyle.getParentStyle() == null) {
                Task task = getView().getParentProject().getRootTask().getChildren().getByUid((Integer) barStyle.getShowForTaskUidHolder().getValue());
                if (task != null) {
                    GanttStyleResolver resolver = new GanttStyleResolver();
                    GanttBarStyle[] parentStyles = new GanttBarStyle[]{resolver.findBarStyle(this.getView().getBarStyleList(), task)};
                    // Drops styles for the same task UID that are already linked to the resolved
                    // parent, so the list keeps no earlier linked entry beside this one.
                    styles.removeAll(new Predicate<GanttBarStyle>() {
                        @Override
                        public boolean test(GanttBarStyle i) {
                            return i.getShowForTaskUidHolder().hasValue() && (((Integer) i.getShowForTaskUidHolder().getValue()).intValue() == ((Integer) barStyle.getShowForTaskUidHolder().getValue()).intValue() && i.getParentStyle() == parentStyles[0]);
                        }
                    });
                    barStyle.setParentStyle(parentStyles[0]);
                }
            }
        }
    }

    /**
     * Example: days {3, 5, 70} with offset 3 sets bits 0 and 2, giving 5; 70 lies past offset + 63
     * and is ignored.
     */
    protected final long buildBitmask(Collection2<Integer> days, int offset) {
        long bitMask = 0L;
        long bit = 1L;
        // Bit i is set when offset + i is contained in the collection.
        for (int i = 0; i < 64; i++, bit <<= 1) {
            if (days.containsItem(i + offset)) {
                bitMask |= bit;
            }
        }
        return bitMask;
    }

    protected final GanttChartView getView() {
        return view;
    }

    private void setView(GanttChartView value) {
        view = value;
    }
}
