/*
 * Defines a week-day data layout where each day sits 60 apart inside a fixed 420-size block.
 */
package com.aspose.tasks;

final class DefaultWeekDayLayout extends WeekDayDataBuilder {
    DefaultWeekDayLayout(Project project) {
        super(project);
    }

    @Override
    protected int getDayOffset(int dayIndex) {
        // For example, day index 3 starts at offset 180.
        return 60 * dayIndex;
    }

    @Override
    protected int getDataSize() {
        return 420;
    }
}
