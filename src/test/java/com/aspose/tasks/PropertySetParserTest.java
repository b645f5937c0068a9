/*
 * Builds a 68-byte property-set section by hand and checks that PropertySetParser reads the code
 * page, a string and a FILETIME property from it. The header holds the section size and the
 * property count. It is followed by (id, offset) pairs whose offsets count from the section start.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The OLE property-set section (MS-OLEPS) of the summary-information stream an MPP file carries. */
class PropertySetParserTest {
    @Test
    void readsTheCodePageAStringAndAFileTimeProperty() {
        DateTimeValue printed = new DateTimeValue(2026, 3, 5, 8, 30, 0);
        byte[] section = new byte[68];
        ByteWriter.writeInt32(section.length, section, 0);
        ByteWriter.writeInt32(3, section, 4);
        // Layout: the 8-byte header plus three 8-byte entries ends at 32. The code page takes type
        // plus value, padded to 40. The string takes type, length and text, padded to 56. The
        // filetime value fills 56 to 68.
        int[][] directory = {{1, 32}, {2, 40}, {0x0B, 56}};
        for (int i = 0; i < directory.length; i++) {
            ByteWriter.writeInt32(directory[i][0], section, 8 + 8 * i);
            ByteWriter.writeInt32(directory[i][1], section, 12 + 8 * i);
        }
        // VT_I2 code page, VT_LPSTR title (length with its terminator), VT_FILETIME last printed
        ByteWriter.writeInt32(0x02, section, 32);
        ByteWriter.writeInt16(1252, section, 36);
        ByteWriter.writeInt32(0x1E, section, 40);
        // Length 5 counts a terminating zero after the four letters; the new array is zero-filled,
        // so byte 52 already holds it.
        ByteWriter.writeInt32(5, section, 44);
        System.arraycopy("Plan".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, section, 48, 4);
        // the typed value as the summary-information writer encodes it
        System.arraycopy(ByteWriter.dateToBytes(printed), 0, section, 56, 12);

        PropertySetParser parser = new PropertySetParser();
        // Offset 0 tells the parser that the section starts at the first byte of the array.
        parser.parse(section, 0);
        assertEquals(1252, parser.getCodePage());
        assertEquals("Plan", parser.getProperties().get(2));
        assertEquals(printed, parser.getProperties().get(0x0B));
    }
}
