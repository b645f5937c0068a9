/*
 * Checks IntParser's formatting with standard and custom numeric format strings. It also checks
 * parsing under number-style flags, including hexadecimal input and overflow.
 */
package com.aspose.tasks.private_.Exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IntParserTest {
    @Test
    void formatsWithDotNetNumericFormats() {
        // The sign is not counted in the D4 width, so -12 becomes a minus sign plus four digits.
        assertEquals("-0012", IntParser.format(-12, "D4"));
        assertEquals("00FF", IntParser.format(255, "X4"));
        // Hex writes the 32-bit two's-complement pattern, so -1 is eight f's.
        assertEquals("ffffffff", IntParser.format(-1, "x"));
        // N1 adds group separators and one decimal place; F without a precision gives two.
        assertEquals("1,234,567.0", IntParser.format(1234567, "N1"));
        assertEquals("5.00", IntParser.format(5, "F"));
        assertEquals("007", IntParser.format(7, "000"));
        assertEquals("42", IntParser.format(42, "G"));
    }

    @Test
    void parsesWithNumberStyles() {
        int[] result = new int[1];
        // parse accepts surrounding whitespace and a leading sign.
        assertEquals(-17, IntParser.parse(" -17 "));
        assertTrue(IntParser.tryParse("1,024", 0x40 | 7, null, result));
        assertEquals(1024, result[0]);
        // With style 0x200 eight hex digits read as the bit pattern of -1, while nine digits
        // overflow 32 bits and fail.
        assertTrue(IntParser.tryParse("FFFFFFFF", 0x200, null, result));
        assertEquals(-1, result[0]);
        assertFalse(IntParser.tryParse("100000000", 0x200, null, result));
        // Style 0 refuses the sign and style 4 refuses the leading space.
        assertFalse(IntParser.tryParse("-5", 0, null, result));
        assertFalse(IntParser.tryParse(" 5", 4, null, result));
        // 2147483648 is one more than Integer.MAX_VALUE, and the failed parse also resets the
        // result slot to 0.
        assertFalse(IntParser.tryParse("2147483648", result));
        assertEquals(0, result[0]);
        assertThrows(NumberFormatException.class, () -> IntParser.parse("1.5"));
    }
}
