package com.aspose.tasks;

class SchedulerFactory
{
    public static BufferedCollector<Project> createProjectSource()
    {
        return new BackwardPassScheduler();
    }

    public static BufferedCollector<Project> createDefaultProjectSource()
    {
        return new EarnedValueCalculator();
    }

    public static BufferedCollector<Task> createTaskSource(Project parentProject)
    {
        return parentProject.get(Prj.SCHEDULE_FROM_START.Clone()).getValue()
            ? new ForwardPassAlgorithm()
            : new BackwardPassAlgorithm();
    }
}
