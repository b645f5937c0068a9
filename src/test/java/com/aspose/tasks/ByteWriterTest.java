package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The MPP date encodings (days and 6-second units since 1983-12-31) that the MPP writers write and readers read. */
class ByteWriterTest {
    @Test
    void writesDatesInTheEncodingsThatTheReadersDecodeBack() {
        DateTimeValue start = new DateTimeValue(2026, 3, 5, 8, 30, 0);
        byte[] stamp = new byte[6];
        ByteWriter.writeDateWithDays(start, stamp, 2);
        // time of day in 6-second units, then the day count
        assertEquals(8 * 600 + 300, ByteWriter.readUInt16FromBytes(stamp, 2));
        assertEquals(15405, ByteWriter.readUInt16FromBytes(stamp, 4));
        assertEquals(start, ByteWriter.readDateFromBytes(stamp, 2));

        ByteWriter.writeDateWithDays(DateTimeValue.MIN_VALUE, stamp, 0);
        assertArrayEquals(new byte[] {-1, -1, -1, -1}, java.util.Arrays.copyOf(stamp, 4));
        assertEquals(DateTimeValue.MIN_VALUE, ByteWriter.readDateFromBytes(stamp, 0));

        assertEquals(new DateTimeValue(2026, 3, 5), ByteWriter.readDate(new ByteSlice(ByteWriter.dateToDayBytes(start)), 0));
        assertEquals(start, ByteWriter.readMinuteSpanDate(new ByteSlice(ByteWriter.dateToMinuteBytes(start)), 0));
    }

    @Test
    void writesTheTimeOfDayInTenthsOfMinutesAsTheTimeReaderReadsIt() {
        DateTimeValue start = new DateTimeValue(2026, 3, 5, 8, 30, 0);
        DateTimeValue time = new DateTimeValue(10, 1, 1, 8, 30, 0);
        assertEquals(time, ByteWriter.readTimeValue(new ByteSlice(ByteWriter.dateToWorkBytes(start)), 0));
        // the same encoding in the other part, written for calendar working times and default start/finish times
        assertEquals(time, ByteWriter.readTimeValue(new ByteSlice(BinaryConverter.encodeDateWord(start)), 0));
    }
}
