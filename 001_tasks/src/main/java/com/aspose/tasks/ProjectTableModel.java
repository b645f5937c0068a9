package com.aspose.tasks;

final class ProjectTableModel extends ProjectViewConfig {
    public ProjectTableModel(Project project, ViewSettings settings) {
        super(project, settings);
    }
}
