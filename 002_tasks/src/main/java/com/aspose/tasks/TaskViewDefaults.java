package com.aspose.tasks;

class TaskViewDefaults extends AbstractTaskLinkWriter {
    /**
     * Fixed view defaults are applied after the base writer is set up.
     */
    public TaskViewDefaults(Project project, StorageEntry entry) {
        super(project, entry);
        setColumnWidth(10);
        setRowHeight(20);
        setFontSize(9);
        setFontStyle(0);
    }
}
