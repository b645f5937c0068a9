/*
 * Lays out one page of a Gantt chart: tasks assigned to the page get bars whose horizontal
 * position comes from the page metrics, which turn dates into x, and whose vertical position is
 * summed from the depths of the child rows above each task. The constructor applies the chart
 * settings' date zone, may render a calendar legend into the footer, and creates the bar painter
 * that the drawing methods delegate to. Bar styles come from the shared style provider. Bar
 * renderers passed to addBar are kept in a map keyed by task id for later lookup.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.graphics.DateZone;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttChart extends ChartPage {
    /**
     * Bar renderers keyed by task id; filled by addBar and read by getBar.
     */
    private final Dictionary<Integer, GanttBarRenderer3> bars = new Dictionary();
    private ItemList<Task> tasks;
    private final TaskBarStyles styleProvider;
    private final ItemList<TextLabelBuilder> shapes = new ItemList();
    private final ChartPageBarRenderer barPainter;

    public GanttChart(int number, ViewSettings style, TaskBarStyles barStyles) {
        super(number, style);
        this.setTasks(new ItemList());
        // Assigned before addLegend, which passes this provider to the calendar painter.
        this.styleProvider = barStyles;
        this.applyDateZone(this.getChartSettings().getDateZone());
        this.addLegend(style);
        this.setIndex(this.getHeaderHeight() + 60);
        // Bar thickness is two fifths of the text font size, so a 10-point font gives a bar 4
        // units high.
        float barHeight = this.getTextStyle().getFont().getSize() * 2.0F / 5.0F;
        this.barPainter = new ChartPageBarRenderer(this, barHeight);
    }

    public final void addBar(GanttBarRenderer3 rect) {
        this.bars.addItem(rect.getTask().getId(), rect);
    }

    public final void addLayer(RenderContext shape) {
        this.barPainter.drawDeadlines(shape);
    }

    private void addLegend(ViewSettings style) {
        // The legend is drawn only when the legend drawing option equals 2 or the view auto-fits.
        boolean addLegend = style.getSaveOptions().getLegendDrawingOptions() == 2 || style.isAutoFit();
        if (addLegend) {
            CalendarPainter calPainter = new CalendarPainter(this.getFooterSection(), this.styleProvider, this.getChartModel());
            calPainter.render();
        }

    }

    public final void paintSummaryBars() {
        Iterator iterator = this.getTasks().iterator();

        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Only summary tasks are drawn here, and only when roll-up is enabled for all bars
                // in the save options or the task itself is marked as roll-up.
                if (((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue() && (this.getSaveOptions().getRollUpGanttBars() || ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue())) {
                    this.barPainter.drawMilestones(task);
                }
            }
        } finally {
            // Releases the iterator if it holds resources, even when drawing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }

    final void paintTaskBar(Task task) {
        // Tasks not on this page are ignored; shouldPaint then filters out tasks without usable
        // dates or with hidden bars.
        if (this.getTasks().containsItem(task) && this.getTasks().size() != 0) {
            if (!shouldPaint(task)) {
                return;
            }

            BarStyle taskBarStyle = this.getStyleProvider().findStyleForTask(task);
            // The bar spans the task's own start and finish dates and is drawn unselected, with
            // the style matched to the task.
            this.barPainter.drawBar(task, new DateRange(task.getStartDate().copy(), task.getFinishDate().copy()), taskBarStyle, false, false);
        }

    }

    final void paintTaskBarStyled(Task task, BarStyle barStyle, boolean isSelected) {
        if (this.getTasks().containsItem(task)) {
            if (!shouldPaint(task)) {
                return;
            }

            // The date range depends on the bar style; a missing range, or one ending at the
            // minimum date, means there is nothing to draw.
            Optional barTime = ChartPageBarRenderer.resolveBarRange(barStyle, task).copy();
            if (!barTime.hasValue() || DateTimeValue.areEqual(((DateRange) barTime.getValue()).getEnd(), DateTimeValue.MIN_VALUE)) {
                return;
            }

            this.barPainter.drawBar(task, ((DateRange) barTime.getValue()).copy(), barStyle, false, isSelected);
        }

    }

    public final void applyDateZone(DateZone zone) {
        if (TypeUtil.as(zone, GanttBarRenderer2.class) != null && this.isHidden()) {
        }

        // Stores the zone in the chart model shared by this page.
        this.getChartModel().setDateZone(zone);
    }

    public final GanttBarRenderer3 getBar(int taskId) {
        // Returns null when no bar was added for the id.
        return DictionaryHelper.getOrDefault(this.bars, taskId, null);
    }

    public final TaskBarStyles getStyleProvider() {
        return this.styleProvider;
    }

    final Point computeBounds(Task task, DateTimeValue date) {
        Point point = new Point();
        point.setX(this.getMetrics().evaluate(date.copy()));
        // Y is -1 when the task is not on this page.
        point.setY(this.getBarY(task));
        return point;
    }

    final float dateToX(DateTimeValue moment) {
        return this.getMetrics().evaluate(moment.copy());
    }

    public final ItemList<TextLabelBuilder> getShapes() {
        return this.shapes;
    }

    public final GanttBarRenderer3 createBar(Task task, Point point) {
        BarStyle style = this.styleProvider.findStyleForTask(task);
        // The bar starts as a zero-size rectangle at the given point.
        TaskBarEntry barSpec = new TaskBarEntry(task, new RectangleF(point.copy(), SizeF.EMPTY.copy()), style);
        barSpec.setEnabled(true);
        GanttBarRenderer3 shape = new GanttBarRenderer3(barSpec);
        shape.setCanvas(this.getLayerPlan());
        return shape;
    }

    public final int getBarY(Task task) {
        if (!this.getTasks().containsItem(task)) {
            return -1;
        } else {
            // Y starts at the total margin height and grows by the depth of each row above the
            // task; the loop relies on the task being the user data of one of the child nodes.
            int index = this.getTotalMarginHeight();

            // sum the heights of the rows above the task's row
            int height;
            for (height = 0; !task.equals(TypeUtil.as(((SortableOrderedNode) this.getChildren().get(height)).getUserData(), Task.class)); ++height) {
                index += ((SortableOrderedNode) this.getChildren().get(height)).getDepth();
            }

            height = ((SortableOrderedNode) this.getChildren().get(height)).getDepth();
            // The style flags pick the offset within the row. Example: margin 20 and two rows of
            // depth 18 above give index 56; with font size 10, flags 2 or 6 give 55 + 5 = 60,
            // flags 3 with a row depth of 18 give 54 + 18 - 10 = 62, flags 7 give 60 + 10 = 70,
            // and any other value gives 54.
            int flags = this.styleProvider.getFlags();
            if (flags != 2 && flags != 6) {
                if (flags == 3) {
                    return TypeUtil.toInt(Float.valueOf((float) (index - 2 + height) - this.getTextStyle().getFont().getSize()), 13);
                } else {
                    return flags == 7 ? TypeUtil.toInt(Float.valueOf((float) (index + 4) + this.getTextStyle().getFont().getSize()), 13) : index - 2;
                }
            } else {
                return TypeUtil.toInt(Float.valueOf((float) (index - 1) + this.getTextStyle().getFont().getSize() / 2.0F), 13);
            }
        }
    }

    public final ItemList<Task> getTasks() {
        return this.tasks;
    }

    public final void setTasks(ItemList<Task> tasks) {
        this.tasks = tasks;
    }

    private static boolean shouldPaint(Task task) {
        // Summary tasks are always painted, even without dates or with a hidden bar.
        if (((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()) {
            return true;
        } else if (DateTimeValue.areEqual(task.getStartDate(), DateTimeValue.MIN_VALUE)) {
            return false;
        } else if (DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()), DateTimeValue.MIN_VALUE)) {
            return false;
        } else if (NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()))) {
            return false;
        } else {
            return !NullableBool.to_Boolean(task.getHideBar());
        }
    }
}
