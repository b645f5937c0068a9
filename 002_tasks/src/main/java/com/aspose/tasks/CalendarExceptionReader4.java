/*
 * Decodes calendar exceptions from a fixed-layout byte block and appends each one to the
 * calendar's exception list. An unsigned 16-bit count at offset 0 gives the number of 64-byte
 * exception records that follow from offset 424.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/// <summary>
/// Reads calendar exceptions from fixed data.
/// </summary>
class CalendarExceptionReader4 implements CalendarComparer {
    /// <summary>
    /// Reads the calendar exceptions and adds them to the calendar.
    /// </summary>
    @Override
    public final int compare(Calendar calendar, ByteSlice fixedData) {
        int exCount = BinaryConverter.readUInt16(fixedData.copy(), 0) & 0xffff;
        int offset;

        for(int exI = 0; exI < exCount; exI++) {
            // Record n starts at 424 + 64n, so the second exception (exI 1) begins at byte 488.
            offset = (exI * 64) + 424;

            CalendarException exception = new CalendarException();
            exception.setStartRange(BinaryConverter.readDateShort(fixedData.copy(), offset).copy());
            exception.setEndRange(BinaryConverter.readDateShort(fixedData.copy(), offset + 2).copy());

            int exDataCount = BinaryConverter.readUInt16(fixedData.copy(), offset + 6) & 0xffff;

            // An exception with no time ranges is marked as a non-working day.
            exception.setDayWorking(exDataCount != 0);

            for(int i = 0; i < exDataCount; i++) {
                int exDataOffset = i * 2;

                DateTimeValue start = BinaryConverter.readTimeOfDay(fixedData.copy(), offset + 12 + exDataOffset).copy();
                // Start times are read in 2-byte steps from record byte 12 and durations in 4-byte
                // steps from byte 24. Finish is start plus duration.
                DateTimeValue finish = DateTimeValue.add(start, BinaryConverter.readDuration(fixedData.copy(), offset + 24 + i * 4)).copy();
                WorkingTime time = new WorkingTime(start.copy(), finish.copy());
                exception.getWorkingTimes().addNotify(time);
            }

            calendar.getExceptions().add(exception);
        }

        return 0;
    }


}
