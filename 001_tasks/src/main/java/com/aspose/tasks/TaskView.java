/*
 * Wraps a task in AssignmentWorkUpdater, adding no behavior of its own.
 */
package com.aspose.tasks;

class TaskView extends AssignmentWorkUpdater {

    public TaskView(final Task task) {
        super(task);
    }
}
