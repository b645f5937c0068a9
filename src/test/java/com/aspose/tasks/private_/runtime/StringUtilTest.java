/*
 * Pins down StringUtil's formatting, splitting, trimming and comparison helpers, each through
 * independent assertions on small inputs. Formatting runs under the invariant culture. The
 * comparison methods take the comparison kind as a plain short.
 */
package com.aspose.tasks.private_.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.globalization.CultureInfo;
import org.junit.jupiter.api.Test;

class StringUtilTest {
    @Test
    void compositeFormatting() {
        CultureInfo inv = CultureInfo.getInvariantCulture();
        // Doubled braces give literal braces. {1,4} right-aligns 7 in four columns ("   7"),
        // {2,-3} left-aligns "x" in three ("x  "), and the boolean true prints as "True".
        assertEquals("{a} [   7|x  ] True", StringUtil.format(inv, "{{{0}}} [{1,4}|{2,-3}] {3}", "a", 7, "x", true));
        // N2 groups thousands and keeps two decimals, so 1234.5 gives "1,234.50". A whole double
        // with no format prints as "1", not "1.0".
        assertEquals("1,234.50 / 1", StringUtil.format(inv, "{0:N2} / {1}", 1234.5, 1.0));
        // A null argument formats as the empty string, and concat below likewise contributes
        // nothing for null.
        assertEquals("", StringUtil.format(inv, "{0}", (Object) null));
        assertEquals("a12True", StringUtil.concat("a", 12.0, null, true));
        // An index past the argument list and an unclosed brace both throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> StringUtil.format(inv, "{1}", "a"));
        assertThrows(IllegalArgumentException.class, () -> StringUtil.format(inv, "{0", "a"));
    }

    @Test
    void splitAndTrim() {
        assertArrayEquals(new String[] {"a", "", "b", ""}, StringUtil.split("a,,b;", ',', ';'));
        // Option 1 drops empty entries, so the two empty pieces kept by the first split are gone.
        assertArrayEquals(new String[] {"a", "b"}, StringUtil.split("a,,b;", new char[] {',', ';'}, 1));
        // An empty separator array splits on whitespace: the tab, the space and the newline each
        // cut.
        assertArrayEquals(new String[] {"x", "y", "z"}, StringUtil.split("x\t y\nz", new char[0], 1));
        // Multi-character separators are matched whole, so "::" and "\r\n" each cut once and no
        // empty piece arises.
        assertArrayEquals(new String[] {"k", "v", "w"}, StringUtil.split("k::v\r\nw", new String[] {"::", "\r\n"}, 0));
        assertEquals("abc", StringUtil.trim("{{abc}", '{', '}'));
        assertEquals("x  ", StringUtil.trimStart("  x  "));
        assertEquals("a b", StringUtil.normalizeSpaces(" a \t b "));
    }

    @Test
    void comparisonsBySort() {
        // The assertions below show what these values do: 5 ignores case, and 4 compares char
        // codes, where 'B' (66) comes before 'a' (97).
        short ordinal = 4;
        short ordinalIgnoreCase = 5;
        assertEquals(0, StringUtil.compare("Abc", "aBC", ordinalIgnoreCase));
        assertTrue(StringUtil.compare("B", "a", ordinal) < 0);
        // null sorts before any string.
        assertTrue(StringUtil.compare(null, "a") < 0);
        assertEquals(2, StringUtil.indexOf("xxABc", "abc", ordinalIgnoreCase));
        assertEquals(-1, StringUtil.indexOf("xxABc", "abc", ordinal));
        // The later match "Abc" at index 3 wins over the one at 0.
        assertEquals(3, StringUtil.lastIndexOf("abcAbc", "ABC", ordinalIgnoreCase));
        assertTrue(StringUtil.endsWith("file.XML", ".xml", ordinalIgnoreCase));
        assertTrue(StringUtil.areEqual(null, null, ordinal));
    }
}
