/*
 * Loads the project's default week days from a byte block stored under key 37753736. Each of the
 * seven days has a fixed-size record at getDayOffset, and getCalendarDataOffset is the minimum
 * block length. Both methods are protected, so a subclass can change the layout. The constructor
 * installs a fresh WeekDayCollection as the project's default week days.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.GenericDictionary;

class WeekDaysReader {
    private final Project project;

    public WeekDaysReader(Project project) {
        this.project = project;
        project.setDefaultWeekDays(new WeekDayCollection());
    }

    protected int getDayOffset(int dayOfWeek) {
        // Records are 60 bytes apart after a 4-byte lead. For example, day index 2 starts at
        // offset 124.
        return 60 * dayOfWeek + 4;
    }

    protected int getCalendarDataOffset() {
        return 424;
    }

    public final void loadCalendarData(GenericDictionary<Integer, ByteSlice> variableData) {
        ByteSlice data = new ByteSlice();

        ByteSlice[] outValue = {data};
        // A missing key leaves the project's days untouched.
        if (variableData.tryGetValue(37753736, outValue)) {
            data = outValue[0];
            readWeekDays(data.copy());
        }
    }

    public final void readWeekDays(ByteSlice data) {
        // A block shorter than 424 bytes is ignored entirely.
        if (data.getLength() < getCalendarDataOffset()) {
            return;
        }

        for (int i = 0; i < 7; i++) {
            int offset = getDayOffset(i);

            // Day indices 0 to 6 become WeekDay numbers 1 to 7.
            WeekDay weekDay = new WeekDay(i + 1);

            // A flag of 1 adds the day with no intervals read.
            if ((ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF) == 1) {
                this.project.getDefaultWeekWorkingDays().add(weekDay);
            } else {
                int numIntervals = ByteWriter.readUInt16At(data.copy(), offset + 2) & 0xFFFF;                               

                // Zero intervals marks the day as non-working.
                weekDay.setDayWorking(numIntervals != 0);

                for (int j = 0; j < numIntervals; j++) {
                    DateTimeValue start = ByteWriter.readTimeValue(data.copy(), offset + 2 * j + 8).copy();
                    // Each interval end is its start plus a stored span.
                    DateTimeValue end = DateTimeValue.add((start), ByteWriter.readSpan(data.copy(), offset + 4 * j + 20)).copy();
                    WorkingTime workingTime = new WorkingTime(start.copy(), end.copy());                                   
                    weekDay.getWorkingTimes().addNotify(workingTime);
                }

                this.project.getDefaultWeekWorkingDays().add(weekDay);
            }
        }
    }
}
