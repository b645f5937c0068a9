/*
 * Abstract holder of a Project and a LocalizedStringTable, both set once by the constructor
 * through private setters and read through package-level getters; subclasses supply initialize.
 */
package com.aspose.tasks;

abstract class ProjectContextBase {
    private Project project;
    private LocalizedStringTable context;

    protected ProjectContextBase(Project project, LocalizedStringTable context) {
        this.setContext(context);
        this.setProject(project);
    }

    final Project getProject() {
        return this.project;
    }

    private void setProject(Project project) {
        this.project = project;
    }

    final LocalizedStringTable getContext() {
        return this.context;
    }

    private void setContext(LocalizedStringTable context) {
        this.context = context;
    }

    abstract void initialize();
}
