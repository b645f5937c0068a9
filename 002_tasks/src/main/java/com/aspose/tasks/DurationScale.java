/*
 * Week calendar data laid out with a record size of 420 and record i starting at offset i * 60, so
 * record 2 begins at 120.
 */
package com.aspose.tasks;

final class DurationScale extends CalendarWeekData {
    DurationScale(Project project) {
        super(project);
    }

    @Override
    protected int recordOffset(int i) {
        return i * 60;
    }

    @Override
    protected int recordSize() {
        return 420;
    }
}
