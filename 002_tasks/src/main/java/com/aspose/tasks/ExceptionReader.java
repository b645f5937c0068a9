/*
 * Reads exception records: an unsigned int16 count at offset 0, then one 64-byte record per
 * exception starting at 424. Each record gives dates at +0 and +2, an interval count at +6, start
 * times every 2 bytes from +12 and durations every 4 bytes from +24. Each finish is its start plus
 * its duration, and a zero count makes a non-working exception. compare always returns 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ExceptionReader implements CalendarComparer {
    @Override
    public final int compare(
            Calendar c,
            ByteSlice slice) {
        final byte[] data = slice.toArray();

        final int n = BinaryConverter.readInt16FromBytes(data, 0) & 0x0FFFF;
        int i = 0;

        for (; i < n; i++) {
            // exception records follow the 424-byte week day block
            final int j = 424 + i * 64;
            final CalendarException ex = new CalendarException();

            ex.setStartRange(BinaryConverter.readDateShort(new ByteSlice(data), j).copy());

            ex.setEndRange(BinaryConverter.readDateShort(new ByteSlice(data), j + 2).copy());

            final int numOfTimes = BinaryConverter.readInt16FromBytes(data, j + 6) & 0x0FFFF;
            ex.setDayWorking(numOfTimes != 0);

            for (int m = 0; m < numOfTimes; m++) {
                final DateTimeValue start =
                        BinaryConverter.readTimeOfDay(new ByteSlice(data), j + 12 + m * 2).copy();

                final DateTimeValue finish =
                        DateTimeValue.add(
                                start,
                                BinaryConverter.readDuration(new ByteSlice(data), j + 24 + m * 4))
                                .copy();

                final WorkingTime wt =
                        new WorkingTime(start.copy(), finish.copy());
                ex.getWorkingTimes().addNotify(wt);
            }

            c.getExceptions().add(ex);
        }

        return 0;
    }
}
