/*
 * Holds one page of a Gantt chart: the tasks of its rows, the bar styles, and a GanttBarRenderer
 * that does the drawing. The page's tasks must be set before anything is drawn, because every draw
 * call first checks that the task is on this page and that shouldPaint accepts it. addTask and
 * applyBarStyle draw single bars, layoutTasks draws rolled-up summary bars and applyTimescale
 * passes the timescale to the renderer. Bars are registered by task id so links can find their
 * ends with getBar; createBar makes an undrawn bar at a point for a link end that lies on another
 * page. getRowTop turns a task into a y coordinate from the row depths and the bar styles' flags.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * A page of the Gantt chart: the tasks of its rows and their bars.
 */
final class TaskShape extends PageSection
{
    /**
     * The tasks of this page; addTask, applyBarStyle and getRowTop ignore any task not in this
     * list. setTasks replaces the reference and does not merge lists.
     */
    private ItemList<Task> tasks;
    private final TaskBarStyles barStyles;
    private final ItemList<TextLabelSpec> links = new ItemList<TextLabelSpec>();
    private final GanttBarRenderer barPainter;
    /**
     * Keyed by Task.getId(); getBar reads it, and createBar's bars are never put in it.
     */
    private final Dictionary<Integer, GanttBarRenderer3> bars = new Dictionary<Integer, GanttBarRenderer3>();

    public TaskShape(int index, RenderSettings settings, TaskBarStyles barStyles, TextStyleResolver styleSet)
    {
        super(index, settings);
        setTasks(new ItemList<Task>());
        this.barStyles = barStyles;
        // The bar height is two fifths of the font size of the page's text style; for example, a
        // 10-point font gives a bar height of 4.0.
        float barHeight = getTextStyle().getFont().getSize() * 2.0F / 5.0F;
        barPainter = new GanttBarRenderer(this, barHeight, styleSet);
    }

    public final ItemList<Task> getTasks()
    {
        return tasks;
    }

    public final void setTasks(ItemList<Task> value)
    {
        tasks = value;
    }

    public final TaskBarStyles getBarStyles()
    {
        return barStyles;
    }

    public final ItemList<TextLabelSpec> getLinks()
    {
        return links;
    }

    // draws a bar figure on this page
    public final void addFigure(GanttBarRenderer3 figure)
    {
        // Only formats the figure. It does not register it, so registerBar must also be called for
        // getBar to find it.
        applyFormat(figure);
    }

    // maps the task id to its bar
    public final void registerBar(GanttBarRenderer3 bar)
    {
        bars.addItem(bar.getTask().getId(), bar);
    }

    // the bar of the task with the id, if this page drew one
    public final GanttBarRenderer3 getBar(int taskId)
    {
        // Returns null when no bar was registered for the id.
        return DictionaryHelper.getOrDefault(bars, taskId, null);
    }

    // a bar of the task at the point, not drawn on the page: the end of a link whose other bar lies elsewhere
    public final GanttBarRenderer3 createBar(Task task, Point point)
    {
        BarStyle style = barStyles.findStyleForTask(task);
        // The rectangle has zero size and sits at a copy of the point, so the bar marks a position
        // only.
        TaskBarEntry entry = new TaskBarEntry(task, new RectangleF(point.copy(), SizeF.EMPTY.copy()), style);
        entry.setEnabled(true);
        GanttBarRenderer3 shape = new GanttBarRenderer3(entry);
        // The bar draws on this page's content even though it is never passed to addFigure.
        shape.setCanvas(getContent());
        return shape;
    }

    // adds the label carried over from another page
    public final void addLink(TextDrawCommand label)
    {
        addChild(label);
    }

    // draws the bar of a task of this page with the style that matches it
    public final void addTask(Task task)
    {
        // Tasks of other pages, and tasks that shouldPaint rejects, are skipped without any error.
        if (!getTasks().containsItem(task) || !shouldPaint(task))
        {
            return;
        }

        BarStyle style = barStyles.findStyleForTask(task);
        // Unlike applyBarStyle, the bar always spans the task's start to its finish, and the
        // projected flag is always false.
        barPainter.drawTaskBar(task, new DateRange(task.getStartDate().copy(), task.getFinishDate().copy()), style,
                false, false);
    }

