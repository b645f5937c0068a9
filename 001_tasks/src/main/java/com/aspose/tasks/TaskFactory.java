/*
 * Value factory that creates a new Task for the given project, with create delegating to newTask.
 */
package com.aspose.tasks;

final class TaskFactory implements TextValueHelper.ValueFactory {
    public final Task newTask(Project project) {
        return new Task(project);
    }

    @Override
    public Object create(Project project) {
        return this.newTask(project);
    }
}
