/*
 * Checks that XmlConvert reads XML Schema lexical forms into booleans, numbers, decimals, dates
 * and names, and that it writes doubles, floats and objects back as text. Reads accept only the
 * schema spellings and throw FormatException otherwise.
 */
package com.aspose.tasks.private_.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

class XmlConvertTest {
    @Test
    void readsSchemaValues() {
        // Surrounding whitespace is trimmed and "1" counts as true, but the capitalised "True" is
        // rejected.
        assertTrue(XmlConvert.toBoolean(" 1 "));
        assertFalse(XmlConvert.toBoolean("false"));
        assertThrows(FormatException.class, () -> XmlConvert.toBoolean("True"));
        assertEquals(-1.5e-3, XmlConvert.toDouble("-1.5E-3"));
        // Infinity is spelled INF, and a comma is not a decimal separator.
        assertEquals(Double.NEGATIVE_INFINITY, XmlConvert.toDouble("-INF"));
        assertThrows(FormatException.class, () -> XmlConvert.toDouble("1,5"));
        // toDecimal gives a CostValue, accepts a leading plus and rejects exponent notation.
        assertEquals(new CostValue("12.50"), XmlConvert.toDecimal("+12.50"));
        assertThrows(FormatException.class, () -> XmlConvert.toDecimal("1e2"));
        // 2147483648 is one above Integer.MAX_VALUE.
        assertThrows(FormatException.class, () -> XmlConvert.toInt("2147483648"));
        assertEquals(new DateTimeValue(2021, 3, 4, 8, 0, 0),
                XmlConvert.toDateTime("2021-03-04T08:00:00", "yyyy-MM-ddTHH:mm:ss"));
        // Month 13 fails, even though the text matches the pattern's shape.
        assertThrows(FormatException.class, () -> XmlConvert.toDateTime("2021-13-04T08:00:00", "yyyy-MM-ddTHH:mm:ss"));
        // _x0020_ decodes to a space. _x20_ has only two hex digits and stays as written.
        assertEquals("a b", XmlConvert.decodeName("a_x0020_b"));
        assertEquals("_x20_", XmlConvert.decodeName("_x20_"));
        // The list splits on runs of whitespace, and the ends are dropped.
        assertArrayEquals(new String[] {"a", "b"}, XmlConvert.splitList(" a \n b "));
    }

    @Test
    void writesShortestRoundTripForms() {
        assertEquals("0.5", XmlConvert.toString(0.5));
        // Up to 1e14 a double prints in full. At 1e15 it switches to exponent form with a sign and
        // at least two exponent digits, as in 1.5E-07.
        assertEquals("100000000000000", XmlConvert.toString(1e14));
        assertEquals("1E+15", XmlConvert.toString(1e15));
        assertEquals("1.5E-07", XmlConvert.toString(1.5e-7));
        // Negative zero keeps its sign.
        assertEquals("-0", XmlConvert.toString(-0.0));
        assertEquals("INF", XmlConvert.toString(Double.POSITIVE_INFINITY));
        // The float prints as 0.1, not as its widened double 0.10000000149011612.
        assertEquals("0.1", XmlConvert.toString(0.1f));
        assertEquals("true", XmlConvert.toString((Object) Boolean.TRUE));
        assertEquals("2021-03-04T08:00:00", XmlConvert.toString((Object) new DateTimeValue(2021, 3, 4, 8, 0, 0)));
        // Each byte becomes two upper-case hex digits: 10 is 0A and 255 is FF.
        assertEquals("0A FF".replace(" ", ""), XmlConvert.toHexString(new byte[] {10, (byte) 255}));
    }
}
