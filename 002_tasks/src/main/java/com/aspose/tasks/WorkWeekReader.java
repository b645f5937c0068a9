/*
 * Parses work weeks from a calendar's byte block and adds them to the calendar. After a count,
 * each week is read in a fixed order: seven 60-byte day slots, 4 bytes of hours, then a
 * length-prefixed name. The shared offset is passed through a one-element array, so each reader
 * moves it on for the next.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class WorkWeekReader implements CalendarCallback {
    @Override
    public final void handle(Calendar calendar, ByteSlice bytes, int offset) {
        // An offset at or past the end means the block has no work-week data, so nothing is added.
        if (bytes.getLength() <= offset) {
            return;
        }

        int workWeekCount = ByteWriter.readUInt16(bytes.copy(), offset) & 0xffff;
        // Four bytes are skipped, though only two are read as the count.
        offset += 4;

        for (int i = 0; i < workWeekCount; i++) {
            WorkWeek workWeek = new WorkWeek();
            final int[] offsetReference = new int[]{offset};

            readWeekDays(workWeek, bytes.copy(), offsetReference);
            offset = offsetReference[0] + 0;
            readHours(workWeek, bytes.copy(), offsetReference);
            offset = offsetReference[0] + 0;
            readName(workWeek, bytes.copy(), offsetReference);
            offset = offsetReference[0];

            calendar.getWorkWeeks().add(workWeek);
        }
    }

    private void readHours(WorkWeek workWeek, ByteSlice bytes, int[] offset) {
        workWeek.setFromTime(ByteWriter.readDateShort(bytes.copy(), offset[0]).asDateValue());
        offset[0] += 2;
        workWeek.setToTime(DateTimeValue.add(ByteWriter.readDateShort(bytes.copy(), offset[0]), new ValueAccumulator(23, 59, 0)).asDateValue());
        offset[0] += 2;
    }

    private void readName(WorkWeek workWeek, ByteSlice bytes, int[] offset) {
        // skip the fixed bytes before the name length
        offset[0] += 8;

        int name_length = ByteWriter.readInt32Reader(bytes.copy(), offset[0]);
        offset[0] += 4;
        workWeek.setName(ByteWriter.readStringRange(bytes.copy(), offset[0], name_length));
        // Advances by the length as rounded by roundUpToMultiple4 rather than by the raw length.
        offset[0] += ByteWriter.roundUpToMultiple4(name_length);
    }

    private void readWeekDays(WorkWeek workWeek, ByteSlice bytes, int[] offset) {
        for (int i = 0; i < 7; i++) {
            WeekDay weekDay = new WeekDay(CalendarHelper.getDaysOfWeek()[i]);
            int is_default = ByteWriter.readUInt16(bytes.copy(), offset[0]) & 0xffff;
            // A slot flagged 1 produces no WeekDay, yet its 60 bytes are still skipped below.
            if (is_default != 1) {
                int position = offset[0];

                int working_times_count = (ByteWriter.readUInt16(bytes.copy(), position + 2) & 0xffff);
                boolean day_working = working_times_count != 0;
                weekDay.setDayWorking(day_working);
                for (int j = 0;j < working_times_count;j++) {
                    // Time j starts at slot offset 8 + 2j and its duration at 20 + 4j; for j = 1
                    // these are bytes 10 and 24 of the slot.
                    DateTimeValue start = ByteWriter.readTimeOfDay(bytes.copy(), position + 2 * j + 8).asDateValue();
                    DateTimeValue end = DateTimeValue.add(start, ByteWriter.readDuration(bytes.copy(), position + 4 * j + 20)).asDateValue();
                    WorkingTime workingTime = new WorkingTime(start.asDateValue(), end.asDateValue());
                    weekDay.getWorkingTimes().add(workingTime);
                }

                workWeek.getWeekDays().add(weekDay);
            }
            offset[0] += 60;
        }
    }
}
