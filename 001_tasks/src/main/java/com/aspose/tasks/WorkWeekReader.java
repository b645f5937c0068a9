/*
 * Parses a calendar's work weeks from a binary block: a 16-bit count, then for each week seven
 * fixed-size day entries, a two-date range and a length-prefixed name. accept calls the three
 * readers in that order and passes one offset through a one-element array, so each reader resumes
 * where the previous one stopped. Each parsed week is then appended to the calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class WorkWeekReader implements CalendarCallback {
    @Override
    public final void accept(Calendar cal, ByteSlice data, int startIndex) {
        // An offset at or past the end of the data means there is no work-week block, so the
        // calendar gets no weeks.
        if (data.getLength() <= startIndex) {
            return;
        }

        int count = (int) (ByteWriter.readUInt16At(data.copy(), startIndex) & 0xFFFF);
        // The count is read from 2 bytes, but the header it sits in is 4 bytes wide.
        startIndex += 4;

        for (int i = 0; i < count; ++i) {
            final WorkWeek workWeek = new WorkWeek(cal);

            final int[] indexRef = new int[]{startIndex};
            readWeekDays(workWeek, data.copy(), indexRef);
            indexRef[0] = indexRef[0];

            readWeekRange(workWeek, data.copy(), indexRef);
            indexRef[0] = indexRef[0];

            readWeekName(workWeek, data.copy(), indexRef);
            startIndex = indexRef[0];

            cal.getWorkWeeks().add(workWeek);
        }
    }

    private void readWeekRange(WorkWeek workWeek, ByteSlice data, int[] startIndexRef) {
        DateTimeValue startTime = ByteWriter.readDate(data.copy(), startIndexRef[0]).copy();
        workWeek.setFromValue(startTime.copy());

        startIndexRef[0] += 2;

        DateTimeValue endTime = ByteWriter.readDate(data.copy(), startIndexRef[0]).copy();
        startIndexRef[0] += 2;

        // Dates are stored without a time of day, so the end is moved to 23:59 to cover the whole
        // final day.
        ValueAccumulator endOfDayOffset = new ValueAccumulator(23, 59, 0);
        endTime = DateTimeValue.add(endTime, endOfDayOffset).copy();

        workWeek.setToValue(endTime.copy());
    }

    private void readWeekName(WorkWeek workWeek, ByteSlice data, int[] startIndexRef) {
        // Skips 8 bytes that sit between the date range and the 32-bit name length.
        startIndexRef[0] += 8;

        int nameLength = ByteWriter.readInt32At(data.copy(), startIndexRef[0]);
        startIndexRef[0] += 4;

        checkRange(data, startIndexRef[0], nameLength);

        workWeek.setName(ByteWriter.readStringRange(data.copy(), startIndexRef[0], nameLength));

        // Names are padded to a 4-byte boundary, so a 5-byte name advances the offset by 8.
        int newLength = ByteWriter.roundUpTo4(nameLength);
        startIndexRef[0] += newLength;
    }

    private void readWeekDays(WorkWeek workWeek, ByteSlice data, int[] startIndexRef) {
        for (int j = 0; j < 7; ++j) {
            WeekDay weekDay = new WeekDay(CalendarHelper.getWeekDayNumbers()[j]);
            int typeValue = (int) (ByteWriter.readUInt16At(data.copy(), startIndexRef[0]) & 0xFFFF);

            // A type-1 entry is skipped and not added to the week. Any other day is added, and it
            // counts as working only if it lists at least one time.
            if (typeValue != 1) {
                int entryIndex = startIndexRef[0];

                int workingTimesCount = (int) (ByteWriter.readUInt16At(data.copy(), entryIndex + 2) & 0xFFFF);
                // Start times are 2-byte values from entry+8 and spans are 4-byte values from
                // entry+20, so k intervals need 20 + 4k bytes. For example, 3 intervals need 32
                // bytes.
                checkRange(data, entryIndex, 20L + 4L * workingTimesCount);
                weekDay.setDayWorking(workingTimesCount != 0);

                for (int k = 0; k < workingTimesCount; ++k) {
                    DateTimeValue startTime = ByteWriter.readTimeValue(data.copy(), entryIndex + (2 * k) + 8).copy();
                    DateTimeValue endTime =
                        DateTimeValue
                            .add(startTime, ByteWriter.readSpan(data.copy(), entryIndex + (4 * k) + 20))
                            .copy();

                    WorkingTime wt = new WorkingTime(startTime.copy(), endTime.copy());
                    weekDay.getWorkingTimes().addNotify(wt);
                }

                workWeek.getWeekDays().add(weekDay);
            }

            // Each day entry is 60 bytes whatever it holds, so the seven days always take 420
            // bytes.
            startIndexRef[0] += 60;
        }
    }

    private static void checkRange(ByteSlice data, int offset, long length) {
        if (offset < 0 || length < 0 || offset + length > data.getLength()) {
            throw new IndexOutOfBoundsException();
        }
    }
}
