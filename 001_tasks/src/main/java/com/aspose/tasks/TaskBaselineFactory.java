/*
 * Creates a new TaskBaseline for the stored task on every call; create ignores the project and
 * delegates to createBaseline.
 */
package com.aspose.tasks;

final class TaskBaselineFactory implements TextValueHelper.ValueFactory
{
    private final Task task;

    public TaskBaselineFactory(Task pTask)
    {
        this.task = pTask;
    }

    public final TaskBaseline createBaseline(Project theProject)
    {
        return new TaskBaseline(task);
    }

    @Override
    public Object create(Project theProject)
    {
        return createBaseline(theProject);
    }
}
