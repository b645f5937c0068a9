/*
 * Checks CalendarUid's GUID rules. The byte form reverses the first three fields and keeps the
 * last eight bytes in text order. Several text forms parse and print, malformed text is rejected,
 * fields compare as unsigned, and newGuid makes version-4 values.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CalendarUidTest {
    private static final String TEXT = "00112233-4455-6677-8899-aabbccddeeff";

    @Test
    void byteFormIsLittleEndianInTheFirstThreeFields() {
        CalendarUid uid = new CalendarUid(TEXT);
        // 00112233 becomes 33 22 11 00, 4455 becomes 55 44 and 6677 becomes 77 66. From 8899 on,
        // the bytes keep their text order.
        byte[] expected = {0x33, 0x22, 0x11, 0x00, 0x55, 0x44, 0x77, 0x66, (byte) 0x88, (byte) 0x99, (byte) 0xaa,
                (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff};
        assertArrayEquals(expected, uid.toByteArray());
        assertEquals(uid, new CalendarUid(expected));
        // toUuid keeps the text form, so the UUID prints the original string.
        assertEquals(TEXT, CalendarUid.toUuid(uid).toString());
    }

    @Test
    void textForms() {
        // Braces are accepted on input, and the output is lower case.
        CalendarUid uid = new CalendarUid("{FFEEDDCC-BBAA-9988-7766-554433221100}");
        assertEquals("ffeeddcc-bbaa-9988-7766-554433221100", uid.toString());
        // N drops the hyphens and P wraps the value in parentheses. The B output parses back to
        // the same value, and an unknown format letter throws.
        assertEquals("ffeeddccbbaa99887766554433221100", uid.toString("N"));
        assertEquals("(ffeeddcc-bbaa-9988-7766-554433221100)", uid.toString("P"));
        assertEquals(uid, new CalendarUid(uid.toString("B")));
        assertThrows(IllegalArgumentException.class, () -> uid.toString("X"));
        // Rejected inputs: one hex digit short, a wrong separator, and a non-hex digit.
        assertThrows(IllegalArgumentException.class, () -> new CalendarUid("ffeeddcc-bbaa-9988-7766-55443322110"));
        assertThrows(IllegalArgumentException.class, () -> new CalendarUid("ffeeddcc+bbaa-9988-7766-554433221100"));
        assertThrows(IllegalArgumentException.class, () -> new CalendarUid("gfeeddccbbaa99887766554433221100"));
        CalendarUid[] parsed = new CalendarUid[1];
        assertFalse(StringUtil.tryParseGuid("nope", parsed));
        // A failed tryParseGuid still writes EMPTY into the out slot.
        assertEquals(CalendarUid.EMPTY, parsed[0]);
        assertTrue(StringUtil.isNilGuid("{00000000-0000-0000-0000-000000000000}"));
    }

    @Test
    void ordersFieldsAsUnsigned() {
        CalendarUid high = new CalendarUid("ffffffff-0000-0000-0000-000000000000");
        CalendarUid low = new CalendarUid("00000001-0000-0000-0000-000000000000");
        // ffffffff would be negative as a signed int, yet it sorts above 00000001.
        assertTrue(high.compareTo(low) > 0);
        // The trailing bytes also compare unsigned, so ff ranks above 01.
        assertTrue(new CalendarUid("00000000-0000-0000-0000-0000000000ff")
                .compareTo(new CalendarUid("00000000-0000-0000-0000-000000000001")) > 0);
        CalendarUid v4 = CalendarUid.newGuid();
        // Index 14 is the first digit of the third group, which holds the version.
        assertEquals('4', v4.toString().charAt(14));
    }
}
