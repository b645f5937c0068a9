/*
 * Formats numbers in the invariant culture and a German culture, with standard and custom format
 * strings, and checks the exact text.
 */
package com.aspose.tasks.private_.globalization;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class CultureInfoTest {
    @Test
    void standardAndCustomNumberFormats() {
        CultureInfo inv = CultureInfo.getInvariantCulture();
        assertEquals("1,234.57", inv.formatNumber(1234.565, "N2"));
        // -2.5 rounds away from zero to -3.
        assertEquals("-3", inv.formatNumber(-2.5, "F0"));
        // D4 pads the digits to four, with the minus sign placed outside the padding.
        assertEquals("-0042", inv.formatNumber(-42, "D4"));
        // The byte -1 is formatted as its unsigned value, 255.
        assertEquals("ff", inv.formatNumber((byte) -1, "x"));
        assertEquals("12.5 %".replace(" ", ""), inv.formatNumber(0.125, "P1"));
        // The scientific form keeps three exponent digits: 1500 is 1.50 times 10^3.
        assertEquals("1.50E+003", inv.formatNumber(1500, "E2"));
        // custom patterns round halves away from zero, as .NET does
        assertEquals("0.3", inv.formatNumber(new BigDecimal("0.25"), "0.0"));
        assertEquals("-0.3", inv.formatNumber(new BigDecimal("-0.25"), "0.0"));
        assertEquals("1,235", inv.formatNumber(1234.5, "#,##0"));
        CultureInfo german = new CultureInfo("de-DE");
        // German swaps the separators: a dot groups thousands and a comma marks decimals.
        assertEquals("1.234,50", german.formatNumber(1234.5, "N2"));
        assertEquals("de-DE", german.getName());
    }

    @Test
    void scientificFormatWithoutFractionDigitsHasNoDecimalPoint() {
        assertEquals("2E+003", CultureInfo.getInvariantCulture().formatNumber(2000, "E0"));
    }
}
