/*
 * Checks TextFitter with a 10-point Dialog font; character widths are measured from the font, not
 * hard-coded, so the checks hold whatever the glyph sizes are.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.drawing.Font;
import org.junit.jupiter.api.Test;

/** Bar text fitted to a width by the font's glyph advances: the part past the width is the overflow. */
class TextFitterTest {

    @Test
    void overflowStartsAtTheFirstCharacterPastTheWidth() {
        Font font = new Font("Dialog", 10);
        TextFitter fitter = new TextFitter("abcdef", font);
        float abc = font.measureCharWidth('a') + font.measureCharWidth('b') + font.measureCharWidth('c');
        // A width of exactly a + b + c fits three characters, which leaves "def" as the overflow.
        assertEquals("def", fitter.fitText(abc));
        // Half of d's width is not enough, so d still overflows.
        assertEquals("def", fitter.fitText(abc + font.measureCharWidth('d') / 2));
        assertFalse(fitter.fitsWithin(abc));
        assertTrue(fitter.fitsWithin(TextFitter.measureWidth(font, "abcdef") + 1));
        assertEquals(1, TextFitter.countLeadingSpaces("  x"));
        // The result is the index of the last leading space: 1 for two spaces, -1 for none.
        assertEquals(-1, TextFitter.countLeadingSpaces("x "));
    }
}
