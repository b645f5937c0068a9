/*
 * Picks the calculator objects for project passes and for tasks. The task calculator depends on
 * SCHEDULE_FROM_START: true gives LevelingScheduler, and false gives TaskScheduleCalculator.
 */
package com.aspose.tasks;

class ProjectSourceFactory {
    public static ItemSink<Project> createForwardProjectSource() {
        return new LateDateCalculator();
    }

    public static ItemSink<Project> createBackwardProjectSource() {
        return new EarnedValueCalculator();
    }

    public static ItemSink<Task> createTaskSource(Project project) {
        if (project.get(Prj.SCHEDULE_FROM_START.Clone()).getValue())
            return new LevelingScheduler();
        else
            return new TaskScheduleCalculator();
    }
}
