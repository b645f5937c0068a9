/*
 * Reads the seven default week days from a binary block and adds them to the project's default
 * working days. Constructing the reader installs a new WeekDayCollection on the project.
 * loadWeekDays then finds the block by key, and parseWeekDays decodes one fixed-size record per
 * day. Record positions come from the overridable offset and size methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarWeekReader {
    private final Project project;

    public CalendarWeekReader(Project project) {
        this.project = project;
        project.setDefaultWeekDays(new WeekDayCollection());
    }


    /**
     * Each day record is 60 bytes long after a 4-byte lead, so day 0 starts at 4 and day 6 starts
     * at 364.
     */
    protected int getDayOffset(int num) {
        return 60 * num + 4;
    }

    protected int getWeekDataSize() {
        return 424;
    }

    public final void loadWeekDays(GenericDictionary<Integer, ByteSlice> fixedBlocks) {
        ByteSlice taskFieldsBlockVar = new ByteSlice();
        ByteSlice[] outVar = {taskFieldsBlockVar};

        boolean r = fixedBlocks.tryGetValue(37753736, outVar);
        ByteSlice mppCalendarDayData = outVar[0];
        if (r) {
            parseWeekDays(mppCalendarDayData.copy());
        }
    }

    public final void parseWeekDays(ByteSlice data) {
        // Data shorter than the week size is ignored outright, and no week days are added.
        if (data.getLength() < getWeekDataSize()) {
            return;
        }

        for (int i = 0; i < 7; i++) {
            int offset = getDayOffset(i);

            WeekDay wday = new WeekDay(i + 1);

            // The mask reads the 16-bit field as unsigned.
            int type = BinaryConverter.readUInt16(data.copy(), offset) & 0xffff;
            // A type-1 day is added as created, without reading a count or working times.
            if (type == 1) {
                project.getDefaultWeekWorkingDays().add(wday);
            } else {
                int count = BinaryConverter.readUInt16(data.copy(), offset + 2) & 0xffff;

                // A day is working only when it has at least one interval. Each interval is a time
                // of day, with a duration added to it to give the end.
                wday.setDayWorking(count != 0);

                for (int j = 0; j < count; j++) {
                    DateTimeValue start = BinaryConverter.readTimeOfDay(data.copy(), offset + 2 * j + 8).copy();
                    DateTimeValue end = DateTimeValue.add(start, BinaryConverter.readDuration(data.copy(),
                            offset + 4 * j + 12 + 8)).copy();
                    WorkingTime wt = new WorkingTime(start.copy(), end.copy());
                    wday.getWorkingTimes().add(wt);
                }

                project.getDefaultWeekWorkingDays().add(wday);
            }
        }
    }
}
