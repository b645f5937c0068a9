/*
 * Abstract base that stores the Project and ProjectContext given at construction behind final
 * getters, leaving subclasses to implement initialize; both fields are assigned once, context
 * first.
 */
package com.aspose.tasks;

abstract class ProjectBinding {
    protected ProjectBinding(Project project, ProjectContext context) {
        setContext(context);
        setProject(project);
    }

    private Project project;

    final Project getProject() {
        return project;
    }

    private void setProject(Project value) {
        project = value;
    }

    private ProjectContext context;

    final ProjectContext getContext() {
        return context;
    }

    private void setContext(ProjectContext value) {
        context = value;
    }

    abstract void initialize ();
}
