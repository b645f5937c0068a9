package com.aspose.tasks;

/**
 * Creates Task objects bound to the given project for generic value creation.
 */
final class TaskFactory implements TextValueHelper.ValueFactory {
    public final Task createTask(Project parent) {
        return new Task(parent);
    }

    @Override
    public Object create(Project parent) {
        return createTask(parent);
    }
}
