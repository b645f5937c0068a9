package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The MPP date encodings of the 002 writers and readers (days and 6-second units since 1983-12-31). */
class BinaryConverterTest {
    @Test
    void writesDatesInTheEncodingsThatTheReadersDecodeBack() {
        DateTimeValue finish = new DateTimeValue(2026, 3, 5, 17, 6, 0);
        byte[] stamp = BinaryConverter.encodeDateOrdinal(finish);
        assertEquals(17 * 600 + 60, BinaryConverter.readInt16FromBytes(stamp, 0));
        assertEquals(15405, BinaryConverter.readInt16FromBytes(stamp, 2));
        assertEquals(finish, BinaryConverter.readDateRecord(stamp, 0));
        assertEquals(DateTimeValue.MIN_VALUE, BinaryConverter.readDateRecord(BinaryConverter.encodeDateOrdinal(DateTimeValue.MIN_VALUE), 0));

        assertEquals(new DateTimeValue(2026, 3, 5), BinaryConverter.readDateShort(new ByteSlice(BinaryConverter.encodeDateShort(finish)), 0));
        assertEquals(finish, BinaryConverter.readDateTicks(new ByteSlice(BinaryConverter.encodeMinuteDate(finish)), 0));
        // the typed FILETIME value of property blocks
        assertEquals(finish, BinaryConverter.readDateFromBytes(BinaryConverter.encodeDateRecord(finish), 4));
    }
}
