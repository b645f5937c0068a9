/*
 * Chooses which processor to return for projects and tasks. The task choice depends on whether the
 * project schedules from its start date.
 */
package com.aspose.tasks;

class TaskHandlerFactory
{
    public static ItemSink<Project> createProjectFilter()
    {
        return new CriticalPathScheduler();
    }

    public static ItemSink<Project> createRecentProjectFilter()
    {
        return new EarnedValueCalculator();
    }

    public static ItemSink<Task> createTaskFilter(final Project project)
    {
        // A project scheduled from start gets LevelingRescheduleAlgorithm, and any other project
        // gets ConstraintScheduler.
        if (project.get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
        {
            return new LevelingRescheduleAlgorithm();
        }
        return new ConstraintScheduler();
    }
}
