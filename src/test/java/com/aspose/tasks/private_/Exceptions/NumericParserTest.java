/*
 * Checks NumericParser's conversions between numbers, text, booleans and base-64. The cases cover
 * half-to-even rounding, range errors, parsing with a base and line-broken base-64.
 */
package com.aspose.tasks.private_.Exceptions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.private_.runtime.CostValue;
import org.junit.jupiter.api.Test;

class NumericParserTest {
    @Test
    void conversionsRoundHalfToEven() {
        // Doubles round half to even when narrowed: 2.5 to 2, 3.5 to 4, and a CostValue of -2.5 to
        // -2.
        assertEquals(2, NumericParser.toInt(2.5));
        assertEquals(4, NumericParser.toInt(3.5));
        assertEquals(-2, NumericParser.toInt(new CostValue("-2.5")));
        // Text is trimmed before parsing, and true converts to 1.
        assertEquals(12, NumericParser.toInt(" 12 "));
        assertEquals(1, NumericParser.toInt(true));
        // 3e9 is past Integer.MAX_VALUE and 256 is past the byte range, so both throw instead of
        // wrapping.
        assertThrows(ArithmeticException.class, () -> NumericParser.toInt(3e9));
        assertThrows(ArithmeticException.class, () -> NumericParser.toByte(256));
        // 5.5f rounds to the even neighbour, 6.
        assertEquals(6L, NumericParser.toLong(5.5f));
        // toDecimal gives the short decimal 0.1, not the longer exact value of the binary double.
        assertEquals(new CostValue("0.1"), NumericParser.toDecimal(0.1));
    }

    @Test
    void textForms() {
        assertEquals("True", NumericParser.toText(true));
        assertEquals("0.5", NumericParser.toText(0.5));
        // Whole doubles drop the fraction, so 100.0 gives 100.
        assertEquals("100", NumericParser.toText(100.0));
        assertEquals("-Infinity", NumericParser.toText(Double.NEGATIVE_INFINITY));
        // Boolean text is trimmed and compared without regard to case, and other words throw.
        assertEquals(true, NumericParser.toBoolean(" TRUE "));
        assertThrows(IllegalArgumentException.class, () -> NumericParser.toBoolean("yes"));
        // Base 16 accepts a 0x prefix, and eight hex digits read as a 32-bit pattern, so ffffffff
        // is -1.
        assertEquals(255, NumericParser.toInt("0xFF", 16));
        assertEquals(-1, NumericParser.toInt("ffffffff", 16));
        // Base 2 writes the 32-bit two's complement of -2: thirty-one ones and a zero.
        assertEquals("11111111111111111111111111111110", NumericParser.toText(-2, 2));
        // Group separators are accepted, and 1,001.5 minus 1000 is exactly 1.5.
        assertEquals(1.5, NumericParser.toDouble("1,001.5") - 1000);
        // Text that cannot be parsed gives null instead of throwing.
        assertNull(NumericParser.toNullableDouble("n/a"));
    }

    @Test
    void floatTextIsItsShortForm() {
        // Float text is the float's short form, not the digits of its wider double value.
        assertEquals("0.1", NumericParser.toText(0.1f));
    }

    @Test
    void base64WithAndWithoutLineBreaks() {
        byte[] data = new byte[60];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        String oneLine = NumericParser.toBase64String(data);
        // 60 bytes make 20 groups of 3, giving 80 characters with no padding.
        assertEquals(80, oneLine.length());
        String broken = NumericParser.toBase64String(data, 1);
        // Option 1 inserts CRLF after 76 characters, and decoding accepts the text with or without
        // the break.
        assertEquals(oneLine.substring(0, 76) + "\r\n" + oneLine.substring(76), broken);
        assertArrayEquals(data, NumericParser.fromBase64String(broken));
        assertArrayEquals(data, NumericParser.fromBase64String(oneLine));
    }
}
