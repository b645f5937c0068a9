package com.aspose.tasks;

/**
 * Creates the baseline of a given task.
 */

final class TaskBaselineFactory implements TextValueHelper.ValueFactory {
    /**
     * Creates a new baseline for the task.
     *
     * @param source Project
     * @return TaskBaseline Task Baseline object.
     */
    public final TaskBaseline createBaseline(Project source) {
        return new TaskBaseline(task);
    }

    public TaskBaselineFactory(Task task) {
        this.task = task;
    }

    private final Task task;

    @Override
    public Object create(Project source) {
        return createBaseline(source);
    }
}
