/*
 * Configures the base task-link writer with a fixed grid of 10 columns and 20 rows, at column
 * offset 9 and row offset 0.
 */
package com.aspose.tasks;

class TaskViewDefaults extends AbstractTaskLinkWriter {
    public TaskViewDefaults(Project project, StorageEntry entry) {
        super(project, entry);
        setColumnCount(10);
        setRowCount(20);
        setColumnOffset(9);
        setRowOffset(0);
    }
}
