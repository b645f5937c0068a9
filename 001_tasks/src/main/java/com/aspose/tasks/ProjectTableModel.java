/*
 * Wraps a project and a storage entry of settings, passing both unchanged to ProjectItemWrapper.
 */
package com.aspose.tasks;

final class ProjectTableModel extends ProjectItemWrapper {
    public ProjectTableModel(Project project, StorageEntry settings) {
        super(project, settings);
    }
}
