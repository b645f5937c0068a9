/*
 * Gives CalendarDataWriter a layout of 60 per week index (index 3 gives 180) and a block size of
 * 420, which equals seven of those steps.
 */
package com.aspose.tasks;

final class WorkHourTimescale extends CalendarDataWriter {
    WorkHourTimescale(Project project) {
        super(project);
    }

    @Override
    protected int weekOffset(int weekIndex) {
        return 60 * (weekIndex);
    }

    @Override
    protected int blockSize() {
        return 420;
    }
}
