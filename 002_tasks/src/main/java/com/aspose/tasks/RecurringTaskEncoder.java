/*
 * Encodes a recurring task's settings into a fixed 76-byte record, or an empty array for null.
 * Each field goes to a fixed offset: a leading 1, start and finish dates, the duration and its
 * unit code, counts and the pattern, 16-bit flags, seven weekday flags, ordinal and repetition
 * values, and the recurrence end date. Bytes that are never written stay zero.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RecurringTaskEncoder {
    /**
     * Maps a time-unit byte to its stored code through the shared table; a unit missing from the
     * table gets the code for unit 2.
     */
    private int lookupCode(byte value) {
        GenericDictionary<Byte, Integer> codeMap = ByteConverter.getByteToIntMap();
        return codeMap.containsKey(value) ? (Integer) codeMap.get_Item(value) : (Integer) codeMap.get_Item((byte) 2);
    }

    public final byte[] encode(RecurringTaskInfo value) {
        if (value == null) {
            return ArrayUtils.emptyBytes();
        }

        // A new array is all zeros, so each flag below is written only when true and false needs
        // no write.
        byte[] buffer = new byte[76];
        ByteWriter.writeInt32(1, buffer, 0);
        ByteWriter.writeDateWithDays(value.getStartValue().copy(), buffer, 4);
        ByteWriter.writeDateWithDays(value.getFinishValue().copy(), buffer, 8);
        ByteWriter.writeDuration((value.getDuration()).Clone(), buffer, 12);
        // The unit code goes at 16, right after the duration slot that starts at 12.
        ByteWriter.writeInt16(lookupCode(value.getDuration().getTimeUnit()), buffer, 16);
        ByteWriter.writeInt16(value.getOccurrences(), buffer, 18);
        ByteWriter.writeInt16(value.getRecurrencePattern(), buffer, 20);
        // Offset 22 is skipped between the pattern at 20 and this flag at 24, so those two bytes
        // stay zero.
        if (value.getUseEndDate()) {
            ByteWriter.writeInt16(1, buffer, 24);
        }
        if (value.getDailyUseWorkdays()) {
            ByteWriter.writeInt16(1, buffer, 26);
        }
        // Weekday flags fill 28 to 40, between the daily flag at 26 and the monthly flag at 42.
        encodeWeeklyDays(value, buffer);
        if (value.getMonthlyUseOrdinalDay()) {
            ByteWriter.writeInt16(1, buffer, 42);
        }
        if (value.getYearlyUseOrdinalDay()) {
            ByteWriter.writeInt16(1, buffer, 44);
        }
        ByteWriter.writeInt16(value.getDailyRepetitions(), buffer, 46);
        ByteWriter.writeInt16(value.getWeeklyRepetitions(), buffer, 48);
        ByteWriter.writeInt16(value.getMonthlyOrdinalNumber(), buffer, 50);
        ByteWriter.writeInt16(value.getMonthlyOrdinalDay(), buffer, 52);
        ByteWriter.writeInt16(value.getMonthlyOrdinalRepetitions(), buffer, 54);
        ByteWriter.writeInt16(value.getMonthlyDay(), buffer, 56);
        ByteWriter.writeInt16(value.getMonthlyRepetitions(), buffer, 58);
        ByteWriter.writeInt16(value.getYearlyOrdinalNumber(), buffer, 60);
        ByteWriter.writeInt16(value.getYearlyOrdinalDay(), buffer, 62);
        // The yearly ordinal month is stored one higher than its value, e.g. 0 is written as 1.
        ByteWriter.writeInt16(value.getYearlyOrdinalMonth() + 1, buffer, 64);
        // The end date starts at 68, so bytes 66 and 67 after the yearly month stay zero.
        ByteWriter.writeDateWithDays(value.getRecurrenceEndDate().copy(), buffer, 68);
        return buffer;
    }

    /**
     * Each of bits 0 to 6 of the weekday mask sets a 16-bit 1 at 28 plus twice the bit index; e.g.
     * mask 5 (bits 0 and 2) writes 1 at 28 and 32. Higher bits are ignored.
     */
    private static void encodeWeeklyDays(RecurringTaskInfo value, byte[] buffer) {
        if ((value.getWeeklyDays() & 1) != 0) {
            ByteWriter.writeInt16(1, buffer, 28);
        }
        if ((value.getWeeklyDays() & 2) != 0) {
            ByteWriter.writeInt16(1, buffer, 30);
        }
        if ((value.getWeeklyDays() & 4) != 0) {
            ByteWriter.writeInt16(1, buffer, 32);
        }
        if ((value.getWeeklyDays() & 8) != 0) {
            ByteWriter.writeInt16(1, buffer, 34);
        }
        if ((value.getWeeklyDays() & 16) != 0) {
            ByteWriter.writeInt16(1, buffer, 36);
        }
        if ((value.getWeeklyDays() & 32) != 0) {
            ByteWriter.writeInt16(1, buffer, 38);
        }
        if ((value.getWeeklyDays() & 64) != 0) {
            ByteWriter.writeInt16(1, buffer, 40);
        }
    }
}
