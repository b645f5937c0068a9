/*
 * A subclass of AssignmentWorkUpdater that adds nothing and passes the task to the base
 * constructor.
 */
package com.aspose.tasks;

class TaskHolder extends AssignmentWorkUpdater {
    public TaskHolder(Task task) {
        super(task);
    }
}
