/*
 * Abstract base holding the project and delimited table a subclass works on; both are set once in
 * the constructor, and subclasses do their work in process.
 */
package com.aspose.tasks;

abstract class ProjectItemBase {
    private Project project;
    private DelimitedTable table;

    protected ProjectItemBase(Project project, DelimitedTable table) {
        setTable(table);
        setProject(project);
    }

    final Project getProject() {
        return project;
    }

    private void setProject(Project value) {
        project = value;
    }

    final DelimitedTable getTable() {
        return table;
    }

    private void setTable(DelimitedTable value) {
        table = value;
    }

    abstract void process();
}
