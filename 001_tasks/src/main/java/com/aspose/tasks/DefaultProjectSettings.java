/*
 * Configures a TaskLinkWriter2 for a project and storage entry with a fixed grid of 10 columns by
 * 20 rows, at column offset 9 and row offset 0.
 */
package com.aspose.tasks;

class DefaultProjectSettings extends TaskLinkWriter2
{
    public DefaultProjectSettings(final Project project, final StorageEntry directoryEntry) {
        super(project, directoryEntry);
        this.setColumnCount(10);
        this.setRowCount(20);
        this.setColumnOffset(9);
        this.setRowOffset(0);
    }
}
