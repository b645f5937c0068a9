package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.TypeUtils;

import java.util.Iterator;

final class TaskGridRenderer extends TimephasedGridRenderer {
    private ItemList<Task> tasks;

    public TaskGridRenderer(int bodyWidth, RenderSettings settings, TimescaleUnit tierUnit) {
        super(bodyWidth, settings, tierUnit);
        this.setTasks(new ItemList<Task>());
        this.drawGridlines(getGridSettings().getGridlines());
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
                if (overlapsWindow(subt, this.getWindowStart().copy(), this.getWindowEnd().copy())) {
                    this.addNestedTask(subt, baseIndex);
                }
            }
        } finally {
            if (TypeUtils.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        // Render resources
        Iterator assignmentIterator = task.getAssignmentList().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                this.addAssignmentRow((ResourceAssignment) assignmentIterator.next(), 0 - this.getLayout().getRows().size(), baseIndex);
            }
        } finally {
            if (TypeUtils.isInstance(assignmentIterator, CloseableIterator.class)) {
                ((CloseableIterator) assignmentIterator).dispose();
            }
        }
    }

    public final void addTask(Task task, final int[] index /* ref Int32 */) {
        if (this.getCells() == null) {
            this.allocateCells();
        }

        // Row slot of the task itself, captured before its assignments advance the index.
        final int baseIndex = index[0];
        Iterator iterator = task.getAssignmentList().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                index[0]++;
                if (overlapsWindow(task, this.getWindowStart().copy(), this.getWindowEnd().copy())) {
                    this.addAssignmentRow(assignment, index[0], baseIndex);
                }
            }
        } finally {
            if (TypeUtils.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        // Render nested tasks
        Iterator childIterator = task.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                this.addNestedTask((Task) childIterator.next(), index[0]);
            }
        } finally {
            if (TypeUtils.isInstance(childIterator, CloseableIterator.class)) {
                ((CloseableIterator) childIterator).dispose();
            }
        }
    }

    /**
     * Tells whether the task's start and finish dates fall within the given window.
     */
    public static boolean overlapsWindow(Task task, DateValue from, DateValue to) {
        if (DateValue.isAfter(task.getTypedValue(DateValue.class, Tsk.START.Clone()).copy(), to)) {
            return false;
        }

        DateValue finish = task.getTypedValue(DateValue.class, Tsk.FINISH.Clone()).copy();
        if (DateValue.areEqual(finish, DateValue.MIN_VALUE)) {
            DateValue.MAX_VALUE.compareWith(finish);
        }

        return DateValue.isOnOrAfter(finish, from);
    }

    public final ItemList<Task> getTasks() {
        return tasks;
    }

    public final void setTasks(ItemList<Task> value) {
        tasks = value;
    }
}
