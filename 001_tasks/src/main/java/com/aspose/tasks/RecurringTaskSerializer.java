/*
 * Writes a RecurringTaskInfo into a fixed 76-byte record at set offsets, or returns an empty array
 * for null. Numbers go in as 16-bit values and dates through writeDateWithDays. Each boolean
 * option and weekday writes 1 only when set and otherwise leaves the zero from allocation. The
 * duration's time unit is translated through ByteConverter's map before it is written.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RecurringTaskSerializer {
    /**
     * An unknown unit code falls back to the map's entry for byte 2.
     */
    private int lookupTypeCode(byte typeCode) {
        GenericDictionary<Byte, Integer> lookup = ByteConverter.getByteToIntMap();
        return lookup.containsKey(typeCode)
                ? lookup.get_Item(typeCode)
                : lookup.get_Item((byte) 2);
    }

    public final byte[] serialize(RecurringTaskInfo info) {
        if (info == null) {
            return ArrayUtils.emptyBytes();
        }

        byte[] data = new byte[76];
        ByteWriter.writeInt32(1, data, 0);
        ByteWriter.writeDateWithDays(info.getStartValue().copy(), data, 4);
        ByteWriter.writeDateWithDays(info.getFinishValue().copy(), data, 8);
        ByteWriter.writeDuration(info.getDuration().Clone(), data, 12);
        ByteWriter.writeInt16(lookupTypeCode(info.getDuration().getTimeUnit()), data, 16);
        ByteWriter.writeInt16(info.getOccurrences(), data, 18);
        ByteWriter.writeInt16(info.getRecurrencePattern(), data, 20);

        // Bytes 22 and 23 are never written, so they stay zero.
        if (info.getUseEndDate()) ByteWriter.writeInt16(1, data, 24);
        if (info.getDailyUseWorkdays()) ByteWriter.writeInt16(1, data, 26);

        writeWeeklyDays(info, data);

        if (info.getMonthlyUseOrdinalDay()) ByteWriter.writeInt16(1, data, 42);
        if (info.getYearlyUseOrdinalDay()) ByteWriter.writeInt16(1, data, 44);

        ByteWriter.writeInt16(info.getDailyRepetitions(), data, 46);
        ByteWriter.writeInt16(info.getWeeklyRepetitions(), data, 48);
        ByteWriter.writeInt16(info.getMonthlyOrdinalNumber(), data, 50);
        ByteWriter.writeInt16(info.getMonthlyOrdinalDay(), data, 52);
        ByteWriter.writeInt16(info.getMonthlyOrdinalRepetitions(), data, 54);
        ByteWriter.writeInt16(info.getMonthlyDay(), data, 56);
        ByteWriter.writeInt16(info.getMonthlyRepetitions(), data, 58);
        ByteWriter.writeInt16(info.getYearlyOrdinalNumber(), data, 60);
        ByteWriter.writeInt16(info.getYearlyOrdinalDay(), data, 62);
        // The month is stored plus one, so 0 is written as 1.
        ByteWriter.writeInt16(info.getYearlyOrdinalMonth() + 1, data, 64);
        ByteWriter.writeDateWithDays(info.getRecurrenceEndDate().copy(), data, 68);
        return data;
    }

    /**
     * Bits 0 to 6 map to offsets 28 to 40 in steps of two; for example, weeklyDays 0x05 writes 1
     * at offsets 28 and 32, and bits above 0x40 are ignored.
     */
    private static void writeWeeklyDays(RecurringTaskInfo info, byte[] data) {
        if ((info.getWeeklyDays() & 1) != 0) {
            ByteWriter.writeInt16(1, data, 28);
        }

        if ((info.getWeeklyDays() & 2) != 0) {
            ByteWriter.writeInt16(1, data, 30);
        }

        if ((info.getWeeklyDays() & 4) != 0) {
            ByteWriter.writeInt16(1, data, 32);
        }

        if ((info.getWeeklyDays() & 8) != 0) {
            ByteWriter.writeInt16(1, data, 34);
        }

        if ((info.getWeeklyDays() & 0x10) != 0) {
            ByteWriter.writeInt16(1, data, 36);
        }

        if ((info.getWeeklyDays() & 0x20) != 0) {
            ByteWriter.writeInt16(1, data, 38);
        }

        if ((info.getWeeklyDays() & 0x40) != 0) {
            ByteWriter.writeInt16(1, data, 40);
        }
    }
}