    // draws the rolled up bars of the summary tasks
    public final void layoutTasks()
    {
        // A raw Iterator is used so that the finally block can dispose it when the list hands out
        // a ClosableIterator.
        Iterator iterator = getTasks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                // Only summary tasks qualify. They get milestone drawing when the save options
                // roll up all Gantt bars, or when the task itself is marked as rolled up.
                if (((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue()
                        && (getSaveOptions().getRollUpGanttBars()
                        || ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ROLLUP.Clone())).getValue()))
                {
                    barPainter.drawMilestones(task);
                }
            }
        }
        finally
        {
            // This runs in finally, so the iterator is disposed even when drawing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void applyTimescale(TimescaleModel timescale)
    {
        barPainter.addTaskBars(timescale);
    }

    public final void applyBarStyle(Task task, BarStyle barStyle, boolean projected)
    {
        if (!getTasks().containsItem(task) || !shouldPaint(task))
        {
            return;
        }

        // The style decides which dates of the task the bar spans. A missing range, or one that
        // ends at DateTimeValue.MIN_VALUE, means there is nothing to draw.
        Optional<DateRange> range = GanttBarRenderer.resolveBarRange(barStyle, task);
        if (!range.hasValue() || DateTimeValue.areEqual(range.getValue().getEnd(), DateTimeValue.MIN_VALUE))
        {
            return;
        }

        barPainter.drawTaskBar(task, range.getValue().copy(), barStyle, projected, false);
    }

    public final Point getBarLocation(Task task, DateTimeValue date)
    {
        // x comes from mapping the date onto the page frame and y from getRowTop, which gives -1
        // for a task that is not on this page.
        return new Point(getFrame().map(date.copy()), getRowTop(task));
    }

    // the y of the bar of a task: the rows above the task's row, then the text position of the bar styles
    public final int getRowTop(Task task)
    {
        if (!getTasks().containsItem(task))
        {
            return -1;
        }

        // Starts from getTotalHeight and adds the depth of every element before the task's row. A
        // row is matched by the Task held in its user data.
        int top = getTotalHeight();
        int row = 0;
        // Precondition: one element carries this task as its user data. The loop stops only at
        // that element.
        while (!task.equals(TypeUtil.as(getElements().get(row).getUserData(), Task.class)))
        {
            top += getElements().get(row++).getDepth();
        }

        int height = getElements().get(row).getDepth();
        // For example, with a top of 100 and a font size of 10, flags 2 or 6 give (100 - 1) + 5 =
        // 104. Flags 3 with a row height of 20 give 100 - 2 + 20 - 10 = 108. Flags 7 give 100 + 4
        // + 10 = 114, and any other value gives 98.
        int flags = barStyles.getFlags();
        if (flags == 2 || flags == 6)
        {
            return TypeUtil.toInt(Float.valueOf((float) (top - 1) + getTextStyle().getFont().getSize() / 2.0F), 13);
        }

        if (flags == 3)
        {
            return TypeUtil.toInt(Float.valueOf((float) (top - 2 + height) - getTextStyle().getFont().getSize()), 13);
        }

        return flags == 7 ? TypeUtil.toInt(Float.valueOf((float) (top + 4) + getTextStyle().getFont().getSize()), 13) : top - 2;
    }

    /**
     * Summary tasks are always painted. Other tasks need a start date and a FINISH attribute that
     * are not MIN_VALUE, must not have IS_NULL set, and must not have a hidden bar.
     */
    private static boolean shouldPaint(Task task)
    {
        if (((Boolean) task.getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())).booleanValue())
        {
            return true;
        }

        if (DateTimeValue.areEqual(task.getStartDate(), DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()),
                DateTimeValue.MIN_VALUE)
                || NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())))
        {
            return false;
        }

        return !NullableBool.to_Boolean(task.getHideBar());
    }
}
