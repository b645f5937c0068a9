/*
 * Chooses scheduling sinks: fixed ones for projects, and for tasks a forward or backward pass
 * algorithm depending on the parent project's schedule-from-start flag.
 */
package com.aspose.tasks;

class SchedulerFactory
{
    public static ItemSink<Project> createProjectSource()
    {
        return new BackwardPassScheduler();
    }

    public static ItemSink<Project> createDefaultProjectSource()
    {
        return new EarnedValueCalculator();
    }

    public static ItemSink<Task> createTaskSource(Project parentProject)
    {
        return parentProject.get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
            ? new ForwardPassAlgorithm()
            : new BackwardPassAlgorithm();
    }
}
