/*
 * Checks CostValue, a decimal number type, for rounding modes, comparison that ignores scale,
 * arithmetic limits and parsing with number styles.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CostValueTest {
    @Test
    void roundingModes() {
        // Without a mode, midpoints round to even: 2.45 goes down to 2.4 and 2.55 goes up to 2.6.
        assertEquals("2.4", CostValue.round(new CostValue("2.45"), 1).toString());
        assertEquals("2.6", CostValue.round(new CostValue("2.55"), 1).toString());
        // With 1 as the third argument, midpoints round away from zero, so 2.45 gives 2.5 and -2.5
        // gives -3.
        assertEquals("2.5", CostValue.round(new CostValue("2.45"), 1, 1).toString());
        assertEquals("-3", CostValue.round(new CostValue("-2.5"), 0, 1).toString());
        // ceiling moves toward positive infinity, so -2.5 becomes -2.
        assertEquals("-2", CostValue.ceiling(new CostValue("-2.5")).toString());
        // The sum prints 0.3, where adding the doubles themselves gives 0.30000000000000004.
        assertEquals("0.3", CostValue.add(CostValue.fromDouble(0.1), CostValue.fromDouble(0.2)).toString());
    }

    @Test
    void comparisonIgnoresScale() {
        CostValue a = new CostValue("1.50");
        CostValue b = new CostValue("1.5");
        // 1.50 and 1.5 differ only in scale, yet they are equal and hash alike, so they match as
        // the same hash key.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertTrue(CostValue.areEqual(a, b));
        assertTrue(CostValue.lessThan(new CostValue("-0.01"), CostValue.ZERO));
        assertEquals(-1, CostValue.compare(new CostValue("9.99"), new CostValue("10")));
    }

    @Test
    void arithmeticLimits() {
        // 1/3 keeps 28 digits after the point, while an exact quotient such as 2.5 gets no
        // padding.
        assertEquals("0.3333333333333333333333333333", CostValue.divide(new CostValue("1"), new CostValue("3")).toString());
        assertEquals("2.5", CostValue.divide(new CostValue("10"), new CostValue("4")).toString());
        // Zero divided by zero throws rather than giving NaN. Going past MAX_VALUE and converting
        // a NaN double also throw.
        assertThrows(ArithmeticException.class, () -> CostValue.divide(CostValue.ZERO, CostValue.ZERO));
        assertThrows(ArithmeticException.class, () -> CostValue.add(CostValue.MAX_VALUE, new CostValue("1")));
        assertThrows(ArithmeticException.class, () -> CostValue.fromDouble(Double.NaN));
    }

    @Test
    void parsesWithNumberStyles() {
        // By default, parse accepts surrounding spaces and thousands separators.
        assertEquals(new CostValue("1234.5"), CostValue.parse(" 1,234.5 "));
        CostValue[] result = new CostValue[1];
        // With the style bits passed here, "$1,000" parses to 1000, while 0x20 alone rejects the
        // exponent in 1e3.
        assertTrue(CostValue.tryParse("$1,000", 0x100 | 0x40 | 0x20, null, result));
        assertEquals(new CostValue("1000"), result[0]);
        assertFalse(CostValue.tryParse("1e3", 0x20, null, result));
        // A failed tryParse writes ZERO into the out slot, while parse throws
        // NumberFormatException on empty input.
        assertFalse(CostValue.tryParse("abc", result));
        assertEquals(CostValue.ZERO, result[0]);
        assertThrows(NumberFormatException.class, () -> CostValue.parse(""));
    }
}
