/*
 * Checks number formatting for the invariant and a German culture. The general form rounds to 15
 * significant digits, R keeps enough digits to round-trip, and the exponent form appears once the
 * exponent reaches the precision or drops below -5.
 */
package com.aspose.tasks.private_.numbers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.globalization.CultureInfo;
import org.junit.jupiter.api.Test;

class NumberFormatterTest {
    @Test
    void generalAndRoundTripForms() {
        CultureInfo inv = CultureInfo.getInvariantCulture();
        // As a double, 0.1 + 0.2 is 0.30000000000000004, and a null format rounds it to 0.3 at 15
        // digits.
        assertEquals("0.3", NumberFormatter.format(null, 0.1 + 0.2, inv));
        assertEquals("0.30000000000000004", NumberFormatter.format("R", 0.1 + 0.2, inv));
        // Sixteen significant digits round to 15, so the .6 carries the last digit up from 5 to 6.
        assertEquals("123456789012346", NumberFormatter.format("G", 123456789012345.6, inv));
        // The exponent is 15, which reaches the 15-digit precision. It prints with a sign and at
        // least two digits.
        assertEquals("1E+15", NumberFormatter.format("G", 1e15, inv));
        assertEquals("-1.5E-06", NumberFormatter.format("G", -1.5e-6, inv));
        assertEquals("0.0001", NumberFormatter.format("G", 1e-4, inv));
        // with fewer digits the exponent form starts at that many digits
        assertEquals("1.234568E+07", NumberFormatter.format("G7", 12345678f, inv));
        assertEquals("1234567", NumberFormatter.format("G7", 1234567f, inv));
        // 1000 has exponent 3, which is at least the precision of 2, so it switches to the
        // exponent form.
        assertEquals("1E+03", NumberFormatter.format("G2", 1000, inv));
        assertEquals("2,5", NumberFormatter.format(null, 2.5, new CultureInfo("de-DE")));
        // NaN prints as NaN whatever the format.
        assertEquals("NaN", NumberFormatter.format("N2", Double.NaN, inv));
        assertEquals("2.50", NumberFormatter.format("N2", 2.5, inv));
    }
}
