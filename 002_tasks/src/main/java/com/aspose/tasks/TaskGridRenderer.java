/*
 * Places resource-work rows for a task tree onto a timephased grid. addTask allocates cells on
 * first use. It then advances the caller's shared row index once for each of the task's own
 * assignments, and when the task overlaps the window from getOrigin to getAnchorValue it adds each
 * assignment's work at that index. It then hands every child to addNestedTask, which recurses into
 * overlapping descendants and adds their assignments at a negative slot. overlapsWindow is the
 * date test used throughout.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskGridRenderer extends TimephasedGridRenderer {
    private ItemList<Task> tasks;

    public TaskGridRenderer(int bodyWidth, RenderSettings settings, TimescaleModel tierUnit) {
        super(bodyWidth, settings, tierUnit);
        this.setTasks(new ItemList<Task>());
        this.drawGridlines(getSaveOptions().getGridlineList());
        // Moves the top edge 30 units below the value left by the base constructor.
        setTop(getTop() + 30);
    }

    /**
     * Recursively walks the children that overlap the visible window, then emits one row per
     * assignment of {@code task} at a negative slot derived from the layout's row count.
     */
    private void addNestedTask(Task task, final int baseIndex) {
        // Render children
        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task subt = (Task) iterator.next();
                if (overlapsWindow(subt, this.getOrigin().copy(), this.getAnchorValue().copy())) {
                    // A subtask outside the window is skipped together with its whole subtree,
                    // since the recursion never reaches its children.
                    this.addNestedTask(subt, baseIndex);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Render resources
        Iterator assignmentIterator = task.getOwnAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                // Nested assignments never advance the index. All of them share the slot equal to
                // minus the layout's name count (4 names give -4) and the base passed down from
                // addTask.
                this.addResourceWork((ResourceAssignment) assignmentIterator.next(), 0 - this.getLayout().getNames().size(), baseIndex);
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }
        }
    }

    /**
     * index is a one-element array used as a by-reference counter. Example: index 5 with three own
     * assignments adds rows 6, 7 and 8 with base 5 and leaves index at 8.
     */
    public final void addTask(Task task, final int[] index /* ref Int32 */) {
        if (this.getCells() == null) {
            this.allocateCells();
        }

        // Row slot of the task itself, captured before its assignments advance the index.
        final int baseIndex = index[0];
        Iterator iterator = task.getOwnAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                // The increment comes before the window test, so assignments of a task outside the
                // window still use up row numbers.
                index[0]++;
                // The test depends only on the task, so it gives the same answer on every pass of
                // this loop.
                if (overlapsWindow(task, this.getOrigin().copy(), this.getAnchorValue().copy())) {
                    this.addResourceWork(assignment, index[0], baseIndex);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Render nested tasks
        Iterator childIterator = task.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                // Direct children are passed on without a window test. Each child gets as base the
                // index reached after this task's own assignments.
                this.addNestedTask((Task) childIterator.next(), index[0]);
            }
        } finally {
            if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                ((ClosableIterator) childIterator).dispose();
            }
        }
    }

    /**
     * Tells whether the task's start and finish dates fall within the given window.
     */
    public static boolean overlapsWindow(Task task, DateTimeValue from, DateTimeValue to) {
        // A task starting after the window's end is rejected. A start equal to the end still
        // counts as inside.
        if (DateTimeValue.greaterThan(task.getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()).copy(), to)) {
            return false;
        }

        DateTimeValue finish = task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).copy();
        if (DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE)) {
            DateTimeValue.MAX_VALUE.compareTo(finish);
        }

        // Both bounds are inclusive. For a window from the 1st to the 10th, a task finishing on
        // the 1st overlaps, while one finishing on the 31st of the previous month does not.
        return DateTimeValue.greaterOrEqual(finish, from);
    }

    public final ItemList<Task> getTasks() {
        return tasks;
    }

    public final void setTasks(ItemList<Task> value) {
        tasks = value;
    }
}
